/*
 * Collects twenty-nine String fields into one serializable bean, with public getters and setters
 * that store and return each value unchanged. Times, ages, scores and counts are all text, so no
 * parsing, validation or defaulting happens here, and an unset field stays null. Many field names
 * match QuEntity, but the two classes are separate and nothing here converts between them.
 */
package com.example.xywy.entity;

import java.io.Serializable;

public class LogEntity implements Serializable {

	/**
	 * A fixed serialVersionUID of 1 lets Java serialization treat instances as compatible across
	 * field additions. A field missing from the stream is left at its default, which here is null.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Time fields such as regtime, asktime and logintime are plain Strings, so any format the
	 * caller supplies is kept verbatim, and nothing here compares or orders them.
	 */
	private String regtime;
	private String evaluationtime;
	/**
	 * star, attitude and satisfaction are Strings too, so a score like "5" stays text and must be
	 * parsed by whoever needs a number.
	 */
	private String star;
	private String attitude;
	private String satisfaction;
	private String askid;
	private String askcontent;
	/**
	 * questionid, replydocid and appointdocid are ids held as Strings, so they compare as text:
	 * "07" and "7" differ.
	 */
	private String questionid;
	private String replydocid;
	private String replytime;
	private String appointdocid;
	private String asktime;
	private String sex;
	private String age;
	private String content;
	/**
	 * picturenum, anonymity and isdelete are text as well; nothing here checks that a value such
	 * as picturenum is numeric.
	 */
	private String picturenum;
	private String anonymity;
	private String isdelete;
	private String userid;
	private String network;
	private String username;
	/**
	 * from is a legal field name in Java, and getFrom and setFrom expose it as a bean property
	 * named from.
	 */
	private String from;
	private String system;
	private String sysversion;
	/**
	 * Device details such as phonemodel and sysversion are likewise free text, kept exactly as the
	 * caller sets them.
	 */
	private String phonemodel;
	private String appname;
	private String appmodel;
	private String sign;
	private String logintime;

	public String getRegtime() {
		return regtime;
	}

	public void setRegtime(String regtime) {
		this.regtime = regtime;
	}

	public String getEvaluationtime() {
		return evaluationtime;
	}

	public void setEvaluationtime(String evaluationtime) {
		this.evaluationtime = evaluationtime;
	}

	public String getStar() {
		return star;
	}

	public void setStar(String star) {
		this.star = star;
	}

	public String getAttitude() {
		return attitude;
	}

	public void setAttitude(String attitude) {
		this.attitude = attitude;
	}

	public String getSatisfaction() {
		return satisfaction;
	}

	public void setSatisfaction(String satisfaction) {
		this.satisfaction = satisfaction;
	}

	public String getAskid() {
		return askid;
	}

	public void setAskid(String askid) {
		this.askid = askid;
	}

	public String getAskcontent() {
		return askcontent;
	}

	public void setAskcontent(String askcontent) {
		this.askcontent = askcontent;
	}

	public String getQuestionid() {
		return questionid;
	}

	public void setQuestionid(String questionid) {
		this.questionid = questionid;
	}

	public String getReplydocid() {
		return replydocid;
	}

	public void setReplydocid(String replydocid) {
		this.replydocid = replydocid;
	}

	public String getReplytime() {
		return replytime;
	}

	public void setReplytime(String replytime) {
		this.replytime = replytime;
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

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getNetwork() {
		return network;
	}

	public void setNetwork(String network) {
		this.network = network;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getSystem() {
		return system;
	}

	public void setSystem(String system) {
		this.system = system;
	}

	public String getSysversion() {
		return sysversion;
	}

	public void setSysversion(String sysversion) {
		this.sysversion = sysversion;
	}

	public String getPhonemodel() {
		return phonemodel;
	}

	public void setPhonemodel(String phonemodel) {
		this.phonemodel = phonemodel;
	}

	public String getAppname() {
		return appname;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public String getAppmodel() {
		return appmodel;
	}

	public void setAppmodel(String appmodel) {
		this.appmodel = appmodel;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getLogintime() {
		return logintime;
	}

	public void setLogintime(String logintime) {
		this.logintime = logintime;
	}

	/**
	 * The appointdocid accessors sit after all the others rather than beside their field, but they
	 * work the same way.
	 */
	public String getAppointdocid() {
		return appointdocid;
	}

	public void setAppointdocid(String appointdocid) {
		this.appointdocid = appointdocid;
	}

	@Override
	public String toString() {
		// Builds the text in an order different from the declarations, starting with userid and
		// logintime and ending with evaluationtime, star, attitude and satisfaction. A null field
		// appears as "null", for example "askid=null".
		return "LogEntity [userid=" + userid + ", logintime=" + logintime
				+ ", network=" + network + ", username=" + username
				+ ", from=" + from + ", system=" + system + ", sysversion="
				+ sysversion + ", phonemodel=" + phonemodel + ", appname="
				+ appname + ", appmodel=" + appmodel + ", sign=" + sign
				+ ", questionid=" + questionid + ", replydocid=" + replydocid
				+ ", replytime=" + replytime + ", appointdocid=" + appointdocid
				+ ", asktime=" + asktime + ", sex=" + sex + ", age=" + age
				+ ", content=" + content + ", picturenum=" + picturenum
				+ ", anonymity=" + anonymity + ", isdelete=" + isdelete
				+ ", askid=" + askid + ", askcontent=" + askcontent
				+ ", evaluationtime=" + evaluationtime + ", star=" + star
				+ ", attitude=" + attitude + ", satisfaction=" + satisfaction
				+ "]";
	}

}
