/*
 * Holds one record of String fields plus a float starscore, read and written through public
 * accessors with no checks. toString lists every field in declaration order, and Jbzsdocdata
 * embeds this object through its userinfo field.
 */
package com.example.xywy.entity;

public class Jbzsdocuserinfo {

	/**
	 * Count-like values such as commentnum and ordernum are kept as Strings, so they carry
	 * whatever text was set and are never parsed here.
	 */
	private String commentnum;
	private String h_num;
	private String hospital;
	private String isonline;
	private String job;
	private String ordernum;
	private String onlinetime;
	private String photo;
	private String special;
	/**
	 * starscore is the only non-String field; it reads 0.0 until set and accepts any float with no
	 * range check.
	 */
	private float starscore;
	private String subject;
	private String username;

	
	public String getCommentnum() {
		return commentnum;
	}

	public void setCommentnum(String commentnum) {
		this.commentnum = commentnum;
	}

	public String getH_num() {
		return h_num;
	}

	public void setH_num(String h_num) {
		this.h_num = h_num;
	}

	public String getHospital() {
		return hospital;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	public String getIsonline() {
		return isonline;
	}

	public void setIsonline(String isonline) {
		this.isonline = isonline;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public String getOrdernum() {
		return ordernum;
	}

	public void setOrdernum(String ordernum) {
		this.ordernum = ordernum;
	}

	public String getOnlinetime() {
		return onlinetime;
	}

	public void setOnlinetime(String onlinetime) {
		this.onlinetime = onlinetime;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getSpecial() {
		return special;
	}

	public void setSpecial(String special) {
		this.special = special;
	}

	public float getStarscore() {
		return starscore;
	}

	/**
	 * Stores the value unchanged; for example, setStarscore(4.5f) makes toString show
	 * "starscore=4.5".
	 */
	public void setStarscore(float starscore) {
		this.starscore = starscore;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	@Override
	public String toString() {
		// Unset String fields appear as the text "null", for example "photo=null" when setPhoto
		// was never called.
		return "Jbzsdocuserinfo [commentnum=" + commentnum + ", h_num=" + h_num
				+ ", hospital=" + hospital + ", isonline=" + isonline
				+ ", job=" + job + ", ordernum=" + ordernum + ", onlinetime="
				+ onlinetime + ", photo=" + photo + ", special=" + special
				+ ", starscore=" + starscore + ", subject=" + subject
				+ ", username=" + username + "]";
	}

}
