/*
 * Keeps a HttpUtils client for each activity and records every lifecycle callback into a
 * MyActivityCallbackState. Request callbacks built with that state read it so that they skip UI
 * work once onDestroy has been recorded.
 */
package com.example.xywy.base;

import android.os.Bundle;

import com.example.library.xutils.HttpUtils;
import com.example.library.xutils.http.client.HttpRequest;
import com.example.xywy.callback.MyActivityCallbackState;

public class BaseFragmentActivity extends BaseActivity {
	protected HttpUtils http;
	protected MyActivityCallbackState activitycallbackstate = null;

	/**
	 * Shortcuts so subclasses can pass get or post when sending requests.
	 */
	protected HttpRequest.HttpMethod get = HttpRequest.HttpMethod.GET;
	protected HttpRequest.HttpMethod post = HttpRequest.HttpMethod.POST;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An existing client is kept; only a missing one is created.
		if (http == null) {
			http = new HttpUtils();
		}
		// A new state object is made on each onCreate, so callbacks must take it after this runs.
		activitycallbackstate = new MyActivityCallbackState();
		activitycallbackstate
				.setActivityLifeState(MyActivityCallbackState.onCreate);
	}

	@Override
	protected void onStart() {
		super.onStart();
		activitycallbackstate
				.setActivityLifeState(MyActivityCallbackState.onStart);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		activitycallbackstate
				.setActivityLifeState(MyActivityCallbackState.onRestart);
	}

	@Override
	protected void onResume() {
		super.onResume();
		activitycallbackstate
				.setActivityLifeState(MyActivityCallbackState.onResume);
	}

	@Override
	protected void onPause() {
		super.onPause();
		activitycallbackstate
				.setActivityLifeState(MyActivityCallbackState.onPause);
	}

	@Override
	protected void onStop() {
		super.onStop();
		activitycallbackstate
				.setActivityLifeState(MyActivityCallbackState.onStop);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Set after super.onDestroy, and pending callbacks then drop their results.
		activitycallbackstate
				.setActivityLifeState(MyActivityCallbackState.onDestroy);

	}

}
