/*
 * Shows a login form, requires non-empty username and password, signs them with an MD5 of their
 * concatenation and posts account, passwd and sign to the login URL. On success it stores the
 * returned userid, username, nickname and photo through SharedPreferencesHelper, shows a toast and
 * closes the activity; on failure it toasts the return_content text. The cancel button closes the
 * activity without sending any request.
 */
package com.example.xywy.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.library.xutils.HttpUtils;
import com.example.library.xutils.http.RequestParams;
import com.example.library.xutils.http.client.HttpRequest;
import com.example.utils.MD5;
import com.example.utils.UrlHelpers;
import com.example.xywy.base.BaseFragment;
import com.example.xywy.base.SharedPreferencesHelper;
import com.example.xywy.callback.LoginNetCallback;
import com.example.xywy_xcc.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面
 *
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener{

  
	private EditText edusername;
	private EditText edpassward;
	private Button login;
	private Button quxiao;
	private View view;
	private String username;
	private String passward;
	private SharedPreferences sp;
	private String sign;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = View.inflate(getActivity(), R.layout.login_layout, null);
		sp = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		// Must follow the inflate, since initView looks its widgets up in view.
		initView();
		return view;
	}
	protected void initView() {
		edusername=(EditText) view.findViewById(R.id.username);
		edpassward=(EditText) view.findViewById(R.id.passward);
		login=(Button) view.findViewById(R.id.login);
		quxiao=(Button) view.findViewById(R.id.quxiao);
		
		edpassward.setOnClickListener(this);
		login.setOnClickListener(this);
		quxiao.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login:
			// Both inputs are trimmed, so an entry of only spaces counts as empty, and " bob " is
			// signed and sent as "bob".
			username=edusername.getText().toString().trim();
			passward=edpassward.getText().toString().trim();
			
			if (TextUtils.isEmpty(username)||TextUtils.isEmpty(passward)) {
				Toast.makeText(getActivity(), "用户名或密码不能为空", Toast.LENGTH_SHORT).show();
			} else {
				// 签名为用户名加密码的MD5
				String str=username+passward;
				sign=MD5.KeyMD5(str);
				login();
			}
			break;
		case R.id.quxiao:
			getActivity().finish();
			break;

		default:
			break;
		}
		
	}
	
	/**
	 * 发送登录请求,成功后保存用户并关闭登录界面
	 */
	public void login(){
		// The 10000 passed to HttpUtils is the connection timeout in milliseconds, ten seconds.
		HttpUtils httpUtils=new HttpUtils(10000);
		RequestParams params=new RequestParams();
		params.addBodyParameter("account", username);
		params.addBodyParameter("passwd", passward);
		params.addBodyParameter("sign", sign);
		// Reads the fields username, passward and sign when the request is built, so onClick must
		// set all three before it calls login.
		httpUtils.send(HttpRequest.HttpMethod.POST, UrlHelpers.host_msg + UrlHelpers.login, params,
				new LoginNetCallback(false, null) {
					@Override
					public void onPSuccess(JSONObject t) throws JSONException {
						// getJSONObject and getString throw JSONException when a key is absent;
						// the four user keys are stored one at a time in this order.
						JSONObject user = t.getJSONObject("return_content");
						SharedPreferencesHelper helper = new SharedPreferencesHelper(getActivity());
						helper.putString("userid", user.getString("userid"));
						helper.putString("username", user.getString("username"));
						helper.putString("nickname", user.getString("nickname"));
						helper.putString("photo", user.getString("photo"));
						showTextToast("登录成功");
						// The host activity is finished only after the user values are saved and
						// the toast is shown.
						getActivity().finish();
					}

					@Override
					public void onPFailure(JSONObject t) throws JSONException {
						showTextToast(t.getString("return_content"));
					}
				});
	}
}
