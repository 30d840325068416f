/*
 * Envelope for outgoing MQTT messages: each instance stamps an id and fixed platform and source
 * values, and toJson turns its instance fields into JSON through Gson.
 */
package com.zenribex.padjiaoxue.mqtt.entity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.Date;

public class MqttMsgProtocol implements Serializable {
    /**
     * Epoch milliseconds at construction, as a decimal string, so two messages built in the same
     * millisecond share an id.
     */
    private String id = Long.toString(new Date().getTime()) ;
    private String platform = "android";
    private String source = MqttMsgProtocol.SOURCE_PAD;
    private String type;
    private String action;
    private Object sender;
    private Object data;

    public static final String SOURCE_APP = "app";
    public static final String SOURCE_PAD = "pad";

    public MqttMsgProtocol(String type,String action,Object sender,Object data) {
        this.type = type;
        this.action = action;
        this.sender = sender;
        this.data = data;
    }

    /**
     * Gson skips the static constants and, by default, null fields, so data = null leaves out the
     * data key.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
