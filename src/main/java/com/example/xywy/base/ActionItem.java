/*
 * Holds a title and an optional icon drawable for a menu-style entry. The constructors differ only
 * in whether these come as values or resource ids.
 */
package com.example.xywy.base;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ActionItem {
	// 标题
	public String mTitle;
	// 图标
	public Drawable mdrawable;

	/**
	 * The context is ignored, and the icon stays null.
	 */
	public ActionItem(Context context, String title) {
		this.mTitle = title;
	}

	public ActionItem(Drawable drawable, String title) {
		this.mdrawable = drawable;
		this.mTitle = title;
	}

	public ActionItem(Context context, int titleId, int drawableId) {
		this.mTitle = (String) context.getResources().getText(titleId);
		this.mdrawable = context.getResources().getDrawable(drawableId);
	}

	public ActionItem(Context context, String title, int drawableId) {
		this.mTitle = title;
		this.mdrawable = context.getResources().getDrawable(drawableId);
	}

}
