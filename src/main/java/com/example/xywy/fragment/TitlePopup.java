/*
 * Declares only the empty OnItemOnClickListener interface; the class has no other members.
 */
package com.example.xywy.fragment;

/**
 * 标题弹出菜单；界面只用到它的点击监听类型
 */
public class TitlePopup {

	public interface OnItemOnClickListener {
	}
}
