/*
 * Chooses a head image bitmap by the source file size reported by ZipPictureQuality. Files up to
 * 16 MiB keep the source bitmap; larger ones are recompressed at quality 50, 30 or 10.
 * startCompress runs all four checks, but their ranges do not overlap, so exactly one matches a
 * given size. The result is read afterwards through getBitmapData.
 */
package com.frame.boostsdk.business.tool;

import android.graphics.Bitmap;

import com.frame.boostsdk.frame.iteration.tools.ZipPicture.ZipPictureQuality;

public class HeadImgCompressHandle {
	private ZipPictureQuality imageCompressTool = new ZipPictureQuality();
	private Bitmap bitmapData;

	public void startCompress(Bitmap sourceBitmap) {
		imageCompressTool.setSourceBitmap(sourceBitmap);
		// Clearing first stops a bitmap from an earlier call surviving a failed compression on
		// this one.
		bitmapData = null;
		notCompress();
		percent50Compress();
		percent30Compress();
		percent10Compress();
	}

	// 原始图片小于等于16M：不做压缩处理。
	private void notCompress() {
		// The threshold is 16 × 1024 × 1024 = 16,777,216 bytes; the later ranges use the same MiB
		// units.
		if (imageCompressTool.getFileSize() <= 16 * 1024 * 1024) {
			bitmapData = imageCompressTool.getSourceBitmap();
		}
	}

	// 原始图片大于16M小于等于24M：质量压缩50%。
	private void percent50Compress() {
		if (imageCompressTool.getFileSize() > 16 * 1024 * 1024
				&& imageCompressTool.getFileSize() <= 24 * 1024 * 1024) {
			imageCompressTool.setQuality(50);
			// If beganZip fails, bitmapData stays null.
			if (imageCompressTool.beganZip()) {
				bitmapData = imageCompressTool.getTargetBimap();
			}
		}
	}

	// 原始图片大于24M小于等于40M：质量压缩30%。
	private void percent30Compress() {
		if (imageCompressTool.getFileSize() > 24 * 1024 * 1024
				&& imageCompressTool.getFileSize() <= 40 * 1024 * 1024) {
			imageCompressTool.setQuality(30);
			if (imageCompressTool.beganZip()) {
				bitmapData = imageCompressTool.getTargetBimap();
			}
		}
	}

	// 原始图片大于40M：质量压缩10%。
	private void percent10Compress() {
		if (imageCompressTool.getFileSize() > 40 * 1024 * 1024) {
			imageCompressTool.setQuality(10);
			if (imageCompressTool.beganZip()) {
				bitmapData = imageCompressTool.getTargetBimap();
			}
		}
	}

	/**
	 * Returns null before any startCompress call, or when compression did not succeed.
	 */
	public Bitmap getBitmapData() {
		return bitmapData;
	}
}
