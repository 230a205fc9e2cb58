/*
 * Collects name/value pairs in insertion order and encodes them as a URL-encoded form body for
 * HttpUtils.send.
 */
package com.example.library.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 请求参数，按表单(application/x-www-form-urlencoded)发送
 */
public class RequestParams {

	/**
	 * Pairs are stored as two-element arrays, so a repeated name is sent once per pair.
	 */
	private List<String[]> bodyParams = new ArrayList<String[]>();

	public void addBodyParameter(String name, String value) {
		bodyParams.add(new String[] { name, value });
	}

	/**
	 * 编码后的表单正文，值为null时发空串
	 */
	public String toFormBody() {
		StringBuilder sb = new StringBuilder();
		try {
			for (String[] p : bodyParams) {
				// A separator goes before every pair but the first; a=1 and b=x y give a=1&b=x+y.
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(p[0], "UTF-8")).append('=')
						.append(URLEncoder.encode(p[1] == null ? "" : p[1], "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		return sb.toString();
	}
}
