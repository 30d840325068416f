/*
 * Holds a pad on-time setting for a weekday: a single classId, a classIds list, a weekDay string
 * and a listOn list of integers. toJson turns the whole object into JSON.
 */
package com.zenribex.padjiaoxue.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class StudyFlatPadOnTimeBean implements Serializable{

	private String classId;
	private List<String> classIds;
	/**
	 * listOn holds boxed Integers with no range check, so null elements are possible.
	 */
	private List<Integer> listOn;
	private String weekDay;
	public String getClassId() {
		return classId;
	}
	public List<String> getClassIds() {
		return classIds;
	}
	public List<Integer> getListOn() {
		return listOn;
	}
	public String getWeekDay() {
		return weekDay;
	}
	public void setClassId(String classId) {
		this.classId = classId;
	}
	public void setClassIds(List<String> classIds) {
		this.classIds = classIds;
	}
	public void setListOn(List<Integer> listOn) {
		this.listOn = listOn;
	}
	public void setWeekDay(String weekDay) {
		this.weekDay = weekDay;
	}
	/**
	 * Gson writes the fields under their Java names and, by default, omits any that are null, such
	 * as classIds when it is unset.
	 */
	public String toJson() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}
}
