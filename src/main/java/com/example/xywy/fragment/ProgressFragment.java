/*
 * Fragment that only inflates a layout chosen by the caller, without attaching it to the
 * container, as a placeholder shown while content loads.
 */
package com.example.xywy.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 加载中显示的Fragment，显示给定的布局
 */
public class ProgressFragment extends Fragment {

	/**
	 * Set only by the one-argument constructor; it stays 0 when the no-argument constructor is
	 * used.
	 */
	private int layoutId;

	public ProgressFragment() {
	}

	public ProgressFragment(int layoutId) {
		this.layoutId = layoutId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(layoutId, container, false);
	}
}
