/*
 * Carries a user id, an old and a new password string, and a sign, each set and read only through
 * package-private accessors.
 */
package com.example.xywy.entity;

public class ChangePwdEntity {
	private int userid; // 用户id
	private String oldpasswd; // 原密码
	private String passwd; // 新密码
	private String sign;

	int getUserid() {
		return userid;
	}

	void setUserid(int userid) {
		this.userid = userid;
	}

	String getOldpasswd() {
		return oldpasswd;
	}

	void setOldpasswd(String oldpasswd) {
		this.oldpasswd = oldpasswd;
	}

	String getPasswd() {
		return passwd;
	}

	void setPasswd(String passwd) {
		this.passwd = passwd;
	}

	String getSign() {
		return sign;
	}

	void setSign(String sign) {
		this.sign = sign;
	}

	@Override
	public String toString() {
		// Concatenates all four fields in declaration order, so both password fields appear in the
		// output exactly as they were set.
		return "ChangePwdEntity [userid=" + userid + ", oldpasswd=" + oldpasswd
				+ ", passwd=" + passwd + ", sign=" + sign + "]";
	}

}
