package com.zenribex.padjiaoxue.bean;

import java.io.Serializable;

/**
 * A class the user belongs to (classList of the personal info).
 */
public class UserClassListBean implements Serializable {

	private String classId;
	private String className;
}
