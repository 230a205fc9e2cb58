/*
 * Inflates the account_login layout and adds no handlers of its own, so its behaviour comes from
 * that layout and BaseActivity.
 */
package com.example.xywy.activity;

import android.os.Bundle;

import com.example.xywy.base.BaseActivity;
import com.example.xywy_xcc.R;

/**
 * 登录界面,其内容是LoginFragment
 */
public class LoginActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_login);
	}
}
