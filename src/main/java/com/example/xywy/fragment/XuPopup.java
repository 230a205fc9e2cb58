package com.example.xywy.fragment;

/**
 * 弹出菜单；界面只用到它的点击监听类型
 */
public class XuPopup {

	public interface OnItemOnClickListener {
	}
}
