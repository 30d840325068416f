/*
 * Holds one discussion record: ids, theme, explanation, subject and phase names, start, end and
 * discussion times, counts and status values. Fields pass through getters and setters untouched;
 * times stay strings and status values stay raw ints or strings.
 */
package com.zenribex.padjiaoxue.bean;

import java.io.Serializable;

public class CollectionDiscussBean implements Serializable{
	private String studyPhaseName;
	/**
	 * Three ids sit side by side, id, discussId and collectId, and this class does not relate
	 * them.
	 */
	private String id;
	private String discussId;
	private String discussExplain;
	private String discussTheme;
	/**
	 * isDownload is an int while isUpdate below is a String, so the two flags are tested
	 * differently: one by number, the other with equals.
	 */
	private int isDownload;
	private String jyClassroomId;
	/**
	 * initiator is stored as plain text, exactly as given.
	 */
	private String initiator;
	private String discussionTime;
	private String collectId;
	/**
	 * lookNum is a plain int with no increment method; it changes only through setLookNum.
	 */
	private int lookNum;
	/**
	 * proceedStatus has no noted codes and reads 0 when unset.
	 */
	private int proceedStatus;
	/**
	 * startTime and endTime are text, and no order between them is checked.
	 */
	private String startTime;
	private String endTime;
	private String subjectName;
	/**
	 * Null when unset, unlike the int flags, which read 0.
	 */
	private String isUpdate;

	public String getCollectId() {
		return collectId;
	}

	public String getDiscussExplain() {
		return discussExplain;
	}

	public String getDiscussId() {
		return discussId;
	}

	public String getDiscussTheme() {
		return discussTheme;
	}

	public String getDiscussionTime() {
		return discussionTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getId() {
		return id;
	}

	public String getInitiator() {
		return initiator;
	}

	public int getIsDownload() {
		return isDownload;
	}

	public String getIsUpdate() {
		return isUpdate;
	}

	public String getJyClassroomId() {
		return jyClassroomId;
	}

	public int getLookNum() {
		return lookNum;
	}

	public int getProceedStatus() {
		return proceedStatus;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getStudyPhaseName() {
		return studyPhaseName;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public void setCollectId(String collectId) {
		this.collectId = collectId;
	}

	public void setDiscussExplain(String discussExplain) {
		this.discussExplain = discussExplain;
	}

	public void setDiscussId(String discussId) {
		this.discussId = discussId;
	}

	public void setDiscussTheme(String discussTheme) {
		this.discussTheme = discussTheme;
	}

	public void setDiscussionTime(String discussionTime) {
		this.discussionTime = discussionTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInitiator(String initiator) {
		this.initiator = initiator;
	}

	public void setIsDownload(int isDownload) {
		this.isDownload = isDownload;
	}

	public void setIsUpdate(String isUpdate) {
		this.isUpdate = isUpdate;
	}

	public void setJyClassroomId(String jyClassroomId) {
		this.jyClassroomId = jyClassroomId;
	}

	public void setLookNum(int lookNum) {
		this.lookNum = lookNum;
	}

	public void setProceedStatus(int proceedStatus) {
		this.proceedStatus = proceedStatus;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setStudyPhaseName(String studyPhaseName) {
		this.studyPhaseName = studyPhaseName;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}
}
