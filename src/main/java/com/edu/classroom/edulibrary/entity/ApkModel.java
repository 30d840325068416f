/*
 * Serializable record of one installable package's metadata: download url, model, a numeric
 * version code plus version-name strings, name, size, package name, upgrade description, update
 * time and an MD5 string. It holds no logic; every field is read and written only through its
 * matching getter and setter.
 */
package com.edu.classroom.edulibrary.entity;

import java.io.Serializable;

public class ApkModel implements Serializable {

    private String url;

    private String app_model;
    /**
     * Only the version code is numeric; every version field after it is a String, so comparing
     * those needs parsing by the caller.
     */
    private int version_code;
    private String app_version1;
    private String app_version2;
    private String app_version3;
    private String app_version_name;
    private String app_name;
    /**
     * Kept as text, so no unit or numeric range is enforced here.
     */
    private String app_size;
    /**
     * A long with no unit fixed by this class; it stays 0 when never set.
     */
    private long updatetime;
    private String package_name;
    private String app_upgrage_desc;

    public String getApp_md5() {
        return app_md5;
    }

    public void setApp_md5(String app_md5) {
        this.app_md5 = app_md5;
    }

    /**
     * Declared after its accessors, which Java allows; it behaves like the other fields.
     */
    private String app_md5;

    public String getApp_model() {
        return app_model;
    }

    public void setApp_model(String app_model) {
        this.app_model = app_model;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_size() {
        return app_size;
    }

    public void setApp_size(String app_size) {
        this.app_size = app_size;
    }

    public String getApp_upgrage_desc() {
        return app_upgrage_desc;
    }

    public void setApp_upgrage_desc(String app_upgrage_desc) {
        this.app_upgrage_desc = app_upgrage_desc;
    }

    public String getApp_version1() {
        return app_version1;
    }

    public void setApp_version1(String app_version1) {
        this.app_version1 = app_version1;
    }

    public String getApp_version2() {
        return app_version2;
    }

    public void setApp_version2(String app_version2) {
        this.app_version2 = app_version2;
    }

    public String getApp_version3() {
        return app_version3;
    }

    public void setApp_version3(String app_version3) {
        this.app_version3 = app_version3;
    }

    public String getApp_version_name() {
        return app_version_name;
    }

    public void setApp_version_name(String app_version_name) {
        this.app_version_name = app_version_name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

}
