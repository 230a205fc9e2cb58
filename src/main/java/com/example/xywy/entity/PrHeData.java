/*
 * Groups eleven PrHeDataEntity sections into one serializable object, each section reachable
 * through its own getter and setter. toString nests each section's own toString output, so one
 * call prints the whole tree, with "null" for any section never set.
 */
package com.example.xywy.entity;

import java.io.Serializable;

public class PrHeData implements Serializable {

	/**
	 * Because the id is fixed at 1, adding or removing sections keeps older serialized streams
	 * readable; sections absent from a stream come back as null.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * All sections share one type, so which section a given PrHeDataEntity fills is decided only
	 * by the setter the caller picks.
	 */
	private PrHeDataEntity disSymptom;
	private PrHeDataEntity disIntroduction;// 疾病简介
	private PrHeDataEntity disTreatment;
	private PrHeDataEntity disPrevention;
	private PrHeDataEntity disGenetic;// 疾病遗传
	/**
	 * Geneticrisk and Content begin with a capital letter, unlike the other fields. Under
	 * JavaBeans naming, their getters still expose the lowercase properties geneticrisk and
	 * content.
	 */
	private PrHeDataEntity Geneticrisk;// 遗传风险
	private PrHeDataEntity Content;// 病因
	private PrHeDataEntity checkStandard;// 检查标准
	private PrHeDataEntity healthKnowledge;// 健康知识
	private PrHeDataEntity drugKnowledge;// 药物知识
	private PrHeDataEntity disFoodTaboo;// 疾病食疗禁忌

	public PrHeDataEntity getDisSymptom() {
		return disSymptom;
	}

	public void setDisSymptom(PrHeDataEntity disSymptom) {
		this.disSymptom = disSymptom;
	}

	public PrHeDataEntity getDisIntroduction() {
		return disIntroduction;
	}

	public void setDisIntroduction(PrHeDataEntity disIntroduction) {
		this.disIntroduction = disIntroduction;
	}

	public PrHeDataEntity getDisTreatment() {
		return disTreatment;
	}

	public void setDisTreatment(PrHeDataEntity disTreatment) {
		this.disTreatment = disTreatment;
	}

	public PrHeDataEntity getDisPrevention() {
		return disPrevention;
	}

	public void setDisPrevention(PrHeDataEntity disPrevention) {
		this.disPrevention = disPrevention;
	}

	public PrHeDataEntity getDisGenetic() {
		return disGenetic;
	}

	public void setDisGenetic(PrHeDataEntity disGenetic) {
		this.disGenetic = disGenetic;
	}

	public PrHeDataEntity getGeneticrisk() {
		return Geneticrisk;
	}

	public void setGeneticrisk(PrHeDataEntity geneticrisk) {
		// The parameter differs from the field only in case, so this unqualified assignment writes
		// the field Geneticrisk.
		Geneticrisk = geneticrisk;
	}

	public PrHeDataEntity getContent() {
		return Content;
	}

	public void setContent(PrHeDataEntity content) {
		// The same case-only difference applies here: content is the parameter and Content is the
		// field it sets.
		Content = content;
	}

	public PrHeDataEntity getCheckStandard() {
		return checkStandard;
	}

	public void setCheckStandard(PrHeDataEntity checkStandard) {
		this.checkStandard = checkStandard;
	}

	public PrHeDataEntity getHealthKnowledge() {
		return healthKnowledge;
	}

	public void setHealthKnowledge(PrHeDataEntity healthKnowledge) {
		this.healthKnowledge = healthKnowledge;
	}

	public PrHeDataEntity getDrugKnowledge() {
		return drugKnowledge;
	}

	public void setDrugKnowledge(PrHeDataEntity drugKnowledge) {
		this.drugKnowledge = drugKnowledge;
	}

	public PrHeDataEntity getDisFoodTaboo() {
		return disFoodTaboo;
	}

	public void setDisFoodTaboo(PrHeDataEntity disFoodTaboo) {
		this.disFoodTaboo = disFoodTaboo;
	}

	@Override
	public String toString() {
		return "PrHeData [disSymptom=" + disSymptom + ", disIntroduction="
				+ disIntroduction + ", disTreatment=" + disTreatment
				+ ", disPrevention=" + disPrevention + ", disGenetic="
				+ disGenetic + ", Geneticrisk=" + Geneticrisk + ", Content="
				+ Content + ", checkStandard=" + checkStandard
				+ ", healthKnowledge=" + healthKnowledge + ", drugKnowledge="
				+ drugKnowledge + ", disFoodTaboo=" + disFoodTaboo + "]";
	}

}
