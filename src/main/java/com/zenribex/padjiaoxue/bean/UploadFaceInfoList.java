/*
 * Wraps a list of UploadFaceInfo entries and can write that list alone as JSON.
 */
package com.zenribex.padjiaoxue.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class UploadFaceInfoList implements Serializable{
    /**
     * The field is public, so it can be changed without going through the setter.
     */
    public List<UploadFaceInfo> faceLibraryList;

    public List<UploadFaceInfo> getFaceLibraryList() {
        return faceLibraryList;
    }

    public void setFaceLibraryList(List<UploadFaceInfo> faceLibraryList) {
        this.faceLibraryList = faceLibraryList;
    }
    /**
     * Only the list is serialized, so the output is a bare JSON array with no faceLibraryList key.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(faceLibraryList);
    }

}
