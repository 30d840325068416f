package com.zenribex.padjiaoxue.bean;

import java.io.Serializable;

/**
 * One class with its pads (entry of sel/classpad); settings "1" means set up.
 */
public class StudyFlatItemBean implements Serializable{
	private String classId;
	private String className;
	private String location;
	private String classCode;
	private String settings;

	public String getClassId() {
		return classId;
	}

	public String getClassName() {
		return className;
	}

	public String getLocation() {
		return location;
	}

	public String getClassCode() {
		return classCode;
	}

	public String getSettings() {
		return settings;
	}
}
