/*
 * Holds two public lists of WorkAnnexEntity items; both stay null until something assigns them.
 */
package com.zenribex.padjiaoxue.bean;

import java.io.Serializable;
import java.util.List;

public class AnnexListEntity implements Serializable{
	public List<WorkAnnexEntity> answerList;//学生作答

	public List<WorkAnnexEntity> correctList;
}
