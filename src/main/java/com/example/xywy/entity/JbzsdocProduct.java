/*
 * Wraps a list of JbzsdocProdata entries. The field has default package access, and without a
 * toString override the object prints as Object's class-and-hash form.
 */
package com.example.xywy.entity;

import java.util.List;

public class JbzsdocProduct {

	List<JbzsdocProdata> jbzsdocProdata;

	public List<JbzsdocProdata> getJbzsdocProdata() {
		return jbzsdocProdata;
	}

	public void setJbzsdocProdata(List<JbzsdocProdata> jbzsdocProdata) {
		this.jbzsdocProdata = jbzsdocProdata;
	}

}
