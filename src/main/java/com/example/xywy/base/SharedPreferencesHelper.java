/*
 * Wraps the private xywy preferences file; reads default to an empty string and writes commit
 * synchronously.
 */
package com.example.xywy.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 保存用户信息等的SharedPreferences
 */
public class SharedPreferencesHelper {

	private SharedPreferences sp;

	public SharedPreferencesHelper(Context context) {
		sp = context.getSharedPreferences("xywy", Context.MODE_PRIVATE);
	}

	public String getString(String key) {
		return sp.getString(key, "");
	}

	public void putString(String key, String value) {
		sp.edit().putString(key, value).commit();
	}

	/** 存有userid即为已登录 */
	public boolean isLogin() {
		// An empty or absent userid both read as logged out, because getString returns the empty
		// default.
		return !TextUtils.isEmpty(getString("userid"));
	}

	public void clear() {
		sp.edit().clear().commit();
	}
}
