/*
 * Second page of the ask-the-doctor screen. Its go button opens MyquestionActivity, and its return
 * button hides this fragment and shows the home fragment. It reads the public fm field of the
 * hosting QueMainActivity, so it works only inside that activity.
 */
package com.example.xywy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.xywy.activity.MyquestionActivity;
import com.example.xywy.activity.QueMainActivity;
import com.example.xywy_xcc.R;

/**
 * 我的提问：进入我的提问列表，或返回问医生首页
 */
public class QueFFragment extends Fragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.questions_quef_fragment, container, false);
		view.findViewById(R.id.quef_go).setOnClickListener(this);
		view.findViewById(R.id.quef_return).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		QueMainActivity activity = (QueMainActivity) getActivity();
		// Only quef_go is checked, so any other click that reaches this listener, here
		// quef_return, goes back to the home page.
		if (v.getId() == R.id.quef_go) {
			startActivity(new Intent(activity, MyquestionActivity.class));
		} else {
			activity.fm.beginTransaction().hide(this)
					.show(activity.fm.findFragmentById(R.id.que_main_fragment)).commit();
		}
	}
}
