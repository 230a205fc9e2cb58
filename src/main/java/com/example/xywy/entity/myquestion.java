/*
 * Holds one row of the my-questions list. ParseUser.getQuestion builds these from the elements of
 * the server's data array, so the field names must match the JSON keys. createtime stays as the
 * server's text and is never parsed here.
 */
package com.example.xywy.entity;

/**
 * 我的提问列表中的一项。
 */
public class myquestion {
	private int qid;
	private String title;
	private String createtime; // yyyy-MM-dd HH:mm:ss
	private int status; // 0 未回复，1 已回复，3 已评价
	private int igrade; // 1 为已评价

	public int getQid() {
		return qid;
	}

	public void setQid(int qid) {
		this.qid = qid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getIgrade() {
		return igrade;
	}

	public void setIgrade(int igrade) {
		this.igrade = igrade;
	}
}
