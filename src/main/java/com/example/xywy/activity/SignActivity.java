/*
 * Registration screen that checks a phone number, a password and an agreement toggle, then asks a
 * remote SMS service to send a verification code. onClick runs the checks. When the network is
 * available, it submits an HttpGetThread to the thread pool together with the Handler hand. The
 * Handler gets the reply on the thread that created it and hides the loading dialog. On result
 * code 10000 it stores the phone and password in preferences and opens GetCode. The image buttons
 * Iyes and Ino act as one toggle: clicks swap which of them is visible.
 */
package com.example.xywy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.xywy.activity.person.ActivityManager;
import com.example.xywy.activity.person.ProtActivity;
import com.example.xywy.base.BaseActivity;
import com.example.xywy.base.SharedPreferencesHelper;
import com.example.xywy.entity.ResultEntity;
import com.example.xywy.lw.GetCode;
import com.example.xywy.lw.HttpGetThread;
import com.example.xywy.lw.ThreadPoolUtils;
import com.example.xywy.receiver.NetReceiver;
import com.example.xywy_xcc.R;

public class SignActivity extends BaseActivity implements View.OnClickListener {

	private ImageButton Iimagebutton;
	private Button next;
	private CheckBox checkBox;
	private EditText Phone, Code,password;
	private ImageButton Iyes, Ino;
	private TextView Tprot;
	private SharedPreferencesHelper sharedpreferences;

	/**
	 * Messages are sorted by what: 404, 200 with the response text in obj, or 100. Each path first
	 * dismisses the loading dialog shown before the request.
	 */
	Handler hand = new Handler() {
		ResultEntity parseObject;

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissLoadingDialog();
			if (msg.what == 404) {
				showTextToast("找不到地址");
			} else if (msg.what == 200) {
				String result = (String) msg.obj;
				parseObject = JSON.parseObject(result,
						ResultEntity.class);
				if(parseObject.getCode() == 10000){
					showTextToast("发送成功");
					// Phone and password are read from the fields when the reply arrives, not when
					// the request was sent. The same phone value is stored under both the username
					// and phonenum keys.
					sharedpreferences.putString("username",
							Phone.getText().toString().trim());
					sharedpreferences.putString("phonenum",
							Phone.getText().toString().trim());
					sharedpreferences.putString("password",
							password.getText().toString().trim());
					Intent intent =new Intent();
					intent.setClass(SignActivity.this, GetCode.class);
					startActivity(intent);
				}else{
					showTextToast("发送失败");
				}
			} else if (msg.what == 100) {
				showTextToast("网络异常");
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_in);
		NetReceiver.ehList.add(this);
		ActivityManager.getInstance().addActivity(this);
		initView();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = getCurrentFocus();
		if (focus != null) {
			im.hideSoftInputFromWindow(focus.getApplicationWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}

	private void initView() {
		Iyes = (ImageButton) findViewById(R.id.yes);
		Iyes.setOnClickListener(this);
		Ino = (ImageButton) findViewById(R.id.no);
		Ino.setOnClickListener(this);
		Phone = (EditText) findViewById(R.id.phone);
		password = (EditText) findViewById(R.id.register_passwd);
		next = (Button) findViewById(R.id.next);
		next.setOnClickListener(this);
		checkBox = (CheckBox) findViewById(R.id.checkbox);
		Iimagebutton = (ImageButton) findViewById(R.id.back);
		Tprot = (TextView) findViewById(R.id.prot);
		Tprot.setOnClickListener(this);
		Iimagebutton.setOnClickListener(this);
		sharedpreferences = new SharedPreferencesHelper(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		// Tapping the visible accept icon hides it and shows the other one, so Iyes being GONE
		// later means the terms were not accepted.
		case R.id.yes:
			Iyes.setVisibility(View.GONE);
			Ino.setVisibility(View.VISIBLE);
			break;
		case R.id.no:
			Ino.setVisibility(View.GONE);
			Iyes.setVisibility(View.VISIBLE);
			break;
		case R.id.prot:
			intent.setClass(this, ProtActivity.class);
			startActivity(intent);
			break;
		case R.id.next:
			// The checks run in a fixed order and only the first failure is shown. For example, a
			// valid phone, a five-character password and accepted terms reach the length check and
			// get the 6-16 message.
			if(Phone.getText().toString().trim().equals("")){
				showTextToast("手机号不能为空");
			}else if(!isMobileNO(Phone.getText().toString().trim())){
				showTextToast("请输入正确手机号");
			}else if(password.getText().toString().trim().equals("")){
				showTextToast("密码不能为空");
			}else if(Iyes.getVisibility() == View.GONE){
				showTextToast("您没同意以下协议，不能注册");
			}else if(password.getText().toString().trim().length() < 6 || password.getText().toString().trim().length() > 16){
				showTextToast("密码由6-16位字母、数字组成");
			}else{
				// The trimmed phone number is added unencoded as the last query parameter.
				String httpUrl = "http://api.sms.example/index.php?act=sms&fun=checkPhoneNum&sign=YOUR_SIGN&tag=123&project=APPWXWYS&action=userSMS_send&phone="+Phone.getText().toString().trim();
				// When isNetwork returns false, no request is sent and this method shows nothing
				// itself.
				if(isNetwork()){
					showLoadingDialog("正在发送验证码~~");
					ThreadPoolUtils.execute(new HttpGetThread(hand, httpUrl));
				}
			}
			break;
		}
	}
}
