/*
 * The agreement text comes from the layout alone; the only handler is back, which finishes the
 * screen.
 */
package com.example.xywy.activity.person;

import android.os.Bundle;
import android.view.View;

import com.example.xywy.base.BaseActivity;
import com.example.xywy_xcc.R;

/**
 * 用户注册协议
 */
public class ProtActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prot_layout);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
