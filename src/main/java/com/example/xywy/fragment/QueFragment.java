/*
 * First page of the ask-the-doctor screen. que_go starts QuestionActivity, and que_return swaps
 * this fragment back for que_main_fragment in one transaction. The cast to QueMainActivity means
 * this fragment must be hosted by that activity.
 */
package com.example.xywy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.xywy.activity.QueMainActivity;
import com.example.xywy.activity.QuestionActivity;
import com.example.xywy_xcc.R;

/**
 * 我要提问：进入提问页面，或返回问医生首页
 */
public class QueFragment extends Fragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.questions_que_fragment, container, false);
		view.findViewById(R.id.que_go).setOnClickListener(this);
		view.findViewById(R.id.que_return).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		QueMainActivity activity = (QueMainActivity) getActivity();
		if (v.getId() == R.id.que_go) {
			startActivity(new Intent(activity, QuestionActivity.class));
		} else {
			// Hiding and showing in a single commit keeps both fragments attached, so going back
			// does not rebuild the home page view.
			activity.fm.beginTransaction().hide(this)
					.show(activity.fm.findFragmentById(R.id.que_main_fragment)).commit();
		}
	}
}
