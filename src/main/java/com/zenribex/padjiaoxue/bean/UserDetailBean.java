/*
 * Holds one user's profile as plain string fields plus three nested lists, each read and written
 * through a matching getter and setter with no checks or conversion. Nothing in the class derives
 * one field from another, so every value is exactly what a setter or a field-level mapper last
 * stored. The three list fields start as empty ArrayLists, so their getters return an empty list
 * rather than null until a setter stores something else. It implements Serializable, so Java
 * serialization of an instance only succeeds when the element types of those lists are
 * serializable too.
 */
package com.zenribex.padjiaoxue.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserDetailBean implements Serializable {
	/**
	 * Starts as an empty ArrayList so callers can iterate without a null check; setClassList
	 * replaces the reference with whatever it is given, including null.
	 */
	private List<UserClassListBean> classList = new ArrayList<>();
	private String email;
	private String gradeId;
	private List<UserGradeIdListBean> gradeIdList = new ArrayList<>();
	private String gradeName;
	private String headPath;
	/**
	 * Stored as a String with no parsing, as are organFlag and roleLevel below, so callers must
	 * compare their text rather than read a boolean or number.
	 */
	private String isAdmin;
	private String mobile;
	private String name;
	private String organFlag;
	private String roleLevel;
	private String schoolId;
	private String schoolName;
	private String schoolNo;
	private String sex;
	private String studyPhaseId;
	private String studyPhaseName;
	private String subjectId;
	private String subjectName;
	private String timeTable;
	private String userId;
	private String username;
	private List<UserSubjectListBean> subjectList = new ArrayList<>();

	/**
	 * Returns the live list, not a copy, so adding or removing items through the result changes
	 * this bean's state directly.
	 */
	public List<UserClassListBean> getClassList() {
		return classList;
	}

	public String getEmail() {
		return email;
	}

	public String getGradeId() {
		return gradeId;
	}

	public List<UserGradeIdListBean> getGradeIdList() {
		return gradeIdList;
	}

	public String getGradeName() {
		return gradeName;
	}

	public String getHeadPath() {
		return headPath;
	}

	public String getIsAdmin() {
		return isAdmin;
	}

	public String getMobile() {
		return mobile;
	}

	public String getName() {
		return name;
	}

	public String getOrganFlag() {
		return organFlag;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public String getSchoolId() {
		return schoolId;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public String getSchoolNo() {
		return schoolNo;
	}

	public String getSex() {
		return sex;
	}

	public String getStudyPhaseId() {
		return studyPhaseId;
	}

	public String getStudyPhaseName() {
		return studyPhaseName;
	}

	public String getSubjectId() {
		return subjectId;
	}

	public List<UserSubjectListBean> getSubjectList() {
		return subjectList;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public String getTimeTable() {
		return timeTable;
	}

	public String getUserId() {
		return userId;
	}

	public String getUsername() {
		return username;
	}

	/**
	 * Stores the caller's list reference as is, so later changes to that list show up here, and
	 * passing null makes getClassList return null instead of an empty list.
	 */
	public void setClassList(List<UserClassListBean> classList) {
		this.classList = classList;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setGradeId(String gradeId) {
		this.gradeId = gradeId;
	}

	public void setGradeIdList(List<UserGradeIdListBean> gradeIdList) {
		this.gradeIdList = gradeIdList;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

	public void setHeadPath(String headPath) {
		this.headPath = headPath;
	}

	public void setIsAdmin(String isAdmin) {
		this.isAdmin = isAdmin;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrganFlag(String organFlag) {
		this.organFlag = organFlag;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public void setSchoolNo(String schoolNo) {
		this.schoolNo = schoolNo;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setStudyPhaseId(String studyPhaseId) {
		this.studyPhaseId = studyPhaseId;
	}

	public void setStudyPhaseName(String studyPhaseName) {
		this.studyPhaseName = studyPhaseName;
	}

	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}

	public void setSubjectList(List<UserSubjectListBean> subjectList) {
		this.subjectList = subjectList;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public void setTimeTable(String timeTable) {
		this.timeTable = timeTable;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}
