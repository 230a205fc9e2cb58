/*
 * Flat record of one appointment: expert name and numeric expert id, department, hospital,
 * plus_id, booking date, the is_get flag and an integer state, each with a public getter and
 * setter.
 */
package com.example.xywy.entity;

public class Yy {
	private String is_get;
	private String expert;
	private String depart;
	private int expert_id;
	private String hopital;
	private String plus_id;
	private int state;

	public String getIs_get() {
		return is_get;
	}

	public void setIs_get(String is_get) {
		this.is_get = is_get;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	/**
	 * Declared after the state accessors but part of the same record; toString prints todate,
	 * while is_get and state are left out of toString.
	 */
	private String todate;

	public String getExpert() {
		return expert;
	}

	public void setExpert(String expert) {
		this.expert = expert;
	}

	public String getDepart() {
		return depart;
	}

	public void setDepart(String depart) {
		this.depart = depart;
	}

	public int getExpert_id() {
		return expert_id;
	}

	public void setExpert_id(int expert_id) {
		this.expert_id = expert_id;
	}

	public String getHopital() {
		return hopital;
	}

	public void setHopital(String hopital) {
		this.hopital = hopital;
	}

	public String getPlus_id() {
		return plus_id;
	}

	public void setPlus_id(String plus_id) {
		this.plus_id = plus_id;
	}

	public String getTodate() {
		return todate;
	}

	public void setTodate(String todate) {
		this.todate = todate;
	}

	@Override
	public String toString() {
		return "Yy [expert=" + expert + ", depart=" + depart + ", expert_id="
				+ expert_id + ", hopital=" + hopital + ", plus_id=" + plus_id
				+ ", todate=" + todate + "]";
	}

}
