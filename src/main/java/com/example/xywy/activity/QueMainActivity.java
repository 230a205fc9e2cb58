/*
 * Sets up fragments declared in the layout: the main one is shown and two others are hidden, each
 * change in its own transaction committed at the end of onCreate. Fresh fragment instances are
 * also built in initView and kept in public fields.
 */
package com.example.xywy.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.example.xywy.base.BaseActivity;
import com.example.xywy.fragment.QueFFragment;
import com.example.xywy.fragment.QueFragment;
import com.example.xywy.fragment.QueMainFragment;
import com.example.xywy.receiver.NetReceiver;
import com.example.xywy_xcc.R;

import java.util.ArrayList;
import java.util.List;

public class QueMainActivity extends BaseActivity {
	public Fragment[] fs;
	public FragmentTransaction ft;
	public FragmentManager fm;
	public FragmentTransaction ft1;
	private Fragment fragment;
	public QueFFragment quef;
	public QueFragment que;
	public QueMainFragment main;
	public List<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.question_main_layout);
		initView();
		NetReceiver.ehList.add(this);
		fm = getSupportFragmentManager();
		fs = new Fragment[3];
		// Fragments are looked up by id in the inflated layout, so the layout must declare these
		// ids for the later show and hide calls to receive fragments.
		fs[0] = fm.findFragmentById(R.id.que_fragment);
		fs[1] = fm.findFragmentById(R.id.quef_fragment);
		fragment = fm.findFragmentById(R.id.que_main_fragment);
		ft1 = fm.beginTransaction().show(fragment);

		ft = fm.beginTransaction().hide(fs[0]).hide(fs[1]);
		// Commit schedules each transaction on the main thread, so ft1's show is queued before
		// ft's hides.
		ft1.commit();
		ft.commit();
	}
	private void initView() {
		quef = new QueFFragment();
		que = new QueFragment();
		main = new QueMainFragment();
	}
}
