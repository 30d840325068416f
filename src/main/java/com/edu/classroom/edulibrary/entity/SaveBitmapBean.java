/*
 * Shared holder of a list of string keys and a list of Bitmaps, reached through getInstance, which
 * creates the one instance on its first call and returns that same instance afterwards.
 */
package com.edu.classroom.edulibrary.entity;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;

public class SaveBitmapBean implements Serializable {

    /**
     * Getters hand out these live lists, so callers add and remove in place; nothing here keeps
     * the two lists the same length.
     */
    private ArrayList<String> keyList = new ArrayList<>();
    private ArrayList<Bitmap> bitmapList = new ArrayList<>();
    private static SaveBitmapBean mBitmapBean;

    public static SaveBitmapBean getInstance() {
        if (mBitmapBean == null) {
            mBitmapBean = new SaveBitmapBean();
        }
        return mBitmapBean;
    }

    public ArrayList<Bitmap> getBitmapList() {
        return bitmapList;
    }

    public ArrayList<String> getKeyList() {
        return keyList;
    }

    /**
     * Setters swap the whole list reference, so lists fetched earlier no longer reflect this
     * instance.
     */
    public void setBitmapList(ArrayList<Bitmap> bitmapList) {
        this.bitmapList = bitmapList;
    }

    public void setKeyList(ArrayList<String> keyList) {
        this.keyList = keyList;
    }
}
