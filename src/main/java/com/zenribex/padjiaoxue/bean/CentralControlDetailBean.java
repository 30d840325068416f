/*
 * Holds one device's control settings: screen lock, USB and WiFi switches, cleaning schedule,
 * power schedule and a list of ControlOperationScreenLockBean entries. Each setting is a private
 * field whose getter and setter pass values through without validation, so the int codes noted
 * beside the fields are the only record of their meaning. Schedule times are kept as strings and
 * never parsed here.
 */
package com.zenribex.padjiaoxue.bean;

import java.io.Serializable;
import java.util.List;

public class CentralControlDetailBean implements Serializable{
	private String equipmentSn;
	private int equipmentStatus; //1:开启屏保0:关闭屏保
	/**
	 * lockTime is a bare int; this class fixes no unit for it.
	 */
	private int lockTime;
	private String lockPassword;
	private int usbSwitch; //1:打开usb0:关闭usb
	private int wifiSwitch;		//1：打开WiFi0：关闭WiFi
	private int wifiType;		//1：屏显WiFi2：讲桌WiFi
	private String wifiPassword;
	private int cleanType;		//1:手动清洁2:自动清洁(半小时后开始自动清洁)
	/**
	 * cleanTime is text while cleanDate is an int; both are stored exactly as the setters receive
	 * them.
	 */
	private String cleanTime;
	private int cleanDate;
	private int powerType;		//1:永远开机2:隔天开机3:每周开关机4:关闭定时开关机
	/**
	 * powerOn and powerOff are strings with no format check; they sit next to powerType but are
	 * not checked against it here.
	 */
	private String powerOn;
	private String powerOff;
	private String powerWeek;
	private String cleanHz;
	/**
	 * Null until set, and the getter hands back the same list object, so edits by a caller change
	 * this bean's list.
	 */
	private List<ControlOperationScreenLockBean> controlOperationScreenLockList;
	/**
	 * Unlike usbSwitch and wifiSwitch, dormancySwitch has no noted codes, and 0 is also what it
	 * reads when never set.
	 */
	private int dormancySwitch;
	/**
	 * operationId reads 0 when never set.
	 */
	private int operationId;

	public int getCleanDate() {
		return cleanDate;
	}

	public String getCleanHz() {
		return cleanHz;
	}

	public String getCleanTime() {
		return cleanTime;
	}

	public int getCleanType() {
		return cleanType;
	}

	public List<ControlOperationScreenLockBean> getControlOperationScreenLockList() {
		return controlOperationScreenLockList;
	}

	public int getDormancySwitch() {
		return dormancySwitch;
	}

	public String getEquipmentSn() {
		return equipmentSn;
	}

	public int getEquipmentStatus() {
		return equipmentStatus;
	}

	public String getLockPassword() {
		return lockPassword;
	}

	public int getLockTime() {
		return lockTime;
	}

	public int getOperationId() {
		return operationId;
	}

	public String getPowerOff() {
		return powerOff;
	}

	public String getPowerOn() {
		return powerOn;
	}

	public int getPowerType() {
		return powerType;
	}

	public String getPowerWeek() {
		return powerWeek;
	}

	public int getUsbSwitch() {
		return usbSwitch;
	}

	public String getWifiPassword() {
		return wifiPassword;
	}

	public int getWifiSwitch() {
		return wifiSwitch;
	}

	public int getWifiType() {
		return wifiType;
	}

	public void setCleanDate(int cleanDate) {
		this.cleanDate = cleanDate;
	}

	public void setCleanHz(String cleanHz) {
		this.cleanHz = cleanHz;
	}

	public void setCleanTime(String cleanTime) {
		this.cleanTime = cleanTime;
	}

	public void setCleanType(int cleanType) {
		this.cleanType = cleanType;
	}

	public void setControlOperationScreenLockList(List<ControlOperationScreenLockBean> controlOperationScreenLockList) {
		this.controlOperationScreenLockList = controlOperationScreenLockList;
	}

	public void setDormancySwitch(int dormancySwitch) {
		this.dormancySwitch = dormancySwitch;
	}

	public void setEquipmentSn(String equipmentSn) {
		this.equipmentSn = equipmentSn;
	}

	public void setEquipmentStatus(int equipmentStatus) {
		this.equipmentStatus = equipmentStatus;
	}

	public void setLockPassword(String lockPassword) {
		this.lockPassword = lockPassword;
	}

	public void setLockTime(int lockTime) {
		this.lockTime = lockTime;
	}

	public void setOperationId(int operationId) {
		this.operationId = operationId;
	}

	public void setPowerOff(String powerOff) {
		this.powerOff = powerOff;
	}

	public void setPowerOn(String powerOn) {
		this.powerOn = powerOn;
	}

	public void setPowerType(int powerType) {
		this.powerType = powerType;
	}

	public void setPowerWeek(String powerWeek) {
		this.powerWeek = powerWeek;
	}

	public void setUsbSwitch(int usbSwitch) {
		this.usbSwitch = usbSwitch;
	}

	public void setWifiPassword(String wifiPassword) {
		this.wifiPassword = wifiPassword;
	}

	public void setWifiSwitch(int wifiSwitch) {
		this.wifiSwitch = wifiSwitch;
	}

	public void setWifiType(int wifiType) {
		this.wifiType = wifiType;
	}
}
