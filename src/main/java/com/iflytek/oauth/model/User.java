package com.iflytek.oauth.model;

// A signed-in passport user: one row of the User table.
public class User {
    public String loginName = "";
    public String tgt = "";
    public long time;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getTgt() {
        return tgt;
    }

    public void setTgt(String tgt) {
        this.tgt = tgt;
    }
}
