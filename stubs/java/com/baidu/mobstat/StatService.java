/*
 * Every method here is empty, unlike the real SDK, which records statistics.
 */
package com.baidu.mobstat;

import android.content.Context;

/**
 * 统计服务的替身（本地桩）：代替第三方的移动统计 SDK，只有 BaseActivity 调用的方法，什么也不发送。
 */
public class StatService {

	public static void setSessionTimeOut(int seconds) {
	}

	public static void setOn(Context context, int flags) {
	}

	public static void setLogSenderDelayed(int seconds) {
	}

	public static void setSendLogStrategy(Context context, SendStrategyEnum strategy, int interval) {
	}

	public static void setDebugOn(boolean debug) {
	}

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}
