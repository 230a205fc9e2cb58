/*
 * Holds an account-binding request: the account string, a numeric user id and a signature, with
 * package-private accessors and a toString that prints all three.
 */
package com.example.xywy.entity;

/**
 * 帐号绑定用到的东西
 * 
 * 
 */
public class accountBind {
	private String account;
	private int userid;
	private String sign;

	String getAccount() {
		return account;
	}

	void setAccount(String account) {
		this.account = account;
	}

	int getUserid() {
		return userid;
	}

	void setUserid(int userid) {
		this.userid = userid;
	}

	String getSign() {
		return sign;
	}

	void setSign(String sign) {
		this.sign = sign;
	}

	@Override
	public String toString() {
		return "accountBind [account=" + account + ", userid=" + userid
				+ ", sign=" + sign + "]";
	}
}
