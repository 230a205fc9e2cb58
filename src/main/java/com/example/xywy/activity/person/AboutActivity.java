/*
 * Shows the app's label and installed versionName, with a back button that closes the screen.
 */
package com.example.xywy.activity.person;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.xywy.base.BaseActivity;
import com.example.xywy_xcc.R;

/**
 * 关于我们:应用名称和版本号
 */
public class AboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_layout);
		((TextView) findViewById(R.id.about_name)).setText(getApplicationInfo().loadLabel(getPackageManager()));
		// NameNotFoundException is checked, so it must be caught; if it occurs the version view
		// keeps its layout text.
		try {
			((TextView) findViewById(R.id.about_version)).setText("版本号 "
					+ getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
