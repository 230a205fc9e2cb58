/*
 * Home page of the ask-the-doctor screen with two buttons. Each click hides this page and shows
 * one of the two fragments held in the host's fs array.
 */
package com.example.xywy.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.xywy.activity.QueMainActivity;
import com.example.xywy_xcc.R;

/**
 * 问医生首页：我要提问、我的提问两个入口
 */
public class QueMainFragment extends Fragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.questions_main_fragment, container, false);
		view.findViewById(R.id.que_main_ask).setOnClickListener(this);
		view.findViewById(R.id.que_main_mine).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		QueMainActivity activity = (QueMainActivity) getActivity();
		// fs[0] 是提问页，fs[1] 是我的提问页
		Fragment show = v.getId() == R.id.que_main_ask ? activity.fs[0] : activity.fs[1];
		Fragment hide = v.getId() == R.id.que_main_ask ? activity.fs[1] : activity.fs[0];
		// The other page is hidden as well, so after a switch only one of fs[0] and fs[1] is
		// visible. For example, que_main_ask shows fs[0] and hides fs[1].
		activity.fm.beginTransaction().hide(this).hide(hide).show(show).commit();
	}
}
