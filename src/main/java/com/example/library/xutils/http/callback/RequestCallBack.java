/*
 * Base callback whose hooks do nothing until overridden; HttpUtils calls onStart, then
 * onInBackground, then onSuccess or onFailure, with onLoading between them for downloads.
 */
package com.example.library.xutils.http.callback;

/**
 * 请求回调：onStart、onLoading、onSuccess、onFailure在主线程执行，onInBackground在工作线程执行
 */
public abstract class RequestCallBack<T> {

	private Object userTag;

	public Object getUserTag() {
		return userTag;
	}

	public void setUserTag(Object userTag) {
		this.userTag = userTag;
	}

	public void onCancelled() {
	}

	public RequestCallBack<T> progress(boolean progress, int rate) {
		return this;
	}

	public void onStart() {
	}

	public void onLoading(long total, long current, boolean isUploading) {
	}

	/**
	 * 在工作线程处理结果(ResponseInfo)，返回值交给onSuccess
	 */
	public Object onInBackground(Object responseInfo) {
		// By default the ResponseInfo wrapper itself reaches onSuccess, not its result field.
		return responseInfo;
	}

	public void onSuccess(Object t) {
	}

	/**
	 * 连接失败或服务器返回错误状态码
	 */
	public void onFailure(Exception error, String msg) {
	}
}
