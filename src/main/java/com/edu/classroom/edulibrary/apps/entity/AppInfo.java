/*
 * Plain data holder describing one app entry: package name, display name, an icon as a resource id
 * and a Drawable, a platform type taken from the two constants, and two flags. State is set
 * through the full constructor or the setters and read back through the getters.
 */
package com.edu.classroom.edulibrary.apps.entity;

import android.graphics.drawable.Drawable;

public class AppInfo {
    /**
     * Values for appType; the int field is not checked against them, so any other number can be
     * stored.
     */
    public static final int ANDROID_APP = 0;

    public static final int WINDOWS_APP = 1;

    /**
     * Boxed so it can stay null when no resource is given, in which case getResId returns null.
     */
    private Integer resId;

    private Drawable image;

    private String packageName;

    private String appName;

    private int appType;

    private boolean isSelfApp; // 是否系统默认app

    /**
     * Public and left out of both constructors and toString, so it starts false and is read or
     * written directly.
     */
    public boolean isSelected; // 当前app是否被选中

    public Integer getResId() {
        return resId;
    }

    public void setResId(Integer resId) {
        this.resId = resId;
    }

    public Drawable getImage() {
        return image;
    }

    public void setImage(Drawable image) {
        this.image = image;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public boolean isSelfApp() {
        return isSelfApp;
    }

    public void setSelfApp(boolean selfApp) {
        isSelfApp = selfApp;
    }

    @Override
    public String toString() {
        return "AppInfo{" +
                "resId=" + resId +
                ", image=" + image +
                ", packageName='" + packageName + '\'' +
                ", appName='" + appName + '\'' +
                ", appType=" + appType +
                ", isSelfApp=" + isSelfApp +
                '}';
    }

    public AppInfo() {

    }

    /**
     * Parameter order differs from field order: packageName and appName come first, then resId and
     * image.
     */
    public AppInfo(String packageName, String appName, Integer resId, Drawable image, int appType, boolean isSelfApp) {
        this.resId = resId;
        this.image = image;
        this.packageName = packageName;
        this.appName = appName;
        this.appType = appType;
        this.isSelfApp = isSelfApp;
    }
}
