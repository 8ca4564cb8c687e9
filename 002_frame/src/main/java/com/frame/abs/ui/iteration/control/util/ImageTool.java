package com.frame.abs.ui.iteration.control.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * @desc 图片文件解码
 */
public class ImageTool {

    //解码图片文件，文件缺失或不是图片时为 null
    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
