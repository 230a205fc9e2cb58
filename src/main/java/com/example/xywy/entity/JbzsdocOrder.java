/*
 * Wraps a list of JbzsdocOrdata entries under the jbzsdocOrdate property, and toString shows them
 * through the list's own toString.
 */
package com.example.xywy.entity;

import java.util.List;

public class JbzsdocOrder {

	private List<JbzsdocOrdata> jbzsdocOrdate;

	public List<JbzsdocOrdata> getJbzsdocOrdate() {
		return jbzsdocOrdate;
	}

	public void setJbzsdocOrdate(List<JbzsdocOrdata> jbzsdocOrdate) {
		this.jbzsdocOrdate = jbzsdocOrdate;
	}

	@Override
	public String toString() {
		return "JbzsdocOrder [jbzsdocOrdate=" + jbzsdocOrdate + "]";
	}

}
