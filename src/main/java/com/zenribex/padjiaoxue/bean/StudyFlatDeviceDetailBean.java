/*
 * Describes one study pad device by its name, serial, model name and number, all held as plain
 * strings.
 */
package com.zenribex.padjiaoxue.bean;

import java.io.Serializable;

@SuppressWarnings("serial")
public class StudyFlatDeviceDetailBean implements Serializable{

	private String equipmentName;
	private String equipmentSn;
	private String modelName;
	/**
	 * number is a String, so leading zeros or non-digit characters are kept exactly as given.
	 */
	private String number;
	public String getEquipmentName() {
		return equipmentName;
	}
	public String getEquipmentSn() {
		return equipmentSn;
	}
	public String getModelName() {
		return modelName;
	}
	public String getNumber() {
		return number;
	}
	public void setEquipmentName(String equipmentName) {
		this.equipmentName = equipmentName;
	}
	public void setEquipmentSn(String equipmentSn) {
		this.equipmentSn = equipmentSn;
	}
	public void setModelName(String modelName) {
		this.modelName = modelName;
	}
	public void setNumber(String number) {
		this.number = number;
	}
}
