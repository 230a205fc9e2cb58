/*
 * HTTP helper on HttpURLConnection built in layers: open sets the method and timeouts, encode
 * builds UTF-8 form text, and read collects the whole body as UTF-8 and then disconnects. get and
 * post throw IOException so HttpGetThread can tell an unknown host from other failures. The public
 * getHttp* methods turn a socket timeout into TimeoutException and any other IOException into
 * null. getHttpPostFile writes its multipart body by hand, text fields first, then files.
 */
package com.example.xywy.lw;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 * 网络请求：GET、表单POST和带文件的POST，返回服务器的内容，失败返回null，超时抛出TimeoutException
 */
public class MyHttpRequest {

	/**
	 * Used for both connecting and reading, in milliseconds.
	 */
	private static final int TIMEOUT = 15 * 1000;
	/**
	 * Every part starts with -- plus this value, so it must not occur inside any field value or
	 * file.
	 */
	private static final String BOUNDARY = "----xywyFormBoundary7MA4YWxk";

	public static String getHttpGet(String url, List<NameValuePair> params) throws TimeoutException {
		try {
			return get(url, params);
		} catch (SocketTimeoutException e) {
			throw new TimeoutException(e.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String getHttpPost(String url, List<BasicNameValuePair> params) throws TimeoutException {
		try {
			return post(url, params);
		} catch (SocketTimeoutException e) {
			throw new TimeoutException(e.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** files中每一项的值是图片的路径 */
	public static String getHttpPostFile(String url, List<BasicNameValuePair> params,
			List<BasicNameValuePair> files) throws TimeoutException {
		try {
			HttpURLConnection conn = open(url, "POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			OutputStream out = conn.getOutputStream();
			if (params != null) {
				for (BasicNameValuePair p : params) {
					// Each text field becomes one part: the boundary line, a Content-Disposition
					// line with the name, a blank line, the value, then CRLF.
					out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + p.getName()
							+ "\"\r\n\r\n" + p.getValue() + "\r\n").getBytes("UTF-8"));
				}
			}
			if (files != null) {
				for (BasicNameValuePair f : files) {
					// The value is a file path. The part's filename is only its last segment, and
					// the whole file is read into memory before it is written.
					File file = new File(f.getValue());
					out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + f.getName()
							+ "\"; filename=\"" + file.getName()
							+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
					FileInputStream in = new FileInputStream(file);
					out.write(readAll(in));
					in.close();
					out.write("\r\n".getBytes("UTF-8"));
				}
			}
			// The closing delimiter adds -- after the boundary to mark the end of the body.
			out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
			out.close();
			return read(conn);
		} catch (SocketTimeoutException e) {
			throw new TimeoutException(e.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 地址找不到时抛出 UnknownHostException 或 FileNotFoundException */
	static String get(String url, List<NameValuePair> params) throws IOException {
		StringBuilder full = new StringBuilder(url);
		if (params != null && !params.isEmpty()) {
			// For example, url "a?x=1" with y=2 gives "a?x=1&y=2", while "a" gives "a?y=2". A null
			// or empty list leaves the url unchanged.
			full.append(url.contains("?") ? "&" : "?").append(encode(params));
		}
		return read(open(full.toString(), "GET"));
	}

	static String post(String url, List<? extends NameValuePair> params) throws IOException {
		HttpURLConnection conn = open(url, "POST");
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = conn.getOutputStream();
		// A null list encodes to an empty string, so the POST goes out with an empty body.
		out.write(encode(params).getBytes("UTF-8"));
		out.close();
		return read(conn);
	}

	private static HttpURLConnection open(String url, String method) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url.trim()).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		conn.setRequestMethod(method);
		// Output must be enabled before getOutputStream is called for a POST body.
		if ("POST".equals(method)) {
			conn.setDoOutput(true);
		}
		return conn;
	}

	private static String encode(List<? extends NameValuePair> params) throws IOException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (NameValuePair p : params) {
				// The separator goes before every pair but the first, so there is no leading or
				// trailing ampersand.
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
			}
		}
		return sb.toString();
	}

	private static String read(HttpURLConnection conn) throws IOException {
		try {
			InputStream in = conn.getInputStream();
			// All bytes are gathered before decoding, so a multi-byte character split across two
			// 4096-byte reads still decodes correctly.
			String body = new String(readAll(in), "UTF-8");
			in.close();
			return body;
		} finally {
			// The connection is released whether the read succeeds or throws.
			conn.disconnect();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			bos.write(buf, 0, n);
		}
		return bos.toByteArray();
	}
}
