/*
 * Read-only view of one teacher row: the fields have getters only, so nothing in this class
 * changes them after construction.
 */
package com.zenribex.padjiaoxue.bean;

import java.io.Serializable;

/**
 * A teacher of a class (teacherList of the class details).
 */
public class TeacherListBean implements Serializable {

	private String userId;
	private String name;
	private String subjectName;
	private String headPath;
	/**
	 * sex is a primitive int, so it reads 0 when never set.
	 */
	private int sex;

	public String getUserId() {
		return userId;
	}

	public String getName() {
		return name;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public String getHeadPath() {
		return headPath;
	}

	public int getSex() {
		return sex;
	}
}
