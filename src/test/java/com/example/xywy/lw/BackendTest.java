package com.example.xywy.lw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.backend.StandInBackend;
import com.example.utils.UrlHelpers;

import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

/** The app's own requests change the stand-in backend's state: a registration with the SMS code, then a login. */
public class BackendTest {

	@Before
	public void setUp() throws Exception {
		StandInBackend.start();
	}

	@After
	public void tearDown() {
		StandInBackend.stop();
	}

	@Test
	public void registrationWithTheSmsCodeThenLogin() throws Exception {
		String phone = "13912345678";
		assertEquals(10000, JSON.parseObject(MyHttpRequest.getHttpGet(
				"http://api.sms.example/index.php?act=sms&fun=checkPhoneNum&sign=YOUR_SIGN&tag=123&project=APPWXWYS&action=userSMS_send&phone="
						+ phone, null)).getIntValue("code"));
		String code = StandInBackend.lastCode(phone);

		JSONObject wrong = register(phone, code.equals("000000") ? "111111" : "000000");
		assertFalse(wrong.getBooleanValue("return_type"));
		assertEquals("验证码错误", wrong.getString("return_content"));

		JSONObject user = register(phone, code).getJSONObject("return_content");
		JSONObject login = JSON.parseObject(MyHttpRequest.getHttpPost(UrlHelpers.host_msg + UrlHelpers.login, Arrays.asList(
				new BasicNameValuePair("account", phone), new BasicNameValuePair("passwd", "secret1"),
				new BasicNameValuePair("sign", "x"))));
		assertTrue(login.getBooleanValue("return_type"));
		assertEquals(user.getString("userid"), login.getJSONObject("return_content").getString("userid"));
		assertFalse(register(phone, code).getBooleanValue("return_type"));
	}

	private static JSONObject register(String phone, String code) throws Exception {
		return JSON.parseObject(MyHttpRequest.getHttpPost(UrlHelpers.host_msg + UrlHelpers.register, Arrays.asList(
				new BasicNameValuePair("userphone", phone), new BasicNameValuePair("passward", "secret1"),
				new BasicNameValuePair("code", code), new BasicNameValuePair("deviceid", "0"),
				new BasicNameValuePair("sign", "x"))));
	}
}
