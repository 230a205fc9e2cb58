/*
 * Singleton list; exit finishes every added activity and empties the list.
 */
package com.example.xywy.activity.person;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 管理注册流程中打开的Activity，注册完成后一起关闭
 */
public class ActivityManager {

	private static ActivityManager instance;
	private List<Activity> activities = new LinkedList<Activity>();

	public static synchronized ActivityManager getInstance() {
		if (instance == null) {
			instance = new ActivityManager();
		}
		return instance;
	}

	public synchronized void addActivity(Activity activity) {
		activities.add(activity);
	}

	public synchronized void exit() {
		for (final Activity activity : activities) {
			// 可能在后台线程调用，在界面线程中关闭
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.finish();
				}
			});
		}
		activities.clear();
	}
}
