/*
 * Parsed JSON reply holding an integer result and a message text, read through plain getters and
 * setters.
 */
package com.example.xywy.entity;

/**
 * 统计日志接口的返回：result 为 1 时成功，msg 为提示。
 */
public class LogResultEntity {
	private int result;
	private String msg;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
