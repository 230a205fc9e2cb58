/*
 * Shows a call button and an availability label. On each resume the label text is chosen by
 * canCall with the START and END bounds. Tapping the button starts a direct call to NUMBER only
 * when simIsExist returns true, and the back view finishes the activity.
 */
package com.example.xywy.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.xywy.base.BaseActivity;
import com.example.xywy.receiver.NetReceiver;
import com.example.xywy_xcc.R;

public class PhoneActivity extends BaseActivity implements View.OnClickListener {
	private static final String NUMBER = "4000000000";
	/**
	 * Bounds handed to canCall in onResume; the label then reads whether the current time is
	 * usable.
	 */
	private static final int START = 9;
	private static final int END = 20;
	private Button takePhone;
	private TextView usable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone);
		NetReceiver.ehList.add(this);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Checked in onResume rather than onCreate, so the label is recomputed each time the
		// screen returns to the front.
		if (canCall(START, END)) {
			usable.setText("(当前时间可使用)");
		} else {
			usable.setText("(当前时间不可用)");
		}
	}

	private void initView() {
		takePhone = (Button) findViewById(R.id.takephone);
		usable = (TextView) findViewById(R.id.text_phone_available);
		findViewById(R.id.phone_back).setOnClickListener(this);
		takePhone.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.phone_back:
			finish();
			break;
		case R.id.takephone:
			if (simIsExist()) {
				// ACTION_CALL places the call without a dialer confirmation step, which Android
				// allows only when the app holds the CALL_PHONE permission.
				Intent intent = new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:" + NUMBER));
				startActivity(intent);
			}

			break;
		default:
			break;
		}
	}

}
