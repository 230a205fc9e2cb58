package com.example.xywy.base;

/**
 * Turns the fetched text into the result type T.
 */
public interface BaseParse<T> {
	/**
	 * 解析数据，并返回解析后的数据
	 * 
	 * @param html
	 *            Html文本
	 * @return 数据
	 */
	public T parse(String html);
}
