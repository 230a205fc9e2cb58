/*
 * Runnable for the thread pool that performs one request and sends exactly one message back to
 * hand, with the body in obj only when what is 200. Subclasses change the request by overriding
 * request().
 */
package com.example.xywy.lw;

import android.os.Handler;
import android.os.Message;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.UnknownHostException;

/**
 * GET请求线程：200 结果在obj中，404 地址找不到，100 其它失败
 */
public class HttpGetThread implements Runnable {

	private Handler hand;
	protected String url;

	public HttpGetThread(Handler hand, String url) {
		this.hand = hand;
		this.url = url;
	}

	protected String request() throws IOException {
		return MyHttpRequest.get(url, null);
	}

	@Override
	public void run() {
		Message msg = hand.obtainMessage();
		try {
			msg.obj = request();
			msg.what = 200;
		} catch (UnknownHostException e) {
			// HttpURLConnection reports an HTTP 404 as FileNotFoundException, so that and an
			// unknown host both map to 404.
			msg.what = 404;
		} catch (FileNotFoundException e) {
			msg.what = 404;
		} catch (Exception e) {
			msg.what = 100;
		}
		hand.sendMessage(msg);
	}
}
