/*
 * Carries one device's listing data: names, ids, location, model, lock settings, two int state
 * codes and a selection flag. Every field is private behind a getter and setter pair that store
 * and return the value unchanged, with no checks or conversions, so any int code or null string
 * passes straight through. Implementing Serializable lets whole instances be written and read with
 * Java serialization.
 */
package com.zenribex.padjiaoxue.bean;

import java.io.Serializable;

public class CentralControlCardBean implements Serializable{
	private String equipmentName;
	/**
	 * bldLevel is an int, so a missing value reads as 0 rather than null, and callers cannot tell
	 * 0 from unset.
	 */
	private int bldLevel;
	private String roomName;
	private int equipmentStatus;	//1:投屏,0白板
	private int equipmentId;
	private String equipmentSn;
	private int equipmentType; //1 二合一 2 单独安卓
	/**
	 * Unlike equipmentStatus and equipmentType, screenType has no noted codes and is stored and
	 * returned as given.
	 */
	private int screenType;
	private String bldName;
	private String locationName;
	private String modelName;
	private int modelId;
	/**
	 * hasPassword is an int flag kept apart from lockPassword; nothing here ties the two, so
	 * setting one leaves the other as it was.
	 */
	private int hasPassword;
	private String lockPassword;
	private int status;// 1:开机0:关机
	private String typeName; //教学 会议 应急
	/**
	 * Selection flag that starts false; it is an ordinary field, so Java serialization writes it
	 * along with the data fields.
	 */
	private boolean isSel;
	private int roomId;
	private String classCode;   //班牌设备编码
	private String className;
	private int runTime;    //免费护眼时长

	public int getBldLevel() {
		return bldLevel;
	}

	public String getBldName() {
		return bldName;
	}

	public String getClassCode() {
		return classCode;
	}

	public String getClassName() {
		return className;
	}

	public int getEquipmentId() {
		return equipmentId;
	}

	public String getEquipmentName() {
		return equipmentName;
	}

	public String getEquipmentSn() {
		return equipmentSn;
	}

	public int getEquipmentStatus() {
		return equipmentStatus;
	}

	public int getEquipmentType() {
		return equipmentType;
	}

	public int getHasPassword() {
		return hasPassword;
	}

	public String getLocationName() {
		return locationName;
	}

	public String getLockPassword() {
		return lockPassword;
	}

	public int getModelId() {
		return modelId;
	}

	public String getModelName() {
		return modelName;
	}

	public int getRoomId() {
		return roomId;
	}

	public String getRoomName() {
		return roomName;
	}

	public int getRunTime() {
		return runTime;
	}

	public int getScreenType() {
		return screenType;
	}

	public int getStatus() {
		return status;
	}

	public String getTypeName() {
		return typeName;
	}

	/**
	 * The getter uses the is prefix on a field already named isSel, so bean tools see the property
	 * as sel, which matches setSel.
	 */
	public boolean isSel() {
		return isSel;
	}

	public void setBldLevel(int bldLevel) {
		this.bldLevel = bldLevel;
	}

	public void setBldName(String bldName) {
		this.bldName = bldName;
	}

	public void setClassCode(String classCode) {
		this.classCode = classCode;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setEquipmentId(int equipmentId) {
		this.equipmentId = equipmentId;
	}

	public void setEquipmentName(String equipmentName) {
		this.equipmentName = equipmentName;
	}

	public void setEquipmentSn(String equipmentSn) {
		this.equipmentSn = equipmentSn;
	}

	public void setEquipmentStatus(int equipmentStatus) {
		this.equipmentStatus = equipmentStatus;
	}

	public void setEquipmentType(int equipmentType) {
		this.equipmentType = equipmentType;
	}

	public void setHasPassword(int hasPassword) {
		this.hasPassword = hasPassword;
	}

	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}

	public void setLockPassword(String lockPassword) {
		this.lockPassword = lockPassword;
	}

	public void setModelId(int modelId) {
		this.modelId = modelId;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public void setRunTime(int runTime) {
		this.runTime = runTime;
	}

	public void setScreenType(int screenType) {
		this.screenType = screenType;
	}

	public void setSel(boolean sel) {
		isSel = sel;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
