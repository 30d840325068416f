/*
 * Holds a device's hardware details: size, Android and firmware versions, temperature, a detail id
 * and the serial number, all passed through plain getters and setters unchanged.
 */
package com.zenribex.padjiaoxue.bean;

import java.io.Serializable;

public class CentralEquipmentBean implements Serializable{
	private String equipmentSize; //尺寸
	private String androidVersion; // 安卓版本号
	private String firmwareVersion;// 固件版本号
	/**
	 * detailId is an int and reads 0 until set.
	 */
	private int detailId;
	/**
	 * Temperature is kept as a String, so a reading cannot be compared as a number without parsing
	 * it first.
	 */
	private String equipmentTemp;//温度
	private String equipmentSn;

	public String getAndroidVersion() {
		return androidVersion;
	}

	public int getDetailId() {
		return detailId;
	}

	public String getEquipmentSize() {
		return equipmentSize;
	}

	public String getEquipmentSn() {
		return equipmentSn;
	}

	public String getEquipmentTemp() {
		return equipmentTemp;
	}

	public String getFirmwareVersion() {
		return firmwareVersion;
	}

	public void setAndroidVersion(String androidVersion) {
		this.androidVersion = androidVersion;
	}

	public void setDetailId(int detailId) {
		this.detailId = detailId;
	}

	public void setEquipmentSize(String equipmentSize) {
		this.equipmentSize = equipmentSize;
	}

	public void setEquipmentSn(String equipmentSn) {
		this.equipmentSn = equipmentSn;
	}

	public void setEquipmentTemp(String equipmentTemp) {
		this.equipmentTemp = equipmentTemp;
	}

	public void setFirmwareVersion(String firmwareVersion) {
		this.firmwareVersion = firmwareVersion;
	}
}
