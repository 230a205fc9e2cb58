/*
 * Shrinks an image file in place so its longer side is at most 800 pixels: first by power-of-two
 * subsampling while decoding, then by exact scaling. Smaller files and files that fail to decode
 * are left untouched.
 */
package com.example.xywy.lw;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前压缩图片：边长超过MAX_SIZE的缩小后写回原文件
 */
public class BitmapUtil {

	private static final int MAX_SIZE = 800;

	public void compsave(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int longest = Math.max(options.outWidth, options.outHeight);
		if (longest <= MAX_SIZE) {
			return;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = 1;
		// Doubles the sample size while the result stays at least 800. For a 3000-pixel side,
		// 3000/2 = 1500 passes and 3000/4 = 750 stops, so it decodes near 1500 and the scale below
		// is about 800/1500 ≈ 0.53.
		while (longest / (options.inSampleSize * 2) >= MAX_SIZE) {
			options.inSampleSize *= 2;
		}
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return;
		}
		float scale = (float) MAX_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight());
		if (scale < 1) {
			bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
					Math.round(bitmap.getHeight() * scale), true);
		}
		try {
			FileOutputStream out = new FileOutputStream(path);
			// Overwrites the original file: a path ending in png, in any letter case, is written
			// as PNG, anything else as JPEG at quality 80.
			bitmap.compress(path.toLowerCase().endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 80, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
