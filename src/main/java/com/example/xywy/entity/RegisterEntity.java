/*
 * Holds the fields of one registration request: the phone number, the chosen password, a device
 * id, the SMS verification code and a signature. Its getters and setters have package access, so
 * only classes in the entity package can use them, and toString prints every field.
 */
package com.example.xywy.entity;

/**
 * 注册要的东西
 * 
 */
public class RegisterEntity {
	private String userphone; // 注册用的手机号
	private String passward; // 用户定义的用户密码
	private String deviceid; // 设备id
	private String code; // 短信的验证码
	private String sign; // 加密

	String getUserphone() {
		return userphone;
	}

	void setUserphone(String userphone) {
		this.userphone = userphone;
	}

	String getPassward() {
		return passward;
	}

	void setPassward(String passward) {
		this.passward = passward;
	}

	String getDeviceid() {
		return deviceid;
	}

	void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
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
		return "RegisterEntity [userphone=" + userphone + ", passward="
				+ passward + ", deviceid=" + deviceid + ", code=" + code
				+ ", sign=" + sign + "]";
	}

}
