/*
 * Its enum names are passed verbatim to setRequestMethod.
 */
package com.example.library.xutils.http.client;

/**
 * 请求方式
 */
public class HttpRequest {

	public enum HttpMethod {
		GET, POST
	}
}
