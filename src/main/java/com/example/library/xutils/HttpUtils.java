/*
 * Runs HTTP requests and downloads with HttpURLConnection on pooled daemon threads and reports
 * through a RequestCallBack. send and download each wrap their request in a Work. run calls
 * onStart on the caller's thread, executes the Work in the pool, and passes its result, wrapped in
 * ResponseInfo, through onInBackground. It then posts onSuccess or onFailure to the main looper.
 * open, connect and copy are the shared steps: timeouts, rejecting non-2xx codes, and streaming
 * the body.
 */
package com.example.library.xutils;

import android.os.Handler;
import android.os.Looper;

import com.example.library.xutils.http.RequestParams;
import com.example.library.xutils.http.ResponseInfo;
import com.example.library.xutils.http.callback.RequestCallBack;
import com.example.library.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 网络请求工具：请求在工作线程用HttpURLConnection执行，回调交回主线程
 */
public class HttpUtils {

	/**
	 * Every callback after onStart is posted here, so it runs on the main thread.
	 */
	private static final Handler HANDLER = new Handler(Looper.getMainLooper());
	/**
	 * The cached pool adds a thread per concurrent request and reuses idle ones; daemon threads do
	 * not keep the process alive.
	 */
	private static final ExecutorService EXECUTOR = Executors
			.newCachedThreadPool(new ThreadFactory() {
				@Override
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "HttpUtils");
					t.setDaemon(true);
					return t;
				}
			});

	/**
	 * Milliseconds for both the connect and read timeouts; the no-arg constructor uses 15000.
	 */
	private final int timeout;

	public HttpUtils() {
		this(15000);
	}

	public HttpUtils(int timeout) {
		this.timeout = timeout;
	}

	public void send(HttpRequest.HttpMethod method, String url,
			RequestCallBack<?> callBack) {
		send(method, url, null, callBack);
	}

	public void send(final HttpRequest.HttpMethod method, final String url,
			final RequestParams params, final RequestCallBack<?> callBack) {
		run(callBack, new Work() {
			@Override
			public Object work() throws IOException {
				HttpURLConnection conn = open(url);
				conn.setRequestMethod(method.name());
				if (params != null) {
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type",
							"application/x-www-form-urlencoded; charset=UTF-8");
					OutputStream out = conn.getOutputStream();
					out.write(params.toFormBody().getBytes("UTF-8"));
					out.close();
				}
				InputStream in = connect(conn);
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				// A total of -1 and no callback means plain requests post no progress; the body is
				// decoded as UTF-8.
				copy(in, body, -1, 0, null);
				return body.toString("UTF-8");
			}
		});
	}

	/**
	 * 下载到target；autoResume时从已有文件末尾续传，autoRename时按服务器给的文件名改名
	 */
	public void download(final String url, final String target,
			final boolean autoResume, final boolean autoRename,
			final RequestCallBack<File> callBack) {
		run(callBack, new Work() {
			@Override
			public Object work() throws IOException {
				File file = new File(target);
				HttpURLConnection conn = open(url);
				// Resumes only when asked and a file already exists; a 1000-byte file sends Range
				// bytes=1000-.
				long have = autoResume && file.exists() ? file.length() : 0;
				if (have > 0) {
					conn.setRequestProperty("Range", "bytes=" + have + "-");
				}
				InputStream in = connect(conn);
				// Appends only on a 206 answer; a 200 to a ranged request carries the whole body,
				// so the file is rewritten from zero.
				boolean append = have > 0
						&& conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
				long done = append ? have : 0;
				// Counts bytes already on disk; with 1000 kept and a 500-byte content length,
				// total is 1500, while an unknown length gives -1 and turns progress off.
				long total = conn.getContentLength() < 0 ? -1 : done
						+ conn.getContentLength();
				OutputStream out = new FileOutputStream(file, append);
				try {
					copy(in, out, total, done, callBack);
				} finally {
					out.close();
				}
				String disposition = conn.getHeaderField("Content-Disposition");
				int at = disposition == null ? -1 : disposition.indexOf("filename=");
				// The new name is everything after filename= with quotes stripped; if renameTo
				// fails the original file is returned.
				if (autoRename && at >= 0) {
					File renamed = new File(file.getParentFile(), disposition
							.substring(at + 9).replace("\"", "").trim());
					if (file.renameTo(renamed)) {
						file = renamed;
					}
				}
				return file;
			}
		});
	}

	private interface Work {
		Object work() throws IOException;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void run(final RequestCallBack callBack, final Work work) {
		callBack.onStart();
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				try {
					// Exceptions from the request or from onInBackground both end in onFailure.
					final Object result = callBack.onInBackground(new ResponseInfo(
							work.work()));
					HANDLER.post(new Runnable() {
						@Override
						public void run() {
							callBack.onSuccess(result);
						}
					});
				} catch (final Exception e) {
					HANDLER.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(e, String.valueOf(e.getMessage()));
						}
					});
				}
			}
		});
	}

	private HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(timeout);
		conn.setReadTimeout(timeout);
		return conn;
	}

	/** 状态码不是2xx时当作失败 */
	private InputStream connect(HttpURLConnection conn) throws IOException {
		int code = conn.getResponseCode();
		// Any status outside 200-299 becomes an IOException carrying the code and URL.
		if (code < 200 || code >= 300) {
			throw new IOException("HTTP " + code + " " + conn.getURL());
		}
		return conn.getInputStream();
	}

	private void copy(InputStream in, OutputStream out, final long total,
			long done, final RequestCallBack<?> loading) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		try {
			// Each chunk posts progress with a snapshot of done, because done keeps changing on
			// the worker thread.
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
				done += n;
				if (loading != null && total > 0) {
					final long current = done;
					HANDLER.post(new Runnable() {
						@Override
						public void run() {
							loading.onLoading(total, current, false);
						}
					});
				}
			}
		} finally {
			in.close();
		}
	}
}
