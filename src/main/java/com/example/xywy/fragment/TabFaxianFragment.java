/*
 * Discover tab with two entries. A click opens NearbyHospitalActivity or NearbyStoreActivity
 * through BaseFragment's startActivity(Class) helper. The one-argument constructor passes the
 * application object on to BaseFragment.
 */
package com.example.xywy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.xywy.XywyAppliction;
import com.example.xywy.activity.NearbyHospitalActivity;
import com.example.xywy.activity.NearbyStoreActivity;
import com.example.xywy.base.BaseFragment;
import com.example.xywy_xcc.R;

/**
 * 发现页面：附近医院、附近药店的入口
 */
public class TabFaxianFragment extends BaseFragment implements
		View.OnClickListener {

	public TabFaxianFragment(XywyAppliction application) {
		super(application);
	}

	public TabFaxianFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so this call does not apply the root's layout_ attributes
		// from XML.
		View v = inflater.inflate(R.layout.activity_faxian, null);
		v.findViewById(R.id.faxian_hospital).setOnClickListener(this);
		v.findViewById(R.id.faxian_store).setOnClickListener(this);
		return v;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.faxian_hospital:
			startActivity(NearbyHospitalActivity.class);
			break;
		case R.id.faxian_store:
			startActivity(NearbyStoreActivity.class);
			break;
		default:
			break;
		}
	}
}
