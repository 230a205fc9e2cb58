/*
 * Carries an SMS login request as an account, the SMS verification code and a signature, with
 * package-private accessors and a toString over all three fields.
 */
package com.example.xywy.entity;

/***
 * 短信登陆
 * 
 */
public class SmsLoginEntity {

	private String account; // 账号
	private String code; // 验证码
	private String sign; // 加密签名

	String getAccount() {
		return account;
	}

	void setAccount(String account) {
		this.account = account;
	}

	String getCode() {
		return code;
	}

	void setCode(String code) {
		this.code = code;
	}

	String getSign() {
		return sign;
	}

	void setSign(String sign) {
		this.sign = sign;
	}

	@Override
	public String toString() {
		return "SmsLoginEntity [account=" + account + ", code=" + code
				+ ", sign=" + sign + "]";
	}

}
