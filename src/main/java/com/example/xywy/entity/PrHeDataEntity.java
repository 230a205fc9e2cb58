/*
 * Holds three Strings and two properdiet values, and serves as the element type for every section
 * of PrHeData. Serializing an instance with a non-null a or b also requires the properdiet class
 * to be Serializable.
 */
package com.example.xywy.entity;

import java.io.Serializable;

public class PrHeDataEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String symptom;
	private String content;
	private String geneticrisk;
	private properdiet a;// 营养搭配
	private properdiet b;// 禁忌搭配

	public String getSymptom() {
		return symptom;
	}

	public void setSymptom(String symptom) {
		this.symptom = symptom;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getGeneticrisk() {
		return geneticrisk;
	}

	public void setGeneticrisk(String geneticrisk) {
		this.geneticrisk = geneticrisk;
	}

	public properdiet getA() {
		return a;
	}

	public void setA(properdiet a) {
		this.a = a;
	}

	public properdiet getB() {
		return b;
	}

	public void setB(properdiet b) {
		this.b = b;
	}

	@Override
	public String toString() {
		// Output follows declaration order; unset fields appear as "null", for example
		// "symptom=null".
		return "PrHeDataEntity [symptom=" + symptom + ", content=" + content
				+ ", geneticrisk=" + geneticrisk + ", a=" + a + ", b="
				+ b + "]";
	}

}
