/*
 * Packs an int id, a params String, an int page and a sign into a bean with package-private
 * accessors.
 */
package com.example.xywy.entity;

public class JibEntity {
	private int id;
	private String params;
	private int page;
	private String sign;

	int getId() {
		return id;
	}

	void setId(int id) {
		this.id = id;
	}

	String getParams() {
		return params;
	}

	void setParams(String params) {
		this.params = params;
	}

	/**
	 * Both int fields start at 0, so an unset page and an explicit 0 look the same.
	 */
	int getPage() {
		return page;
	}

	void setPage(int page) {
		this.page = page;
	}

	String getSign() {
		return sign;
	}

	void setSign(String sign) {
		this.sign = sign;
	}

	@Override
	public String toString() {
		return "JibEntity [id=" + id + ", params=" + params + ", page=" + page
				+ ", sign=" + sign + "]";
	}

}
