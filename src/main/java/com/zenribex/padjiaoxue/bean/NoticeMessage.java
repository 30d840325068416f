/*
 * Carries one notice: its title, content, type, publish type, creator, creation time, pin flag and
 * read flag. Every member is a plain getter or setter with no checks or conversion, so values keep
 * whatever form the caller or deserializer gives them.
 */
package com.zenribex.padjiaoxue.bean;

import java.io.Serializable;

/**
 * 通知消息实体类
 * 
 */
@SuppressWarnings("serial")
public class NoticeMessage implements Serializable {

	private String createName; // 创建人
	private String createTime; // 创建时间
	/**
	 * isTop is an int while noticeReadFlag below is a String, so the two flags must be read in
	 * different ways; an unset isTop is 0.
	 */
	private int isTop; // 是否置顶
	private String noticeContent; // 通知内容
	/**
	 * noticeId is a String here, unlike the int id fields in other beans of this package.
	 */
	private String noticeId; // 通知id
	private String noticeReadFlag; // 是否已读
	private String noticeTitle; // 通知标题
	private String noticeType; // 通知类型
	private String publishType; // 发布类型

	public String getCreateName() {
		return createName;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getIsTop() {
		return isTop;
	}

	public String getNoticeContent() {
		return noticeContent;
	}

	public String getNoticeId() {
		return noticeId;
	}

	public String getNoticeReadFlag() {
		return noticeReadFlag;
	}

	public String getNoticeTitle() {
		return noticeTitle;
	}

	public String getNoticeType() {
		return noticeType;
	}

	public String getPublishType() {
		return publishType;
	}

	public void setCreateName(String createName) {
		this.createName = createName;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setIsTop(int isTop) {
		this.isTop = isTop;
	}

	public void setNoticeContent(String noticeContent) {
		this.noticeContent = noticeContent;
	}

	public void setNoticeId(String noticeId) {
		this.noticeId = noticeId;
	}

	public void setNoticeReadFlag(String noticeReadFlag) {
		this.noticeReadFlag = noticeReadFlag;
	}

	public void setNoticeTitle(String noticeTitle) {
		this.noticeTitle = noticeTitle;
	}

	public void setNoticeType(String noticeType) {
		this.noticeType = noticeType;
	}

	public void setPublishType(String publishType) {
		this.publishType = publishType;
	}


}
