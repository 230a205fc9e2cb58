/*
 * Single-field wrapper so the reply's data object maps onto PrHeData.
 */
package com.example.xywy.entity;

/**
 * 疾病知识接口的返回：data 中是各部分内容。
 */
public class PrHeEntity {
	private PrHeData data; // 疾病知识各部分

	public PrHeData getData() {
		return data;
	}

	public void setData(PrHeData data) {
		this.data = data;
	}
}
