/*
 * Groups a docid, a userid and a sign into a bean whose package-private accessors and toString are
 * its only behavior.
 */
package com.example.xywy.entity;

public class CenterEntity {
	private int docid;
	private int userid;
	private String sign;

	int getDocid() {
		return docid;
	}

	void setDocid(int docid) {
		this.docid = docid;
	}

	int getUserid() {
		return userid;
	}

	void setUserid(int userid) {
		this.userid = userid;
	}

	String getSign() {
		return sign;
	}

	void setSign(String sign) {
		this.sign = sign;
	}

	@Override
	public String toString() {
		// Prints all three fields; an unset sign shows as "sign=null".
		return "CenterEntity [docid=" + docid + ", userid=" + userid + ", sign="
				+ sign + "]";
	}

}
