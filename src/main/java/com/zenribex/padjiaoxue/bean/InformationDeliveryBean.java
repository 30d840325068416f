/*
 * Holds one message to be delivered to a list of devices: its school, creator and editor, time
 * window, text, status, type, cycle count and action. Callers fill it through the setters and then
 * call toJson to get the JSON text. The getters and setters only read and write fields and do no
 * checks or conversion.
 */
package com.zenribex.padjiaoxue.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 *  消息实体类
 *
 */

public class InformationDeliveryBean implements Serializable{

    private int id; // 消息id
    private String schoolid; // 学校id
    private String creator; // 创建人
    private String updator; // 修改人
    /**
     * addtime, begintime and endtime are plain strings, so their format is whatever the caller
     * sets; nothing here parses or compares them.
     */
    private String addtime;
    private String begintime;  // 开始时间
    private String endtime;    // 结束时间
    private String messageinfo; // 消息内容
    private int messagestatus;
    private int messageType;
    private int cycletimes;
    private String action;
    /**
     * Gson writes this list as a JSON array of strings; if it is left null, Gson's default leaves
     * the key out.
     */
    private List<String> deviceserialsList; // 设备编码list

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public int getCycletimes() {
        return cycletimes;
    }

    public void setCycletimes(int cycletimes) {
        this.cycletimes = cycletimes;
    }

    public List<String> getDeviceserialsList() {
        return deviceserialsList;
    }

    public void setDeviceserialsList(List<String> deviceserialsList) {
        this.deviceserialsList = deviceserialsList;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getMessageinfo() {
        return messageinfo;
    }

    public void setMessageinfo(String messageinfo) {
        this.messageinfo = messageinfo;
    }

    public int getMessagestatus() {
        return messagestatus;
    }

    public void setMessagestatus(int messagestatus) {
        this.messagestatus = messagestatus;
    }

    public String getSchoolid() {
        return schoolid;
    }

    public void setSchoolid(String schoolid) {
        this.schoolid = schoolid;
    }

    public String getUpdator() {
        return updator;
    }

    public void setUpdator(String updator) {
        this.updator = updator;
    }

    /**
     * Builds a new Gson on each call and writes every non-static field under its Java field name,
     * so messageType keeps its capital T and cycletimes stays all lower case. With Gson's
     * defaults, null strings and a null list are dropped from the output, while unset ints still
     * appear as 0.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
