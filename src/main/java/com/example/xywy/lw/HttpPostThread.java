/*
 * Uses the same message protocol as HttpGetThread, but request() sends params as a URL-encoded
 * form POST instead of a GET.
 */
package com.example.xywy.lw;

import android.os.Handler;

import org.apache.http.NameValuePair;

import java.io.IOException;
import java.util.List;

/**
 * POST请求线程：200 结果在obj中，404 地址找不到，100 其它失败
 */
public class HttpPostThread extends HttpGetThread {

	private List<NameValuePair> params;

	public HttpPostThread(Handler hand, String url, List<NameValuePair> params) {
		super(hand, url);
		this.params = params;
	}

	@Override
	protected String request() throws IOException {
		return MyHttpRequest.post(url, params);
	}
}
