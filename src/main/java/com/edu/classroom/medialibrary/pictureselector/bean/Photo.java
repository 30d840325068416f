package com.edu.classroom.medialibrary.pictureselector.bean;

/**
 * One picture row of MediaStore: id, file path and size in bytes (0 when not given).
 */
public class Photo {
    public int id;
    public String path;
    public long size;

    public Photo(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public Photo(int id, String path, long size) {
        this(id, path);
        this.size = size;
    }
}
