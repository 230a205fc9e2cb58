/*
 * Stores the last lifecycle stage as an int behind synchronized accessors, so callbacks on other
 * threads read the latest value.
 */
package com.example.xywy.callback;

public class MyActivityCallbackState implements XywyAppRequestCallBack.ActivityCallBackState {

	/**
	 * Stages run from 1 (onCreate) to 7 (onDestroy); 0 means no stage has been set yet.
	 */
	public static int onCreate = 1;
	public static int onStart = onCreate + 1;
	public static int onRestart = onStart + 1;
	public static int onResume = onRestart + 1;
	public static int onPause = onResume + 1;
	public static int onStop = onPause + 1;
	public static int onDestroy = onStop + 1;

	private int activityLifeState = 0;

	@Override
	public synchronized int getActivityLifeState() {
		return activityLifeState;
	}

	@Override
	public synchronized void setActivityLifeState(int activityLifeState) {
		this.activityLifeState = activityLifeState;
	}

}
