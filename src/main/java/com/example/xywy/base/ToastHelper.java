package com.example.xywy.base;

import android.content.Context;
import android.widget.Toast;

/**
 * 该类负责显示Toast效果
 * 
 */
public class ToastHelper {

	/**
	 * 显示Toast效果
	 * 
	 * @param activity
	 *            Activity
	 * @param info
	 *            显示数据
	 */
	private static void show(Context activity, String info) {
		// Private and not called here, so nothing outside this class can use it.
		Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();

	}
}
