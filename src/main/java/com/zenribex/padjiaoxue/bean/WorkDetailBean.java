/*
 * Holds a summary of one assignment across classes: text fields, counts and four lists of
 * StuWorkBean, each read and written through a getter and setter that do nothing else. The counts
 * classSize, finishSize and finishSizeNo are stored as given and not computed from the list sizes,
 * so they match the lists only when the caller sets them consistently.
 */
package com.zenribex.padjiaoxue.bean;

import java.io.Serializable;
import java.util.List;

public class WorkDetailBean implements Serializable {
	/**
	 * An int code with no range check; any value the setter receives is kept.
	 */
	private int appraiseForm;
	/**
	 * A single classId and className sit beside the classIds and classNames lists, and the class
	 * never fills one from the other.
	 */
	private String classId;
	private List<String> classIds;
	private String className;
	private List<String> classNames;
	/**
	 * Primitive ints, so an unset count reads as 0, the same as a real count of zero.
	 */
	private int classSize;
	private String endTime;
	private int finishSize;
	private int finishSizeNo;
	/**
	 * The StuWorkBean lists start as null, not empty, so callers must check for null before
	 * iterating; the setters keep the caller's reference without copying.
	 */
	private List<StuWorkBean> stuPreListFinish;
	private List<StuWorkBean> stuPreListNo;
	private List<StuWorkBean> stuWorkListFinish;
	private List<StuWorkBean> stuWorkListNo;
	private String text;
	private String topic;

	public int getAppraiseForm() {
		return appraiseForm;
	}

	public String getClassId() {
		return classId;
	}

	public List<String> getClassIds() {
		return classIds;
	}

	public String getClassName() {
		return className;
	}

	public List<String> getClassNames() {
		return classNames;
	}

	public int getClassSize() {
		return classSize;
	}

	public String getEndTime() {
		return endTime;
	}

	public int getFinishSize() {
		return finishSize;
	}

	public int getFinishSizeNo() {
		return finishSizeNo;
	}

	public List<StuWorkBean> getStuPreListFinish() {
		return stuPreListFinish;
	}

	public List<StuWorkBean> getStuPreListNo() {
		return stuPreListNo;
	}

	public List<StuWorkBean> getStuWorkListFinish() {
		return stuWorkListFinish;
	}

	public List<StuWorkBean> getStuWorkListNo() {
		return stuWorkListNo;
	}

	public String getText() {
		return text;
	}

	public String getTopic() {
		return topic;
	}

	public void setAppraiseForm(int appraiseForm) {
		this.appraiseForm = appraiseForm;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public void setClassIds(List<String> classIds) {
		this.classIds = classIds;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setClassNames(List<String> classNames) {
		this.classNames = classNames;
	}

	public void setClassSize(int classSize) {
		this.classSize = classSize;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setFinishSize(int finishSize) {
		this.finishSize = finishSize;
	}

	public void setFinishSizeNo(int finishSizeNo) {
		this.finishSizeNo = finishSizeNo;
	}

	public void setStuPreListFinish(List<StuWorkBean> stuPreListFinish) {
		this.stuPreListFinish = stuPreListFinish;
	}

	public void setStuPreListNo(List<StuWorkBean> stuPreListNo) {
		this.stuPreListNo = stuPreListNo;
	}

	public void setStuWorkListFinish(List<StuWorkBean> stuWorkListFinish) {
		this.stuWorkListFinish = stuWorkListFinish;
	}

	public void setStuWorkListNo(List<StuWorkBean> stuWorkListNo) {
		this.stuWorkListNo = stuWorkListNo;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

}
