/*
 * One bean covers both reply shapes; fields missing from a given reply stay 0 or null after
 * parsing.
 */
package com.example.xywy.entity;

/**
 * 短信与预约操作接口的返回。
 */
public class ResultEntity {
	private int code; // 短信：10000 为已发送
	private int state; // 200 为操作成功
	private String error; // 错误信息

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}
}
