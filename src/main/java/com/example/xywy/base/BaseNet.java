package com.example.xywy.base;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 网络模型抽象接口
 */
public interface BaseNet<T> {
	/**
	 * 网络请求,返回泛型
	 * 
	 * @param url
	 *            请求地址
	 * @param pairs
	 *            请求参数
	 * @return Html文本数据
	 */
	public T net(String url, List<NameValuePair> pairs);
}
