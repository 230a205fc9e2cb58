/*
 * Wraps a list of ImgDataRes items as its res property, and toString embeds the list's own string
 * form.
 */
package com.example.xywy.entity;

import java.util.List;

public class ImgDataEntity {

	private List<ImgDataRes> res;

	public List<ImgDataRes> getRes() {
		return res;
	}

	public void setRes(List<ImgDataRes> res) {
		this.res = res;
	}

	@Override
	public String toString() {
		return "ImgDataEntity [res=" + res + "]";

	}

}
