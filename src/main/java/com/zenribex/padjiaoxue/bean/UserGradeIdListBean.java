package com.zenribex.padjiaoxue.bean;

import java.io.Serializable;

/**
 * A grade of the user (gradeIdList of the personal info).
 */
public class UserGradeIdListBean implements Serializable {

	private String gradeId;
	private String gradeName;

	public String getGradeName() {
		return gradeName;
	}
}
