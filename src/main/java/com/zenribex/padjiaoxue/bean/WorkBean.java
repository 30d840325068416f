/*
 * Carries one work or preview record as plain fields with getters and setters, and renders itself
 * as JSON through Gson in toString. Several values exist twice, as a List<String> and as a String
 * (answerUrl/answerUrls, classId/classIds, className/classNames, correctUrl/correctUrls,
 * url/urls), and the setters store each independently, so nothing keeps the two forms in step. No
 * list field is initialized, so each list getter returns null until its setter runs. Status and
 * count fields are primitive ints and read as 0 when never set.
 */
package com.zenribex.padjiaoxue.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class WorkBean implements Serializable {
	private List<String> answerUrl;
	private String answerUrls;
	/**
	 * Primitive int, so an unset value and an explicit 0 look the same to callers and to Gson,
	 * which always writes it.
	 */
	private int appraiseForm;
	private int appraiseHasFinish;
	private List<String> classId;
	private String classIds;
	private List<String> className;
	private String classNames;
	private List<String> correctUrl;
	private String correctUrls;
	private int endStatus;
	/**
	 * Times are kept as Strings with no parsing or format check, so comparing or sorting them
	 * depends entirely on the text the caller supplies.
	 */
	private String endTime;
	private int finishStatus;
	private String finishTime;
	/**
	 * Unlike the other URL lists, localUrl has no String counterpart.
	 */
	private List<String> localUrl;
	private int previewId;
	private String previewText;
	private String previewTopic;
	private String releaseTime;
	private int stuHasFinish;
	private String subjectId;
	private String subjectName;
	private String teacherId;
	private String teacherName;
	private String updateTime;
	private List<String> url;
	private String urls;
	private String workAnswer;
	private int workId;
	private int workLevel;
	private String workRemark;
	/**
	 * Boxed Double, unlike the int fields, so a missing score stays null and is left out of Gson's
	 * JSON by default instead of appearing as 0.0.
	 */
	private Double workScore;
	private int workStatus;
	private String workText;
	private String workTopic;

	public List<String> getAnswerUrl() {
		return answerUrl;
	}

	public String getAnswerUrls() {
		return answerUrls;
	}

	public int getAppraiseForm() {
		return appraiseForm;
	}

	public int getAppraiseHasFinish() {
		return appraiseHasFinish;
	}

	public List<String> getClassId() {
		return classId;
	}

	public String getClassIds() {
		return classIds;
	}

	public List<String> getClassName() {
		return className;
	}

	public String getClassNames() {
		return classNames;
	}

	public List<String> getCorrectUrl() {
		return correctUrl;
	}

	public String getCorrectUrls() {
		return correctUrls;
	}

	public int getEndStatus() {
		return endStatus;
	}

	public String getEndTime() {
		return endTime;
	}

	public int getFinishStatus() {
		return finishStatus;
	}

	public String getFinishTime() {
		return finishTime;
	}

	public List<String> getLocalUrl() {
		return localUrl;
	}

	public int getPreviewId() {
		return previewId;
	}

	public String getPreviewText() {
		return previewText;
	}

	public String getPreviewTopic() {
		return previewTopic;
	}

	public String getReleaseTime() {
		return releaseTime;
	}

	public int getStuHasFinish() {
		return stuHasFinish;
	}

	public String getSubjectId() {
		return subjectId;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public String getTeacherId() {
		return teacherId;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public List<String> getUrl() {
		return url;
	}

	public String getUrls() {
		return urls;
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

	public String getWorkText() {
		return workText;
	}

	public String getWorkTopic() {
		return workTopic;
	}

	/**
	 * List setters keep the reference they receive, so the bean and the caller share one list and
	 * a change on either side is visible to both.
	 */
	public void setAnswerUrl(List<String> answerUrl) {
		this.answerUrl = answerUrl;
	}

	public void setAnswerUrls(String answerUrls) {
		this.answerUrls = answerUrls;
	}

	public void setAppraiseForm(int appraiseForm) {
		this.appraiseForm = appraiseForm;
	}

	public void setAppraiseHasFinish(int appraiseHasFinish) {
		this.appraiseHasFinish = appraiseHasFinish;
	}

	public void setClassId(List<String> classId) {
		this.classId = classId;
	}

	public void setClassIds(String classIds) {
		this.classIds = classIds;
	}

	public void setClassName(List<String> className) {
		this.className = className;
	}

	public void setClassNames(String classNames) {
		this.classNames = classNames;
	}

	public void setCorrectUrl(List<String> correctUrl) {
		this.correctUrl = correctUrl;
	}

	public void setCorrectUrls(String correctUrls) {
		this.correctUrls = correctUrls;
	}

	public void setEndStatus(int endStatus) {
		this.endStatus = endStatus;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setFinishStatus(int finishStatus) {
		this.finishStatus = finishStatus;
	}

	public void setFinishTime(String finishTime) {
		this.finishTime = finishTime;
	}

	public void setLocalUrl(List<String> localUrl) {
		this.localUrl = localUrl;
	}

	public void setPreviewId(int previewId) {
		this.previewId = previewId;
	}

	public void setPreviewText(String previewText) {
		this.previewText = previewText;
	}

	public void setPreviewTopic(String previewTopic) {
		this.previewTopic = previewTopic;
	}

	public void setReleaseTime(String releaseTime) {
		this.releaseTime = releaseTime;
	}

	public void setStuHasFinish(int stuHasFinish) {
		this.stuHasFinish = stuHasFinish;
	}

	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public void setTeacherId(String teacherId) {
		this.teacherId = teacherId;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setUrl(List<String> url) {
		this.url = url;
	}

	public void setUrls(String urls) {
		this.urls = urls;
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

	public void setWorkText(String workText) {
		this.workText = workText;
	}

	public void setWorkTopic(String workTopic) {
		this.workTopic = workTopic;
	}
	/**
	 * Builds a new Gson on each call and serializes every non-transient field by reflection. With
	 * default Gson settings null Strings and lists are skipped while ints are always written: a
	 * bean with only workId set to 7 yields JSON containing "workId":7 and every other int field
	 * as 0, but no topic, time or URL keys. All fields are strings, numbers or string lists, so no
	 * nested object types are involved.
	 */
	@Override
	public String toString() {
		return new Gson().toJson(this);
		
	}
}
