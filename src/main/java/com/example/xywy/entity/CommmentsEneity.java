/*
 * Bundles a docid, a page number and a sign for one request, with package-private accessors.
 */
package com.example.xywy.entity;

public class CommmentsEneity {

	private int docid;
	private int page;
	private String sign;

	int getDocid() {
		return docid;
	}

	void setDocid(int docid) {
		this.docid = docid;
	}

	/**
	 * page stays 0 until setPage is called.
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
		return "CommmentsEneity [docid=" + docid + ", page=" + page + ", sign="
				+ sign + "]";
	}

}
