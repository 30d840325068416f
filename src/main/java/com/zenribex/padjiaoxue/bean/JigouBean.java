package com.zenribex.padjiaoxue.bean;

/**
 * Passport validateTgt answer; data is the organisation user's openId.
 */
public class JigouBean {
    private int code;
    private String data;

    public String getData() {
        return data;
    }
}
