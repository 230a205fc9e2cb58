package com.example.xywy.lw;

import android.os.Handler;
import android.os.Message;

import org.apache.http.NameValuePair;

import java.io.FileNotFoundException;
import java.net.UnknownHostException;
import java.util.List;

/**
 * POST请求线程：200 结果在obj中，404 地址找不到，100 其它失败
 */
public class HttpPostThread implements Runnable {

	private Handler hand;
	private String url;
	private List<NameValuePair> params;

	public HttpPostThread(Handler hand, String url, List<NameValuePair> params) {
		this.hand = hand;
		this.url = url;
		this.params = params;
	}

	@Override
	public void run() {
		Message msg = hand.obtainMessage();
		try {
			String result = MyHttpRequest.post(url, params);
			if (result != null) {
				msg.what = 200;
				msg.obj = result;
			} else {
				msg.what = 100;
			}
		} catch (UnknownHostException e) {
			msg.what = 404;
		} catch (FileNotFoundException e) {
			msg.what = 404;
		} catch (Exception e) {
			msg.what = 100;
		}
		hand.sendMessage(msg);
	}
}
