/*
 * Carries a device's MAC address, phone number, task id and user name for a file transfer, and
 * toJson turns the object into JSON text through Gson.
 */
package com.zenribex.padjiaoxue.entity;

import com.google.gson.Gson;

import java.io.Serializable;

public class FileTransferEntity implements Serializable
{
	public String phoneMac;  //移动设备mac地址
	public String phoneNum;  //移动设备电话号码
	public long taskId;  //任务ID
	public String userName;  //用户名
		
	public String getPhoneMac() {
		return phoneMac;
	}
	public String getPhoneNum() {
		return phoneNum;
	}
	public long getTaskid() {
		return taskId;
	}
	public String getUserName() {
		return userName;
	}
	public void setPhoneMac(String phoneMac) {
		this.phoneMac = phoneMac;
	}
	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}
	public void setTaskid(long taskid) {
		this.taskId = taskid;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	/**
	 * Gson takes the key "taskId" from the field, not "taskid" from the accessors, and by default
	 * leaves out String fields that are null.
	 */
	public String toJson()
	{
		return new Gson().toJson(this);
	}
}
