/*
 * Holds one request's values as a plain mutable bean. Numeric values are ints and the rest are
 * Strings. toString renders every field in declaration order. The accessors have no access
 * modifier, so only classes in this package can read or write the fields.
 */
package com.example.xywy.entity;

public class AskEntity {
	private int userid; // 用户
	private int age; // 年龄
	private int sex; // 性别
	private String agetype; // 年龄类型
	private String contents; // 描述
	private int did; // 科室
	private int expertid;
	private String telephone;
	private String imgs;
	private String sign;

	/**
	 * Unset int fields read as 0, so a caller cannot tell an unset userid from a real 0.
	 */
	int getUserid() {
		return userid;
	}

	void setUserid(int userid) {
		this.userid = userid;
	}

	int getAge() {
		return age;
	}

	void setAge(int age) {
		this.age = age;
	}

	int getSex() {
		return sex;
	}

	void setSex(int sex) {
		this.sex = sex;
	}

	String getAgetype() {
		return agetype;
	}

	void setAgetype(String agetype) {
		this.agetype = agetype;
	}

	String getContents() {
		return contents;
	}

	void setContents(String contents) {
		this.contents = contents;
	}

	int getDid() {
		return did;
	}

	void setDid(int did) {
		this.did = did;
	}

	int getExpertid() {
		return expertid;
	}

	void setExpertid(int expertid) {
		this.expertid = expertid;
	}

	String getTelephone() {
		return telephone;
	}

	void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	String getImgs() {
		return imgs;
	}

	void setImgs(String imgs) {
		this.imgs = imgs;
	}

	String getSign() {
		return sign;
	}

	void setSign(String sign) {
		this.sign = sign;
	}

	@Override
	public String toString() {
		// Null String fields print as the text "null"; for example, imgs left unset gives
		// "imgs=null".
		return "AskEntity [userid=" + userid + ", age=" + age + ", sex=" + sex
				+ ", agetype=" + agetype + ", contents=" + contents + ", did="
				+ did + ", expertid=" + expertid + ", telephone=" + telephone
				+ ", imgs=" + imgs + ", sign=" + sign + "]";
	}

}
