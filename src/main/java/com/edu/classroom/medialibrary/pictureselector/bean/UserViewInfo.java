package com.edu.classroom.medialibrary.pictureselector.bean;

import album.model.ImageRef;

import java.util.List;

/**
 * One picture of the picker grid; url and path are the same local file path.
 */
public class UserViewInfo {
    public String url;
    public String path;
    public List<ImageRef> imageRefList;

    public UserViewInfo(String path) {
        this.url = path;
        this.path = path;
    }
}
