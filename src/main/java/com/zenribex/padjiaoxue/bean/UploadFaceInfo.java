/*
 * Collects one user's face photo entry through setters only. It has no getters, so this class
 * gives no direct way to read the values back, and it is Serializable.
 */
package com.zenribex.padjiaoxue.bean;

import java.io.Serializable;

/**
 * One face photo of a user for the face library.
 */
public class UploadFaceInfo implements Serializable {
    private String name;
    private String userId;
    private String schoolId;
    private String schoolName;
    /**
     * identity and type are primitive ints, so an entry built without calling their setters
     * carries 0 for both.
     */
    private int identity;
    private int type;
    /**
     * photoOnePath and photoOneRepath are two independent strings; neither setter derives one from
     * the other.
     */
    private String photoOnePath;
    private String photoOneRepath;

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPhotoOnePath(String photoOnePath) {
        this.photoOnePath = photoOnePath;
    }

    public void setPhotoOneRepath(String photoOneRepath) {
        this.photoOneRepath = photoOneRepath;
    }
}
