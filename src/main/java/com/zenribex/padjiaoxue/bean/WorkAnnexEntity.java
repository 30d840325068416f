package com.zenribex.padjiaoxue.bean;

import java.io.Serializable;

/**
 * 作业和预习文档附件
 */
public class WorkAnnexEntity implements Serializable{
	/** 
	 * 文件名称
	 */
	public String fileName;
	/** 
	 * 文件路径
	 */
	public String filePath;
}
