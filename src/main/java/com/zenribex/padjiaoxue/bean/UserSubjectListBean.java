/*
 * Holds one subject's id and name plus a selection flag that starts false and changes only through
 * setSelect.
 */
package com.zenribex.padjiaoxue.bean;

import java.io.Serializable;

public class UserSubjectListBean implements Serializable {
	private String subjectId;
	private String subjectName;
	private boolean isSelect = false;

	public String getSubjectId() {
		return subjectId;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public boolean isSelect() {
		return isSelect;
	}

	/**
	 * The isSelect/setSelect pair follows JavaBeans boolean naming, so introspection sees a
	 * property named select.
	 */
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

}
