/*
 * Holds a login result: an app token string and the UserBean it belongs to.
 */
package com.zenribex.padjiaoxue.bean;

import java.io.Serializable;

/**
 * 登录bean
 * 
 */

@SuppressWarnings("serial")
public class LoginBean implements Serializable{

	private String app_token;

	/**
	 * The accessors for this field are named getUserBean and setUserBean, not getUser and setUser.
	 */
	private UserBean user;

	public String getApp_token() {
		return app_token;
	}

	public UserBean getUserBean() {
		return user;
	}

	public void setApp_token(String app_token) {
		this.app_token = app_token;
	}

	public void setUserBean(UserBean user) {
		this.user = user;
	}

}
