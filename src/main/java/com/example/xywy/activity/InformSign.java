/*
 * Screen offering login or registration; each of its three buttons closes it after opening any
 * chosen screen.
 */
package com.example.xywy.activity;

import android.os.Bundle;
import android.view.View;

import com.example.xywy.base.BaseActivity;
import com.example.xywy_xcc.R;

/**
 * 提示用户登录,可去登录或注册
 */
public class InformSign extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inform_sign);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.inform_login).setOnClickListener(this);
		findViewById(R.id.inform_sign).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.inform_login:
			startActivity(LoginActivity.class);
			break;
		case R.id.inform_sign:
			startActivity(SignActivity.class);
			break;
		}
		// finish runs for every click, so back just closes the screen and the other two replace it
		// with the next one.
		finish();
	}
}
