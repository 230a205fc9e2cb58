/*
 * Registration screen reached after the phone number and password were saved to preferences under
 * phonenum and password. The user types the SMS code, and submit posts phone, password, code,
 * device id and a signature to the register URL on the shared thread pool. hand receives the
 * HttpPostThread status on the main thread and closes the loading dialog. It then either toasts an
 * error or, when return_type is true, saves the returned user to preferences and starts the
 * registration log through a broadcast.
 */
package com.example.xywy.lw;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.utils.DataUtils;
import com.example.utils.MD5;
import com.example.utils.UrlHelpers;
import com.example.xywy.activity.person.ActivityManager;
import com.example.xywy.base.BaseActivity;
import com.example.xywy.base.SharedPreferencesHelper;
import com.example.xywy.entity.LogEntity;
import com.example.xywy_xcc.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 输入短信验证码并注册
 */
public class GetCode extends BaseActivity implements View.OnClickListener {

	private TextView Tphone;
	private EditText Ecode;
	private Button Bsubmit;
	private ImageButton Iback;
	private SharedPreferencesHelper sharedpreferences;

	Handler hand = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissLoadingDialog();
			// 404, 100 and 200 are the only codes HttpGetThread sends.
			if (msg.what == 404) {
				showTextToast("找不到地址");
			} else if (msg.what == 100) {
				showTextToast("网络异常");
			} else if (msg.what == 200) {
				try {
					JSONObject result = JSON.parseObject((String) msg.obj);
					// getBooleanValue gives false when return_type is missing, which leads to the
					// branch that toasts return_content as the server's message.
					if (result.getBooleanValue("return_type")) {
						JSONObject user = result.getJSONObject("return_content");
						// 注册成功即为登录状态
						sharedpreferences.putString("userid", user.getString("userid"));
						sharedpreferences.putString("username", user.getString("username"));
						sharedpreferences.putString("nickname", user.getString("nickname"));
						sharedpreferences.putString("photo", user.getString("photo"));
						showTextToast("注册成功");
						// 注册日志,LogService发送后关闭注册的界面
						LogEntity logEntity = new LogEntity();
						logEntity.setUserid(user.getString("userid"));
						logEntity.setUsername(user.getString("username"));
						logEntity.setRegtime("" + DataUtils.getToday2L() / 1000);
						logEntity.setSign(MD5.KeyMD5(user.getString("userid")));
						application.setLogEntity(logEntity);
						// Index 1 pairs this broadcast with SERVICEACTIONS[1] and ACTIONURL[1], as
						// laid out in Commons.
						sendBroadcast(new Intent(Commons.BROADCASTACTIONS[1]));
					} else {
						showTextToast(result.getString("return_content"));
					}
				} catch (Exception e) {
					e.printStackTrace();
					showTextToast("注册失败");
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.get_code);
		ActivityManager.getInstance().addActivity(this);
		sharedpreferences = new SharedPreferencesHelper(this);
		Tphone = (TextView) findViewById(R.id.getcode_phone);
		Ecode = (EditText) findViewById(R.id.getcode_code);
		Bsubmit = (Button) findViewById(R.id.getcode_submit);
		Iback = (ImageButton) findViewById(R.id.back);
		Tphone.setText("验证码已发送至 " + sharedpreferences.getString("phonenum"));
		Bsubmit.setOnClickListener(this);
		Iback.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.getcode_submit:
			String code = Ecode.getText().toString().trim();
			// When isNetwork() is false, no request is sent and the loading dialog never appears.
			if (isNetwork()) {
				String phone = sharedpreferences.getString("phonenum");
				String passward = sharedpreferences.getString("password");
				TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("userphone", phone));
				params.add(new BasicNameValuePair("passward", passward));
				params.add(new BasicNameValuePair("code", code));
				// String.valueOf turns a null device id into the text "null" rather than failing.
				params.add(new BasicNameValuePair("deviceid", String.valueOf(tm.getDeviceId())));
				// The sign is computed over the phone number followed by the password, in that
				// order.
				params.add(new BasicNameValuePair("sign", MD5.KeyMD5(phone + passward)));
				showLoadingDialog("正在注册~~");
				ThreadPoolUtils.execute(new HttpPostThread(hand, UrlHelpers.host_msg + UrlHelpers.register, params));
			}
			break;
		}
	}
}
