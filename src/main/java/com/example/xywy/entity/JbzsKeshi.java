/*
 * Department list parsed by fastjson, where each Keshi can hold more Keshi in subs, forming a
 * tree; QuestionActivity passes it to KsPopup.
 */
package com.example.xywy.entity;

import java.util.List;

/**
 * 科室列表接口的返回。
 */
public class JbzsKeshi {
	private List<Keshi> data; // 一级科室

	public List<Keshi> getData() {
		return data;
	}

	public void setData(List<Keshi> data) {
		this.data = data;
	}

	/**
	 * 一个科室，subs 为其下的子科室
	 */
	public static class Keshi {
		private String name;
		private List<Keshi> subs;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public List<Keshi> getSubs() {
			return subs;
		}

		public void setSubs(List<Keshi> subs) {
			this.subs = subs;
		}
	}
}
