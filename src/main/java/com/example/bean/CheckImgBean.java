/*
 * Keeps one shared list of selected image paths; getImgBean creates it on first use and callers
 * edit the returned list directly.
 */
package com.example.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选中的图片路径
 */
public class CheckImgBean {

	private static CheckImgBean imgBean;
	private List<String> listImg = new ArrayList<String>();

	public static synchronized CheckImgBean getImgBean() {
		if (imgBean == null) {
			imgBean = new CheckImgBean();
		}
		return imgBean;
	}

	public List<String> getListImg() {
		return listImg;
	}

	/**
	 * Empties the list but keeps the same instance and list object.
	 */
	public static synchronized void del() {
		if (imgBean != null) {
			imgBean.listImg.clear();
		}
	}
}
