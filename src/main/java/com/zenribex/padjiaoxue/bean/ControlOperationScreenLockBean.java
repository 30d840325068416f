/*
 * Describes one screen lock rule for a device: serial number, time strings, repeat days as text
 * and as a list, and a status code. toString returns the object as Gson JSON instead of the
 * default form.
 */
package com.zenribex.padjiaoxue.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class ControlOperationScreenLockBean implements Serializable{
	private String equipmentSn;
	private String beTime; //开始闲置时间
	/**
	 * repeatWork and repeatWorkList hold the same kind of day values in two forms, and neither
	 * setter updates the other.
	 */
	private String repeatWork; //1 2 3 4 5 6 7
	private List<Integer> repeatWorkList; //1 2 3 4 5 6 7
	private int status; //0：禁用1：启用
	private String beginTime;
	private String endTime;
	/**
	 * beTimeList is separate from beTime and is not filled from it.
	 */
	private List<String> beTimeList;

	public String getBeTime() {
		return beTime;
	}

	public List<String> getBeTimeList() {
		return beTimeList;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getEquipmentSn() {
		return equipmentSn;
	}

	public String getRepeatWork() {
		return repeatWork;
	}

	public List<Integer> getRepeatWorkList() {
		return repeatWorkList;
	}

	public int getStatus() {
		return status;
	}

	public void setBeTime(String beTime) {
		this.beTime = beTime;
	}

	public void setBeTimeList(List<String> beTimeList) {
		this.beTimeList = beTimeList;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setEquipmentSn(String equipmentSn) {
		this.equipmentSn = equipmentSn;
	}

	public void setRepeatWork(String repeatWork) {
		this.repeatWork = repeatWork;
	}

	public void setRepeatWorkList(List<Integer> repeatWorkList) {
		this.repeatWorkList = repeatWorkList;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * A new Gson is built on each call and reads fields directly; by default Gson leaves out null
	 * fields, so unset strings and lists do not appear in the output.
	 */
	@Override
	public String toString(){
		Gson gson = new Gson();  
		return gson.toJson(this);  
	}
}
