/*
 * Bean with photo and msg strings, filled by name from the upload reply's JSON.
 */
package com.example.xywy.entity;

/**
 * 上传头像接口的返回。
 */
public class Photo {
	private String photo; // 头像地址
	private String msg;

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
