/*
 * Combines two Strings with a list of JbzsdocOrdata entries and one Jbzsdocuserinfo object,
 * forming a nested structure whose accessors expose each part.
 */
package com.example.xywy.entity;

import java.util.List;

public class Jbzsdocdata {

	private String home_open;
	private String mobiles;
	private List<JbzsdocOrdata> order;
	private Jbzsdocuserinfo userinfo;

	public String getHome_open() {
		return home_open;
	}

	public void setHome_open(String home_open) {
		this.home_open = home_open;
	}

	public String getMobiles() {
		return mobiles;
	}

	public void setMobiles(String mobiles) {
		this.mobiles = mobiles;
	}

	@Override
	public String toString() {
		// Nested objects render through their own toString, so the output embeds each
		// JbzsdocOrdata and the Jbzsdocuserinfo text; unset ones print "null".
		return "Jbzsdocdata [home_open=" + home_open + ", mobiles=" + mobiles
				+ ", order=" + order + ", userinfo=" + userinfo + "]";
	}

	public List<JbzsdocOrdata> getOrder() {
		return order;
	}

	public void setOrder(List<JbzsdocOrdata> order) {
		this.order = order;
	}

	public Jbzsdocuserinfo getUserinfo() {
		return userinfo;
	}

	public void setUserinfo(Jbzsdocuserinfo userinfo) {
		this.userinfo = userinfo;
	}

}
