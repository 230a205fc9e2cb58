/*
 * Holds the detail payload of an appointment response, the type Yuyuedate keeps in its data field:
 * expert and picture, department, hospital and its address, booking date, plus_id and plus_type,
 * the is_get flag, a timestamp, can_get_date, a separate address and an integer state. Every value
 * except state is a String, so dates, timestamps and ids stay as text and callers must parse them
 * themselves. No value is checked or converted here, and toString lists all thirteen fields.
 */
package com.example.xywy.entity;

public class YyData {
	private String plus_id;
	private String expert;
	private String plus_type;
	/**
	 * The only int field, so it reads as 0 when never set, while every String field reads as null.
	 */
	private int state;
	private String depart;
	private String is_get;
	private String hopital;
	private String hopital_adress;
	private String todate;
	private String expert_pic;
	private String timestamp;
	private String can_get_date;
    /**
     * Kept apart from hopital_adress above; these are two separate fields and nothing here copies
     * one into the other.
     */
    private String address;
    
    public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCan_get_date() {
		return can_get_date;
	}

	public void setCan_get_date(String can_get_date) {
		this.can_get_date = can_get_date;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getIs_get() {
		return is_get;
	}

	public void setIs_get(String is_get) {
		this.is_get = is_get;
	}

	public String getExpert_pic() {
		return expert_pic;
	}

	public void setExpert_pic(String expert_pic) {
		this.expert_pic = expert_pic;
	}

	public String getPlus_id() {
		return plus_id;
	}

	public void setPlus_id(String plus_id) {
		this.plus_id = plus_id;
	}

	public String getExpert() {
		return expert;
	}

	public void setExpert(String expert) {
		this.expert = expert;
	}

	public String getPlus_type() {
		return plus_type;
	}

	public void setPlus_type(String plus_type) {
		this.plus_type = plus_type;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getDepart() {
		return depart;
	}

	public void setDepart(String depart) {
		this.depart = depart;
	}

	public String getHopital() {
		return hopital;
	}

	public void setHopital(String hopital) {
		this.hopital = hopital;
	}

	public String getHopital_adress() {
		return hopital_adress;
	}

	public void setHopital_adress(String hopital_adress) {
		this.hopital_adress = hopital_adress;
	}

	public String getTodate() {
		return todate;
	}

	public void setTodate(String todate) {
		this.todate = todate;
	}

	@Override
	public String toString() {
		return "YyData [plus_id=" + plus_id + ", expert=" + expert
				+ ", plus_type=" + plus_type + ", state=" + state + ", depart="
				+ depart + ", is_get=" + is_get + ", hopital=" + hopital
				+ ", hopital_adress=" + hopital_adress + ", todate=" + todate
				+ ", expert_pic=" + expert_pic + ", timestamp=" + timestamp
				+ ", can_get_date=" + can_get_date + ", address=" + address
				+ "]";
	}
}
