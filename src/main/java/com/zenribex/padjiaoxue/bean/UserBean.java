/*
 * Holds a user's profile and account data, mostly as strings, plus a UserDetailBean and a
 * tour-class flag. It also keeps one shared instance in a static field. getInstance returns that
 * shared instance and creates an empty one if none is set; getmUser only reads it and setmUser
 * replaces it. All other members are plain getters and setters with no checks.
 */
package com.zenribex.padjiaoxue.bean;

import java.io.Serializable;

@SuppressWarnings("serial")
public class UserBean implements Serializable{

	private String email;
	private String englishname;
	/**
	 * Counts such as errorcount and logincount, and times such as errortime and lastlogintime, are
	 * held as strings. Nothing here parses them, so their format is whatever the data supplies.
	 */
	private String errorcount;
	private String errorip;
	private String errortime;
	private String headPath;
	private String lastloginip;
	private String lastlogintime;
	private String logincount;
	private String name;
	private String nickname;
	private String password;
	private String pfid;
	private String registerip;
	private String registertime;
	private String remark;
	/**
	 * role starts at 1 rather than 0, so an object that never has role set reports 1. roleLevel
	 * has no starting value and defaults to 0.
	 */
	private int role = 1;
	private int roleLevel;
	private String roleName;
	private String roleid;
	private String schoolid;
	private String schoolname;
	private String sex;
	private String status;
	private String stypeid;
	private String token;
	private String userkey;
	private String username;
	private String uuid;
	
	/**
	 * isTourClass starts as false; its accessors are isTourClass() and setTourClass().
	 */
	private boolean isTourClass = false;

	/**
	 * detailBean is null until setDetailBean is called, so callers of getDetailBean must handle
	 * null.
	 */
	private UserDetailBean detailBean;

	/**
	 * getmUser returns the shared instance as it is, which is null if nothing has set it yet.
	 * getInstance creates one in that case.
	 */
	public static UserBean getmUser() {
		return mUser;
	}

	public static void setmUser(UserBean mUser) {
		UserBean.mUser = mUser;
	}

	/**
	 * Because mUser is static, Java serialization of a UserBean does not include it; it belongs to
	 * the class, not to any one object.
	 */
	private static UserBean mUser;
	
	public UserDetailBean getDetailBean() {
		return detailBean;
	}
	public String getEmail() {
		return email;
	}
	public String getEnglishname() {
		return englishname;
	}
	public String getErrorcount() {
		return errorcount;
	}
	public String getErrorip() {
		return errorip;
	}
	public String getErrortime() {
		return errortime;
	}
	public String getHeadPath() {
		return headPath;
	}
	public String getLastloginip() {
		return lastloginip;
	}
	public String getLastlogintime() {
		return lastlogintime;
	}
	public String getLogincount() {
		return logincount;
	}
	public String getName() {
		return name;
	}
	public String getNickname() {
		return nickname;
	}
	public String getPassword() {
		return password;
	}
	public String getPfid() {
		return pfid;
	}
	public String getRegisterip() {
		return registerip;
	}
	public String getRegistertime() {
		return registertime;
	}
	public String getRemark() {
		return remark;
	}
	public int getRole() {
		return role;
	}
	public int getRoleLevel() {
		return roleLevel;
	}
	public String getRoleName() {
		return roleName;
	}
	public String getRoleid() {
		return roleid;
	}
	public String getSchoolid() {
		return schoolid;
	}
	public String getSchoolname() {
		return schoolname;
	}
	public String getSex() {
		return sex;
	}
	public String getStatus() {
		return status;
	}
	public String getStypeid() {
		return stypeid;
	}
	public String getToken() {
		return token;
	}
	public String getUserkey() {
		return userkey;
	}
	public String getUsername() {
		return username;
	}
	public String getUuid() {
		return uuid;
	}
	
	public boolean isTourClass() {
		return isTourClass;
	}
	
	/**
	 * On the first call, or after setmUser(null), this stores a new empty UserBean in mUser, so
	 * role is 1 and every string is null. Later calls return that same object until setmUser
	 * replaces it.
	 */
	public static UserBean getInstance() {
		if (mUser == null) {
			mUser = new UserBean();
		}
		return mUser;
	}
	public void setDetailBean(UserDetailBean detailBean) {
		this.detailBean = detailBean;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setEnglishname(String englishname) {
		this.englishname = englishname;
	}
	public void setErrorcount(String errorcount) {
		this.errorcount = errorcount;
	}
	public void setErrorip(String errorip) {
		this.errorip = errorip;
	}
	public void setErrortime(String errortime) {
		this.errortime = errortime;
	}
	public void setHeadPath(String headPath) {
		this.headPath = headPath;
	}
	public void setLastloginip(String lastloginip) {
		this.lastloginip = lastloginip;
	}
	public void setLastlogintime(String lastlogintime) {
		this.lastlogintime = lastlogintime;
	}
	public void setLogincount(String logincount) {
		this.logincount = logincount;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setPfid(String pfid) {
		this.pfid = pfid;
	}
	public void setRegisterip(String registerip) {
		this.registerip = registerip;
	}
	public void setRegistertime(String registertime) {
		this.registertime = registertime;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setRole(int role) {
		this.role = role;
	}
	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}
	public void setSchoolid(String schoolid) {
		this.schoolid = schoolid;
	}
	public void setSchoolname(String schoolname) {
		this.schoolname = schoolname;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setStypeid(String stypeid) {
		this.stypeid = stypeid;
	}
	public void setToken(String token) {
		this.token = token;
	}
	
	public void setTourClass(boolean isTourClass) {
		this.isTourClass = isTourClass;
	}
	
	public void setUserkey(String userkey) {
		this.userkey = userkey;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
