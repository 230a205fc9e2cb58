/*
 * Submits user feedback to a server. A submit click first checks the message length and the phone
 * number. It then gathers the app version name, SDK level, device model, network code, the user id
 * and name from shared preferences, and the device ID, and signs the form with MD5 of the device
 * ID. When online, it posts through HttpPostThread on the thread pool. hand receives the reply on
 * the main thread, closes the screen on result 1 and otherwise shows the server message. Touches
 * on blank areas hide the keyboard.
 */
package com.example.xywy.activity.person;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.alibaba.fastjson.JSON;
import com.example.utils.MD5;
import com.example.xywy.base.BaseActivity;
import com.example.xywy.base.SharedPreferencesHelper;
import com.example.xywy.entity.LoginResultEntity;
import com.example.xywy.lw.HttpPostThread;
import com.example.xywy.lw.ThreadPoolUtils;
import com.example.xywy_xcc.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FeedbackActivity extends BaseActivity implements OnClickListener {

	private PackageInfo info;// 获取当前版本号
	private PackageManager manager;
	private Button button_submit;// 提交意见
	private EditText feedback_content, tel;// 意见内容,手机号码
	private ImageButton IimageButton;// 返回上级
	private SharedPreferencesHelper sharedpreference;
	private SharedPreferencesHelper preferencesHelper;// xml数据
	TelephonyManager telephonyManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		preferencesHelper = new SharedPreferencesHelper(this);
		 // Kept for reading the device ID at submit time, where a SecurityException is caught if
		 // the permission is missing.
		 telephonyManager = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
		initView();
	}

	private void initView() {
		button_submit = (Button) findViewById(R.id.button_submit);
		feedback_content = (EditText) findViewById(R.id.feedback_content);
		tel = (EditText) findViewById(R.id.tel);
		IimageButton = (ImageButton) findViewById(R.id.back);
		sharedpreference = new SharedPreferencesHelper(this);

		button_submit.setOnClickListener(this);
		IimageButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		case R.id.button_submit:
			// Both bounds are strict on the trimmed text: 11 to 99 characters pass, so 10 or 100
			// characters are rejected.
			if (feedback_content.getText().toString().trim().length() < 100 && feedback_content.getText().toString().trim().length() > 10) {
				if (isMobileNO(tel.getText().toString().trim())) {
					manager = getPackageManager();
					try {
						// A lookup failure, or any other exception in this block, is caught below
						// and only logged, so nothing is sent and the user sees no message.
						info = manager.getPackageInfo(getPackageName(), 0);
						String appModel = info.versionName;// app版本号
						// Build.VERSION.SDK is the API level as a string, e.g. "19".
						String apiVersion = android.os.Build.VERSION.SDK;// 手机版本型号
						String model = android.os.Build.MODEL;// 手机型号
						List<NameValuePair> params = new ArrayList<NameValuePair>();
						params.add(new BasicNameValuePair("uid", preferencesHelper.getString("userid")));
						 params.add(new BasicNameValuePair("productversion", appModel));
						// application and getNetCode are inherited from the base activity.
						params.add(new BasicNameValuePair("network", String.valueOf(application.getNetCode())));
						params.add(new BasicNameValuePair("username", preferencesHelper.getString("username")));
						params.add(new BasicNameValuePair("contact", String.valueOf(tel.getText().toString().trim())));
						// feedbacktype, products and system are fixed values, the same for every
						// submission.
						params.add(new BasicNameValuePair("feedbacktype", "gaoxueya"));
						params.add(new BasicNameValuePair("title", feedback_content.getText().toString().trim()));
						params.add(new BasicNameValuePair("products", "gaoxueya"));
						params.add(new BasicNameValuePair("system", "ANDROID"));
						params.add(new BasicNameValuePair("systemversio", apiVersion));
						params.add(new BasicNameValuePair("model", model));
						String equipment = "";// 设备号,没有权限或取不到时为空,反馈照常提交
						try {
							if (telephonyManager.getDeviceId() != null) {
								equipment = telephonyManager.getDeviceId();
							}
						} catch (SecurityException e) {
							e.printStackTrace();
						}
						 params.add(new BasicNameValuePair("equipment",equipment));
						 // The sign is computed from the device ID alone, not from the other
						 // fields.
						 params.add(new BasicNameValuePair("sign",MD5.KeyMD5(equipment)));
						// No request is made offline; the loading dialog shown next is dismissed
						// in hand.
						if (isNetwork()) {
							showLoadingDialog("提交中!");
							ThreadPoolUtils.execute(new HttpPostThread(hand, "http://api.m.healthapp.example/apitest/?m=Feedback&act=addEditquestion",
									params));
						}
					} catch (Exception e1) {
						e1.printStackTrace();
					}

				} else {
					showTextToast("请输入正确手机号");
				}
			} else {
				showTextToast("问题内容(必须要填写否则无法添加成功，字数必须大于10小于100之间)");
			}

			break;
		default:
			break;
		}
	}

	Handler hand = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Dismissed for every message; what values other than 404, 100 and 200 show nothing.
			dismissLoadingDialog();
			if (msg.what == 404)
				showTextToast("找不到地址");
			else if (msg.what == 100)
				showTextToast("请求错误");
			else if (msg.what == 200) {
				try {
					String jsonString = (String) msg.obj;// Json字符串
					// Logs the raw server reply at info level.
					Log.i("feedback===result", jsonString);
					LoginResultEntity person = JSON.parseObject(jsonString, LoginResultEntity.class);// 解析Json
					// On success a fixed text is shown instead of the server's message.
					if (person.getResult() == 1) {// 添加成功 即返回数据正确
						showTextToast("反馈提交成功");
						finish();
					} else {
						showTextToast(person.getMsg());
					}
				} catch (Exception e) {
					// Any parse failure ends here with the retry message.
					e.printStackTrace();
					showTextToast("连接超时,请稍后重试!");
				}
			}
		}
	};

	// 点击屏幕其他空白处隐藏软件盘
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Same blank-area keyboard hiding as the password screen: only touches that no child view
		// consumed reach here.
		InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		View focus = getCurrentFocus();
		if (focus != null) {
			im.hideSoftInputFromWindow(focus.getApplicationWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}

}
