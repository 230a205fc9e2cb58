/*
 * Clinic tab with three entries: blood pressure measurement (XyActivity), ask the doctor
 * (QueMainActivity) and phone consultation (PhoneActivity). onCreateView wires all three views to
 * this fragment, and onClick maps each id to its activity through BaseFragment's
 * startActivity(Class).
 */
package com.example.xywy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.xywy.XywyAppliction;
import com.example.xywy.activity.PhoneActivity;
import com.example.xywy.activity.QueMainActivity;
import com.example.xywy.activity.XyActivity;
import com.example.xywy.base.BaseFragment;
import com.example.xywy_xcc.R;

/**
 * 诊室页面：测血压、问医生、电话咨询的入口
 */
public class TabZhenshiFragment extends BaseFragment implements
		View.OnClickListener {

	public TabZhenshiFragment(XywyAppliction application) {
		super(application);
	}

	public TabZhenshiFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.activity_zhenshi, null);
		v.findViewById(R.id.zhenshi_xy).setOnClickListener(this);
		v.findViewById(R.id.zhenshi_question).setOnClickListener(this);
		v.findViewById(R.id.zhenshi_phone).setOnClickListener(this);
		return v;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zhenshi_xy:
			startActivity(XyActivity.class);
			break;
		case R.id.zhenshi_question:
			// QueMainActivity hosts QueMainFragment and the two question pages, which switch among
			// themselves by hiding and showing fragments.
			startActivity(QueMainActivity.class);
			break;
		case R.id.zhenshi_phone:
			startActivity(PhoneActivity.class);
			break;
		default:
			break;
		}
	}
}
