package com.iflytek.oauth.config;

// SDK settings, filled in when the SDK is set up.
public class Constant {
    public static String PASSPORT = "";
    public static String APPKEY = "";
    public static String themeType = "1";
    public static String USER_NAME = "";
}
