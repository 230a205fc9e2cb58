/*
 * Holds one entry of four String fields and an int g_uid. The public accessors are named after the
 * underscored fields, and toString lists all five fields.
 */
package com.example.xywy.entity;

public class JbzsdocOrdata {

	private String g_cons;
	private String g_data;
	private String g_rname;
	private String g_stat;
	/**
	 * g_uid is the only numeric field and reads 0 until it is set.
	 */
	private int g_uid;

	
	public String getG_cons() {
		return g_cons;
	}

	public void setG_cons(String g_cons) {
		this.g_cons = g_cons;
	}

	public String getG_data() {
		return g_data;
	}

	public void setG_data(String g_data) {
		this.g_data = g_data;
	}

	public String getG_rname() {
		return g_rname;
	}

	public void setG_rname(String g_rname) {
		this.g_rname = g_rname;
	}

	public String getG_stat() {
		return g_stat;
	}

	public void setG_stat(String g_stat) {
		this.g_stat = g_stat;
	}

	public int getG_uid() {
		return g_uid;
	}

	public void setG_uid(int g_uid) {
		this.g_uid = g_uid;
	}

	@Override
	public String toString() {
		// An unset String field prints as "null", for example "g_stat=null".
		return "JbzsdocOrdata [g_cons=" + g_cons + ", g_data=" + g_data
				+ ", g_rname=" + g_rname + ", g_stat=" + g_stat + ", g_uid="
				+ g_uid + "]";
	}

}
