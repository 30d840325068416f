/*
 * One whitelisted network entry for a class, with its id, address, name and a default flag.
 */
package com.zenribex.padjiaoxue.bean;

import java.io.Serializable;

public class StudyFlatWhitenetBean implements Serializable{

	private String classId;
	private int id;
	private String netAddress;
	private String netName;
	/**
	 * isDefault starts as false and is read with isDefault() and written with setDefault().
	 * Nothing here limits how many entries per class are marked as default.
	 */
	private boolean isDefault = false;
	public String getClassId() {
		return classId;
	}
	public int getId() {
		return id;
	}
	public String getNetAddress() {
		return netAddress;
	}
	public String getNetName() {
		return netName;
	}
	public boolean isDefault() {
		return isDefault;
	}
	public void setClassId(String classId) {
		this.classId = classId;
	}
	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setNetAddress(String netAddress) {
		this.netAddress = netAddress;
	}
	public void setNetName(String netName) {
		this.netName = netName;
	}
}
