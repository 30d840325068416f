/*
 * Holds a class's pad settings as int switches, plus the classId they belong to.
 */
package com.zenribex.padjiaoxue.bean;

import java.io.Serializable;

@SuppressWarnings("serial")
public class StudyFlatPadSettingBean implements Serializable{

	private int appInstall;
	/**
	 * browser, cameraSet, docMan, picUse, whiteList and wifiUse start at 1, while appInstall,
	 * dataSet and protectEye start at 0. Gson calls the no-argument constructor when one exists,
	 * so a key missing from parsed JSON keeps these starting values.
	 */
	private int browser=1;
	private int cameraSet=1;
	private String classId;
	private int dataSet;
	private int docMan=1;
	private int picUse=1;
	private int protectEye;
	private int whiteList=1;
	private int wifiUse=1;

	public int getAppInstall() {
		return appInstall;
	}
	public int getBrowser() {
		return browser;
	}
	public int getCameraSet() {
		return cameraSet;
	}
	public String getClassId() {
		return classId;
	}
	public int getDataSet() {
		return dataSet;
	}
	public int getDocMan() {
		return docMan;
	}
	public int getPicUse() {
		return picUse;
	}
	public int getProtectEye() {
		return protectEye;
	}
	public int getWhiteList() {
		return whiteList;
	}
	public int getWifiUse() {
		return wifiUse;
	}
	public void setAppInstall(int appInstall) {
		this.appInstall = appInstall;
	}
	public void setBrowser(int browser) {
		this.browser = browser;
	}
	public void setCameraSet(int cameraSet) {
		this.cameraSet = cameraSet;
	}
	public void setClassId(String classId) {
		this.classId = classId;
	}
	public void setDataSet(int dataSet) {
		this.dataSet = dataSet;
	}
	public void setDocMan(int docMan) {
		this.docMan = docMan;
	}
	public void setPicUse(int picUse) {
		this.picUse = picUse;
	}
	public void setProtectEye(int protectEye) {
		this.protectEye = protectEye;
	}
	public void setWhiteList(int whiteList) {
		this.whiteList = whiteList;
	}
	public void setWifiUse(int wifiUse) {
		this.wifiUse = wifiUse;
	}
}
