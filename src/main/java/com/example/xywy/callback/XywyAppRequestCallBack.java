/*
 * Turns string responses into JSON and routes them by their return_type flag. onInBackground
 * parses the body, runs onPinBackground on successes and returns the object. onSuccess then passes
 * that object to onPSuccess or onPFailure. Network failures are turned into a return_type false
 * object and go down the same path. Once the state reads onDestroy, onStart and onSuccess do
 * nothing.
 */
package com.example.xywy.callback;

import android.util.Log;

import com.example.library.xutils.http.ResponseInfo;
import com.example.library.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class XywyAppRequestCallBack extends RequestCallBack<String> {

	protected boolean showProgressBar = false;

	protected MyActivityCallbackState activityCallBackState;

	public static interface ActivityCallBackState {

		int getActivityLifeState();

		void setActivityLifeState(int activityLifeState);

	}

	@Override
	public Object getUserTag() {
		return super.getUserTag();
	}

	@Override
	public void setUserTag(Object userTag) {
		super.setUserTag(userTag);
	}

	@Override
	public void onCancelled() {
		super.onCancelled();
	}

	public XywyAppRequestCallBack(boolean showProgressBar,
			MyActivityCallbackState activityCallBackState) {
		this.showProgressBar = showProgressBar;
		this.activityCallBackState = activityCallBackState;
	}

	private boolean progress;

	private int rate;

	@Override
	public XywyAppRequestCallBack progress(boolean progress, int rate) {
		this.progress = progress;
		this.rate = rate;
		return this;
	}

	@Override
	public void onStart() {
		// 界面已销毁时不再显示进度
		if (activityCallBackState == null
				|| activityCallBackState.getActivityLifeState() != MyActivityCallbackState.onDestroy) {
			// A null state counts as a live screen, so progress and onPStart still run.
			if (showProgressBar) {
				onPShowProgressBar();
			}
			onPStart();
		}
	}

	public void onPStart() {

	}

	/**
	 * onInBackground解析出的结果按return_type交给onPSuccess或onPFailure
	 */
	@Override
	public void onSuccess(Object t) {
		JSONObject jObj = (JSONObject) t;
		if (activityCallBackState != null
				&& activityCallBackState.getActivityLifeState() == MyActivityCallbackState.onDestroy) {
			return;
		}
		// optBoolean gives false when the key is missing or not boolean, so such replies count as
		// failures.
		boolean return_type = jObj.optBoolean("return_type");
		if (showProgressBar) {
			// Progress is closed before the result hooks and is told the outcome.
			onPDismissProgressBar(return_type);
		}
		try {
			if (return_type) {
				onPSuccess(jObj);
			} else {
				onPFailure(jObj);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 网络失败也当作return_type为false的结果
	 */
	@Override
	public void onFailure(Exception error, String msg) {
		JSONObject jObj = new JSONObject();
		try {
			// The message goes under return_content, where a failure handler can read it like a
			// server reply.
			jObj.put("return_type", false);
			jObj.put("return_content", "网络错误,请稍后重试!");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Routed through onSuccess so the destroyed check and progress dismissal apply to failures
		// too.
		onSuccess(jObj);
	}

	public abstract void onPShowProgressBar();

	public abstract void onPDismissProgressBar(boolean success);

	public abstract void onPFailure(JSONObject t) throws JSONException;

	public abstract void onPSuccess(JSONObject t) throws JSONException;

	public abstract void onPinBackground(JSONObject jObj) throws JSONException;

	@SuppressWarnings("unchecked")
	@Override
	public final Object onInBackground(Object s) {
		JSONObject jObj;
		try {
			ResponseInfo<String> result = (ResponseInfo<String>) s;
			jObj = new JSONObject(result.result.toString());
			// A missing return_type, a body that is not JSON, or a JSONException from
			// onPinBackground all land in the catch, which replaces the whole object with an error
			// result.
			boolean return_type = jObj.getBoolean("return_type");
			if (return_type) {
				onPinBackground(jObj);
			}
		} catch (JSONException e) {
			jObj = new JSONObject();
			try {
				jObj.put("return_type", false);
				jObj.put("return_content", "服务器返回数据格式错误！");
				Log.e("MyAjaxCallBack", e.getLocalizedMessage());
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		return jObj;
	}
}
