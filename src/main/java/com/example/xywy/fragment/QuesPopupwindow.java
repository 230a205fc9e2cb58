/*
 * Bottom sheet that asks where a picture comes from and reports the answer to the caller's Handler
 * as an empty message: what 1 for the gallery button, what 2 for the camera button. Cancel sends
 * nothing, and every button closes the window.
 */
package com.example.xywy.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.xywy_xcc.R;

/**
 * 选择图片来源的popupWindow:从相册选择发送what 1,拍照发送what 2
 */
public class QuesPopupwindow extends PopupWindow implements View.OnClickListener {

	private Context mcontext;
	private Handler handler;
	private TextView title;

	public QuesPopupwindow(Context context, Handler handler) {
		mcontext = context;
		this.handler = handler;
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Inflated with no parent; the window's own size, full width and wrap height, is set just
		// above.
		setContentView(LayoutInflater.from(context).inflate(R.layout.ques_popupwindow, null));
		title = (TextView) getContentView().findViewById(R.id.ques_pop_title);
		getContentView().findViewById(R.id.ques_pop_gallery).setOnClickListener(this);
		getContentView().findViewById(R.id.ques_pop_camera).setOnClickListener(this);
		getContentView().findViewById(R.id.ques_pop_cancel).setOnClickListener(this);
	}

	public void setTitle(String string) {
		title.setText(string);
	}

	/**
	 * 在界面底部显示
	 */
	public void show() {
		// mcontext must be an Activity, because the window is anchored to its decor view at the
		// bottom edge with no offset.
		showAtLocation(((Activity) mcontext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onClick(View v) {
		// ques_pop_cancel matches no case, so that click reaches only the dismiss below.
		switch (v.getId()) {
		case R.id.ques_pop_gallery:
			handler.sendEmptyMessage(1);
			break;
		case R.id.ques_pop_camera:
			handler.sendEmptyMessage(2);
			break;
		}
		dismiss();
	}
}
