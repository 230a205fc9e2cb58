/*
 * Stores sixteen String fields for one record in a Serializable bean, with public accessors that
 * keep values exactly as given. It shares many field names with LogEntity but is a separate class
 * with no link between the two. toString lists every field in declaration order.
 */
package com.example.xywy.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's shape. Adding or
 * changing members alters that id, and streams written before such a change then fail to
 * deserialize with InvalidClassException.
 */
public class QuEntity implements Serializable {
	private String userid;
	private String username;
	private String questionid;
	private String replytime;
	private String replydocid;
	private String appointdocid;
	/**
	 * asktime and replytime are free-form Strings; nothing here checks their format or that a
	 * reply time comes after the ask time.
	 */
	private String asktime;
	private String sex;
	/**
	 * sex and age are text here, unlike AskEntity where they are ints, so moving values between
	 * the two classes needs parsing.
	 */
	private String age;
	private String content;
	private String picturenum;
	/**
	 * anonymity and isdelete are text too, so a caller reading them must compare strings rather
	 * than test booleans.
	 */
	private String anonymity;
	private String isdelete;
	private String appmodel;
	private String network;
	private String sign;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getQuestionid() {
		return questionid;
	}

	public void setQuestionid(String questionid) {
		this.questionid = questionid;
	}

	public String getReplytime() {
		return replytime;
	}

	public void setReplytime(String replytime) {
		this.replytime = replytime;
	}

	public String getReplydocid() {
		return replydocid;
	}

	public void setReplydocid(String replydocid) {
		this.replydocid = replydocid;
	}

	public String getAppointdocid() {
		return appointdocid;
	}

	public void setAppointdocid(String appointdocid) {
		this.appointdocid = appointdocid;
	}

	public String getAsktime() {
		return asktime;
	}

	public void setAsktime(String asktime) {
		this.asktime = asktime;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPicturenum() {
		return picturenum;
	}

	public void setPicturenum(String picturenum) {
		this.picturenum = picturenum;
	}

	public String getAnonymity() {
		return anonymity;
	}

	public void setAnonymity(String anonymity) {
		this.anonymity = anonymity;
	}

	public String getIsdelete() {
		return isdelete;
	}

	public void setIsdelete(String isdelete) {
		this.isdelete = isdelete;
	}

	public String getAppmodel() {
		return appmodel;
	}

	public void setAppmodel(String appmodel) {
		this.appmodel = appmodel;
	}

	public String getNetwork() {
		return network;
	}

	public void setNetwork(String network) {
		this.network = network;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	@Override
	public String toString() {
		// Unset fields appear as "null", for example "replydocid=null" when setReplydocid was
		// never called.
		return "QuEntity [userid=" + userid + ", username=" + username
				+ ", questionid=" + questionid + ", replytime=" + replytime
				+ ", replydocid=" + replydocid + ", appointdocid="
				+ appointdocid + ", asktime=" + asktime + ", sex=" + sex
				+ ", age=" + age + ", content=" + content + ", picturenum="
				+ picturenum + ", anonymity=" + anonymity + ", isdelete="
				+ isdelete + ", appmodel=" + appmodel + ", network=" + network
				+ ", sign=" + sign + "]";
	}

}
