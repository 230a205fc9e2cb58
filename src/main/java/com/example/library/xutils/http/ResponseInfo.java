/*
 * Wraps the String body or downloaded File passed to onInBackground.
 */
package com.example.library.xutils.http;

/**
 * 请求的结果
 */
public class ResponseInfo<T> {

	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
