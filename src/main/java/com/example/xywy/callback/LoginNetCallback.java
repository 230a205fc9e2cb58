package com.example.xywy.callback;

public class LoginNetCallback extends ApplicationCallBack {

	/**
	 * Only passes through to the parent; using it with true leaves the FragmentManager null.
	 */
	public LoginNetCallback(boolean showProgressBar,
			MyActivityCallbackState activityCallBackState) {
		super(showProgressBar, activityCallBackState);
	}

}
