/*
 * Changes the user's password. A submit click builds the form from the user id in shared
 * preferences, the current and new passwords and an MD5 sign, then runs local checks in order.
 * When all checks pass and the network is up, it posts the form through HttpPostThread on the
 * thread pool. hand receives the result on the main thread, ends the loading dialog, and closes
 * the screen only when the server reports result 1. Touches on blank areas hide the keyboard.
 */
package com.example.xywy.activity.person;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.example.xywy.entity.CcInf;
import com.example.xywy.lw.HttpPostThread;
import com.example.xywy.lw.ThreadPoolUtils;
import com.example.xywy_xcc.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 修改密码
 * 
 */
public class ChangePassword extends BaseActivity implements OnClickListener {

	private EditText current_password, new_password,// 新密码
			new_password_again;// 重新输入新密码
	private Button registe_submit;// 确认修改
	private ImageButton Iback;// 返回上级
	private SharedPreferencesHelper shared;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.changecode);
		initView();
	}

	private void initView() {
		current_password = (EditText) findViewById(R.id.current_password);
		new_password = (EditText) findViewById(R.id.new_password);
		new_password_again = (EditText) findViewById(R.id.new_password_again);
		registe_submit = (Button) findViewById(R.id.registe_submit);
		Iback = (ImageButton) findViewById(R.id.back);
		registe_submit.setOnClickListener(this);
		Iback.setOnClickListener(this);
		shared = new SharedPreferencesHelper(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;

		case R.id.registe_submit:
			// The form is built before validation but is sent only if every check below passes.
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			params.add(new BasicNameValuePair("uid", shared.getString("userid")));// 用户id
			params.add(new BasicNameValuePair("password", current_password.getText().toString()));// 老密码
			params.add(new BasicNameValuePair("newpassword", new_password.getText().toString()));// 新密码
			// The sign is KeyMD5 over the user id, current password and new password joined with
			// no separator, in that order.
			params.add(new BasicNameValuePair("sign", MD5.KeyMD5(shared.getString("userid")
					+ current_password.getText().toString() + new_password.getText().toString())));

			// The emptiness checks trim the text, so all-space input counts as empty. The
			// comparisons below use untrimmed text, so "abc " and "abc" count as different.
			if (current_password.getText().toString().trim().equals("")) {
				showTextToast("当前密码不能为空");
				break;
			} else {
				if (new_password.getText().toString().trim().equals("")) {
					showTextToast("新密码不能为空");
					break;
				} else {
					if (new_password_again.getText().toString().trim().equals("")) {
						showTextToast("再次输入密码不能为空");
						break;
					} else {
						if (!new_password.getText().toString().equals(new_password_again.getText().toString())) {
							showTextToast("两次输入的密码不一致，请重新输入");
							break;
						} else {
							if (new_password.getText().toString().equals(current_password.getText().toString())) {
								showTextToast("新密码与当前密码一致，请重新输入");
								break;
							} else {
								if (new_password_again.getText().toString()
										.equals(current_password.getText().toString())) {
									showTextToast("新密码与当前密码一致，请重新输入");
									break;
								} else {
									// Nothing is posted unless isNetwork() reports a connection;
									// the dialog shown here is dismissed in hand.
									if (isNetwork()) {
										showLoadingDialog("网络请求中，请稍后~~");
										ThreadPoolUtils.execute(new HttpPostThread(hand,
												"https://api.club.healthapp.example/mobile_app.php?act=UpdPassword",
												params));
									}
								}
							}
						}
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Created as a field while the activity is constructed on the main thread, so replies from the
	 * worker are handled there. It treats what 404 and 100 as failures, and 200 as success
	 * carrying the JSON string in obj.
	 */
	Handler hand = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Runs for every message, so any reply ends the loading state; what values other than
			// 404, 100 and 200 show nothing.
			dismissLoadingDialog();
			if (msg.what == 404)
				showTextToast("找不到地址");
			else if (msg.what == 100)
				showTextToast("请求错误");
			else if (msg.what == 200) {
				try {
					String jsonString = (String) msg.obj;// Json字符串
					// A parse failure or a non-string obj lands in the catch and shows the generic
					// error.
					CcInf person = JSON.parseObject(jsonString, CcInf.class);// 解析Json
					if (person.getResult() == 1) {// 修改成功 即返回数据正确
						showTextToast(person.getMsg());
						finish();
					} else {
						showTextToast(person.getMsg());
					}
				} catch (Exception e) {
					e.printStackTrace();
					showTextToast("请求错误");
				}
			}
		}
	};

	// 点击屏幕其他空白处隐藏软件盘
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Activity.onTouchEvent receives only touches that no child view consumed, so this fires
		// on blank areas.
		InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		View focus = getCurrentFocus();
		if (focus != null) {
			im.hideSoftInputFromWindow(focus.getApplicationWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.onTouchEvent(event);
	}

}
