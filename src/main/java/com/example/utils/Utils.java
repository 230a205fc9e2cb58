/*
 * Decodes image files into bitmaps. A first, bounds-only decode reads the image size, and a second
 * decode then loads a downsampled copy.
 */
package com.example.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Utils {
	
	
	public static Bitmap initBitmap(String path) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		opts.inJustDecodeBounds = false; // 默认情况下，采样大小为1，表示原图
		return null;
	}

	/**
	 * 压缩图片为略缩图
	 * @param path
	 * @return
	 */
	public static Bitmap AbbreviationsIcon(String path) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
		opts.inJustDecodeBounds = false; // 默认情况下，采样大小为1，表示原图
		float h = 200f;
		// The sample size is the source height divided by 200, truncated, with a minimum of 1. A
		// 1000-pixel-tall image gives 5, and an image under 200 pixels tall gives 1.
		float insimpel = (opts.outHeight / h);
		int be = (int) insimpel;
		if (be <= 0)
			be = 1;
		opts.inSampleSize = be;
		bitmap = BitmapFactory.decodeFile(path, opts);

		if (bitmap == null) {
		} else if (bitmap.getWidth() == 0) {
			bitmap = null;
		} else {
			int w = bitmap.getWidth();
			int hh = bitmap.getHeight();
			System.out.println(w + "   " + hh);
		}
		return bitmap;
	}
}
