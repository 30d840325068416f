/*
 * Describes one class: ids, code, name, grade, school, creator, head teacher, counts and a
 * selection flag, plus lists of teachers, unchecked teachers and students. Fields are private
 * behind getter and setter pairs that copy nothing, so the lists a caller passes in are the same
 * objects later returned.
 */
package com.zenribex.padjiaoxue.bean;

import java.io.Serializable;
import java.util.List;

public class ClassListBean implements Serializable{

	/**
	 * classId, gradeId and schoolId are strings, so ids must be compared with equals, not ==.
	 */
	private String classId;
	private String classCode;
	private String className;
	private boolean isSelect;
	private String gradeId;
	private String gradeName;
	private String schoolId;
	private String creator;
	/**
	 * createTime is text and is never parsed here.
	 */
	private String createTime;
	private String headTeacher;
	private String headTeacherName;
	/**
	 * studentCount and teacherCount are set on their own and not derived from studentList or
	 * teacherList, so they can differ from the list sizes.
	 */
	private int studentCount;
	private int teacherCount;
	/**
	 * ifBelongTo is an int flag with no noted codes; it reads 0 when unset.
	 */
	private int ifBelongTo;
	/**
	 * Two teacher lists of the same type; nothing here keeps a teacher out of both.
	 */
	private List<TeacherListBean> unCheckTeacherList;
	private List<TeacherListBean> teacherList;
	private List<StudentListBean> studentList;

	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}

	public String getClassCode() {
		return classCode;
	}

	public void setClassCode(String classCode) {
		this.classCode = classCode;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getGradeId() {
		return gradeId;
	}

	public void setGradeId(String gradeId) {
		this.gradeId = gradeId;
	}

	public String getGradeName() {
		return gradeName;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getHeadTeacher() {
		return headTeacher;
	}

	public void setHeadTeacher(String headTeacher) {
		this.headTeacher = headTeacher;
	}

	public String getHeadTeacherName() {
		return headTeacherName;
	}

	public void setHeadTeacherName(String headTeacherName) {
		this.headTeacherName = headTeacherName;
	}

	public int getStudentCount() {
		return studentCount;
	}

	public void setStudentCount(int studentCount) {
		this.studentCount = studentCount;
	}

	public int getTeacherCount() {
		return teacherCount;
	}

	public void setTeacherCount(int teacherCount) {
		this.teacherCount = teacherCount;
	}

	public int getIfBelongTo() {
		return ifBelongTo;
	}

	public void setIfBelongTo(int ifBelongTo) {
		this.ifBelongTo = ifBelongTo;
	}

	public List<TeacherListBean> getUnCheckTeacherList() {
		return unCheckTeacherList;
	}

	public void setUnCheckTeacherList(List<TeacherListBean> unCheckTeacherList) {
		this.unCheckTeacherList = unCheckTeacherList;
	}

	public List<TeacherListBean> getTeacherList() {
		return teacherList;
	}

	public void setTeacherList(List<TeacherListBean> teacherList) {
		this.teacherList = teacherList;
	}

	public List<StudentListBean> getStudentList() {
		return studentList;
	}

	public void setStudentList(List<StudentListBean> studentList) {
		this.studentList = studentList;
	}

	/**
	 * Getter for the isSelect field; together with setSelect it forms the bean property select.
	 */
	public boolean isSelect() {
		return isSelect;
	}

	/**
	 * Assigns without this because the parameter name differs from the field.
	 */
	public void setSelect(boolean select) {
		isSelect = select;
	}
}
