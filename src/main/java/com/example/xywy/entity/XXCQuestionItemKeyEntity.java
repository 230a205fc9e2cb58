/*
 * Bean for the asked question in a detail reply: its text and creation time, both kept as strings
 * exactly as received.
 */
package com.example.xywy.entity;

/**
 * 问题详情中的提问。
 */
public class XXCQuestionItemKeyEntity {
	private String detail; // 提问内容
	private String createtime;

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
}
