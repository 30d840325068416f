/*
 * Groups a list of ControlOperationScreenLockBean entries, a list of equipment serials and an int
 * lockTime, and can turn them into JSON.
 */
package com.zenribex.padjiaoxue.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("serial")
public class TimingLockBean implements Serializable{

	private List<ControlOperationScreenLockBean> controlOperationScreenLocks;
	private List<String> equipmentSn;
	/**
	 * The unit of lockTime is not fixed here; it is 0 when unset.
	 */
	private int lockTime;
	public List<ControlOperationScreenLockBean> getControlOperationScreenLocks() {
		return controlOperationScreenLocks;
	}
	public List<String> getEquipmentSn() {
		return equipmentSn;
	}
	public int getLockTime() {
		return lockTime;
	}
	public void setControlOperationScreenLocks(
			List<ControlOperationScreenLockBean> controlOperationScreenLocks) {
		this.controlOperationScreenLocks = controlOperationScreenLocks;
	}
	public void setEquipmentSn(List<String> equipmentSn) {
		this.equipmentSn = equipmentSn;
	}
	public void setLockTime(int lockTime) {
		this.lockTime = lockTime;
	}
	/**
	 * Gson nests each ControlOperationScreenLockBean under controlOperationScreenLocks, using that
	 * class's own field names. By default it omits null lists.
	 */
	public String toJson() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}
}
