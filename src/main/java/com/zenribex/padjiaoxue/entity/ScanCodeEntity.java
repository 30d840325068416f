package com.zenribex.padjiaoxue.entity;

import java.io.Serializable;

/**
 * Data of the MQTT "scancode" answer: the password the PC client logs in with.
 */
public class ScanCodeEntity implements Serializable {

    private String password;

    public void setPassword(String password) {
        this.password = password;
    }
}
