/*
 * Mine tab. The question row opens MyquestionActivity and the appointment row opens YuyueActivity,
 * both through the startActivity(Class) helper from BaseFragment. Clicks on any other view fall
 * into the empty default case.
 */
package com.example.xywy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.xywy.XywyAppliction;
import com.example.xywy.activity.MyquestionActivity;
import com.example.xywy.activity.YuyueActivity;
import com.example.xywy.base.BaseFragment;
import com.example.xywy_xcc.R;

/**
 * 我的页面：我的提问、我的预约的入口
 */
public class TabWodeFragment extends BaseFragment implements
		View.OnClickListener {

	public TabWodeFragment(XywyAppliction application) {
		super(application);
	}

	public TabWodeFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.activity_wode, null);
		v.findViewById(R.id.wode_question).setOnClickListener(this);
		v.findViewById(R.id.wode_yuyue).setOnClickListener(this);
		return v;
	}

	@Override
	public void onClick(View v) {
		// Only the two ids wired in onCreateView reach here from this layout; the default branch
		// matters only if another view is given this listener.
		switch (v.getId()) {
		case R.id.wode_question:
			startActivity(MyquestionActivity.class);
			break;
		case R.id.wode_yuyue:
			startActivity(YuyueActivity.class);
			break;
		default:
			break;
		}
	}
}
