/*
 * Holds a correction submission in public fields, and toJson serializes them into a JSON string
 * with a fresh Gson on each call.
 */
package com.zenribex.padjiaoxue.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class CommitCorrectWorkEntity implements Serializable{
	public int workId;
	public String stuId;
	public int workLevel;
	public String workRemark;
	public double workScore = 0;
	public String[] correctUrl;
	
	public String toJson(){
		Gson gson = new Gson();  
		return gson.toJson(this);  
	}
	
}
