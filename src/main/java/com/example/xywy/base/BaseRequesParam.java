/*
 * Holds the URL, parameters, loader and parser of one request as open fields.
 */
package com.example.xywy.base;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 请求具体参数
 */
public class BaseRequesParam {

	public String url; // 请求地址
	public List<NameValuePair> pairs; // 参数
	public BaseNet net; // 网络请求
	@SuppressWarnings("rawtypes")
	public BaseParse parse; // 数据解析
}
