/*
 * Forwards to the parent; with no FragmentManager, no progress is shown.
 */
package com.example.xywy.callback;

public class QuestionCallback extends ApplicationCallBack {

	public QuestionCallback(boolean showProgressBar,
			MyActivityCallbackState activityCallBackState) {
		super(showProgressBar, activityCallBackState);
	}

}
