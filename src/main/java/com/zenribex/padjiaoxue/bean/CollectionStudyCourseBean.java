/*
 * Holds one course entry: ids, name, type, cover image, creator, school name and visitor count,
 * each behind a plain getter and setter pair.
 */
package com.zenribex.padjiaoxue.bean;

import java.io.Serializable;

public class CollectionStudyCourseBean implements Serializable{
	/**
	 * visitorNumber is an int that reads 0 when unset; no method here adds to it.
	 */
	private int visitorNumber;
	private String schoolName;
	private String creator;
	/**
	 * coverImg is a string, not image bytes.
	 */
	private String coverImg;
	private String id;
	/**
	 * courseType is text, so its values are matched with equals against the strings noted beside
	 * it.
	 */
	private String courseType; //合作 自建
	private String collectId;
	private String courseName;

	public String getCollectId() {
		return collectId;
	}

	public String getCourseName() {
		return courseName;
	}

	public String getCourseType() {
		return courseType;
	}

	public String getCoverImg() {
		return coverImg;
	}

	public String getCreator() {
		return creator;
	}

	public String getId() {
		return id;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public int getVisitorNumber() {
		return visitorNumber;
	}

	public void setCollectId(String collectId) {
		this.collectId = collectId;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public void setCourseType(String courseType) {
		this.courseType = courseType;
	}

	public void setCoverImg(String coverImg) {
		this.coverImg = coverImg;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public void setVisitorNumber(int visitorNumber) {
		this.visitorNumber = visitorNumber;
	}
}
