/*
 * Shows progress by adding a ProgressFragment with a FragmentManager transaction when a request
 * starts, and removes it when the result arrives. The subclass hooks for success, failure,
 * background work and failed dismissal are empty here. Only the constructors that take a
 * FragmentManager can show progress.
 */
package com.example.xywy.callback;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.example.xywy.fragment.ProgressFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationCallBack extends XywyAppRequestCallBack {

	private ProgressFragment progressfragment;

	private int attachToViewId;

	private int progressLayoutId;

	FragmentManager fm;

	/**
	 * With this constructor fm is null, so no progress is shown even if showProgressBar is true.
	 */
	public ApplicationCallBack(boolean showProgressBar,
			MyActivityCallbackState activityCallBackState) {
		super(showProgressBar, activityCallBackState);
	}

	public ApplicationCallBack(MyActivityCallbackState activityCallBackState,
			FragmentManager fm, int progressLayoutId, int attachToViewId) {
		// Always turns progress on, because a FragmentManager is supplied.
		this(true, activityCallBackState);
		this.fm = fm;
		this.progressLayoutId = progressLayoutId;
		this.attachToViewId = attachToViewId;
	}

	public ApplicationCallBack(MyActivityCallbackState activityCallBackState,
			FragmentManager fm, int progressLayoutId) {
		// Defaults the container to the activity's root content view.
		this(activityCallBackState, fm, progressLayoutId, android.R.id.content);
	}

	@Override
	public void onPShowProgressBar() {
		// Without a FragmentManager nothing is added and progressfragment stays null, so dismissal
		// also skips removal.
		if (fm == null) {
			return;
		}

		progressfragment = new ProgressFragment(progressLayoutId);

		// 声明Fragment事务管理对象。
		FragmentTransaction ft = fm.beginTransaction();
		ft.add(attachToViewId, progressfragment, "progressfragment");
		// Allows the commit after the state is saved instead of throwing, at the cost of losing
		// this change if state is restored.
		ft.commitAllowingStateLoss();
	}

	@Override
	public void onPDismissProgressBar(boolean success) {
		// Run this only after onPShowProgressBar; without fm it added no fragment.
		if (progressfragment != null) {
			FragmentTransaction ft = fm.beginTransaction();
			ft.remove(progressfragment);
			ft.commitAllowingStateLoss();
		}
		if (!success) {
			// The failure hook runs only when return_type was false.
			onPFailureDismissProgressBar();
		}
	}

	public void onPFailureDismissProgressBar() {

	}

	@Override
	public void onPSuccess(JSONObject t) throws JSONException {

	}

	@Override
	public void onPFailure(JSONObject t) throws JSONException {
	}

	@Override
	public void onPinBackground(JSONObject jObj) throws JSONException {

	}
}
