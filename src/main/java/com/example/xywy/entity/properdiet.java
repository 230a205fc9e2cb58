/*
 * Pairs the suitable-diet text with the diet-taboo text as two strings, and implements
 * Serializable so it can be put into a Bundle or Intent.
 */
package com.example.xywy.entity;

import java.io.Serializable;

public class properdiet implements Serializable {

	/**
	 * A fixed serial version keeps stored forms readable while the two fields stay unchanged.
	 */
	private static final long serialVersionUID = 1L;
	private String properdiet;
	private String diettaboo;

	/**
	 * 适宜的饮食
	 * 
	 * @return
	 */
	public String getProperdiet() {
		return properdiet;
	}

	public void setProperdiet(String properdiet) {
		this.properdiet = properdiet;
	}

	/**
	 * 饮食禁忌
	 * 
	 * @return
	 */
	public String getDiettaboo() {
		return diettaboo;
	}

	public void setDiettaboo(String diettaboo) {
		this.diettaboo = diettaboo;
	}

	@Override
	public String toString() {
		return "properdiet [properdiet=" + properdiet + ", diettaboo="
				+ diettaboo + "]";
	}

}
