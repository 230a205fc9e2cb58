/*
 * One entry of a question thread. type tells a doctor's reply from a follow-up, and nickname,
 * photo, detail and createtime describe who wrote what and when. All values are kept as received
 * strings, with no parsing here.
 */
package com.example.xywy.entity;

/**
 * 问题详情中的一条回复或追问。
 */
public class XXCQuestionValueEntity {
	private String type; // doctor 为医生回复，其它为追问
	private String nickname;
	private String detail;
	private String createtime;
	private String photo; // 头像地址

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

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

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}
}
