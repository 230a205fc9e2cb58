package com.example.xywy.callback;

public class LoginNetCallback extends ApplicationCallBack {

	/**
	 * Only passes through to the parent; with true it leaves the FragmentManager null, so no
	 * progress is shown.
	 */
	public LoginNetCallback(boolean showProgressBar,
			MyActivityCallbackState activityCallBackState) {
		super(showProgressBar, activityCallBackState);
	}

}
