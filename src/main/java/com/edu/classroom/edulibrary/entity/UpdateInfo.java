/*
 * Serializable description of an update target: a package name, a first-version string and an
 * integer version code, with toString for logs and toJson for a JSON form.
 */
package com.edu.classroom.edulibrary.entity;

import com.google.gson.Gson;

import java.io.Serializable;

public class UpdateInfo implements Serializable {

    private String packagename;

    private String firstversion;

    private int versionCode;

    public String getFirstversion() {
        return firstversion;
    }

    public String getPackagename() {
        return packagename;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setFirstversion(String firstversion) {
        this.firstversion = firstversion;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public String toString() {
        return "UpdateInfo{" +
                "packagename='" + packagename + '\'' +
                ", firstversion='" + firstversion + '\'' +
                ", versionCode=" + versionCode +
                '}';
    }

    /**
     * Builds a fresh Gson per call; with default settings the keys are the field names, e.g.
     * {"packagename":"a","firstversion":"1","versionCode":2}, and null strings are left out.
     */
    public String toJson(){
        Gson gson = new Gson();

        return  gson.toJson(this);
    }


}
