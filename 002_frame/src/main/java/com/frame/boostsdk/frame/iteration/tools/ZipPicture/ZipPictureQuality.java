package com.frame.boostsdk.frame.iteration.tools.ZipPicture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * 图片质量压缩：把源图按 quality（0-100）压成 JPEG，再解码为目标图。
 */
public class ZipPictureQuality {
    protected Bitmap sourceBitmap;
    protected Bitmap targetBitmap;
    protected int quality = 100;

    public Bitmap getSourceBitmap() {
        return sourceBitmap;
    }

    public void setSourceBitmap(Bitmap sourceBitmap) {
        this.sourceBitmap = sourceBitmap;
    }

    //源图占用的字节数，没有源图时为 0
    public long getFileSize() {
        return sourceBitmap == null ? 0 : sourceBitmap.getByteCount();
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public boolean beganZip() {
        if (sourceBitmap == null) {
            return false;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!sourceBitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
            return false;
        }
        byte[] data = out.toByteArray();
        targetBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        return targetBitmap != null;
    }

    public Bitmap getTargetBimap() {
        return targetBitmap;
    }
}
