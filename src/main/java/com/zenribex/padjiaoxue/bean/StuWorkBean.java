/*
 * Holds one student's record for a piece of work: class, student id, name and head image, answer,
 * finish status and time, level, remark, score and status. Answer and correction images are kept
 * both as string lists and as single strings. Every member only reads or writes its field.
 */
package com.zenribex.padjiaoxue.bean;

import java.io.Serializable;
import java.util.List;

public class StuWorkBean implements Serializable{

	private String classId;
	/**
	 * finishStatus, workLevel and workStatus are ints whose meanings are not fixed here; each is 0
	 * when unset.
	 */
	private int finishStatus;
	private String finishTime;
	private int id;
	private int previewId;


	private String stuHead;
	private String stuId;
	private String stuName;
	private String workAnswer;
	/**
	 * answerUrl and correctUrl hold lists, while answerUrls and correctUrls further down hold
	 * single strings. These are separate fields and nothing here keeps them in step, so setting
	 * one form leaves the other unchanged.
	 */
	private List<String> answerUrl;
	private List<String> correctUrl;

	/**
	 * The getters and setters for answerUrls and correctUrls come before those fields are
	 * declared, which Java allows for instance fields.
	 */
	public String getAnswerUrls() {
		return answerUrls;
	}

	public void setAnswerUrls(String answerUrls) {
		this.answerUrls = answerUrls;
	}

	public String getCorrectUrls() {
		return correctUrls;
	}

	public void setCorrectUrls(String correctUrls) {
		this.correctUrls = correctUrls;
	}

	private String answerUrls;

	private String correctUrls;
	private int workId;
	private int workLevel;
	private String workRemark;
	/**
	 * workScore is a boxed Double, so it stays null when no score is set, unlike the int fields,
	 * which default to 0. Unboxing a null into a double throws NullPointerException.
	 */
	private Double workScore;
	private int workStatus;
	public List<String> getAnswerUrl() {
		return answerUrl;
	}
	public String getClassId() {
		return classId;
	}
	public List<String> getCorrectUrl() {
		return correctUrl;
	}
	public int getFinishStatus() {
		return finishStatus;
	}
	public String getFinishTime() {
		return finishTime;
	}
	public int getId() {
		return id;
	}
	public int getPreviewId() {
		return previewId;
	}

	public String getStuHead() {
		return stuHead;
	}
	public String getStuId() {
		return stuId;
	}
	public String getStuName() {
		return stuName;
	}
	public String getWorkAnswer() {
		return workAnswer;
	}
	public int getWorkId() {
		return workId;
	}
	public int getWorkLevel() {
		return workLevel;
	}
	public String getWorkRemark() {
		return workRemark;
	}
	public Double getWorkScore() {
		return workScore;
	}
	public int getWorkStatus() {
		return workStatus;
	}
	public void setAnswerUrl(List<String> answerUrl) {
		this.answerUrl = answerUrl;
	}
	public void setClassId(String classId) {
		this.classId = classId;
	}
	public void setCorrectUrl(List<String> correctUrl) {
		this.correctUrl = correctUrl;
	}
	public void setFinishStatus(int finishStatus) {
		this.finishStatus = finishStatus;
	}
	public void setFinishTime(String finishTime) {
		this.finishTime = finishTime;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setPreviewId(int previewId) {
		this.previewId = previewId;
	}

	public void setStuHead(String stuHead) {
		this.stuHead = stuHead;
	}
	public void setStuId(String stuId) {
		this.stuId = stuId;
	}
	public void setStuName(String stuName) {
		this.stuName = stuName;
	}
	public void setWorkAnswer(String workAnswer) {
		this.workAnswer = workAnswer;
	}
	public void setWorkId(int workId) {
		this.workId = workId;
	}
	public void setWorkLevel(int workLevel) {
		this.workLevel = workLevel;
	}
	public void setWorkRemark(String workRemark) {
		this.workRemark = workRemark;
	}
	public void setWorkScore(Double workScore) {
		this.workScore = workScore;
	}
	public void setWorkStatus(int workStatus) {
		this.workStatus = workStatus;
	}
}
