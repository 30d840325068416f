package com.edu.classroom.medialibrary.file.utils;

import android.content.Context;

import app.net.ApiClient;

import java.io.File;
import java.util.Locale;

/**
 * File helpers shared by the file lists: icon by name, MIME type by suffix, open in another app.
 */
public class MediaFileUtils {

    /** Suffix and MIME type of the files the app lists. */
    public static String[][] fileTypes = {
            {".jpg", "image/jpeg"}, {".jpeg", "image/jpeg"}, {".png", "image/png"}, {".bmp", "image/bmp"},
            {".gif", "image/gif"}, {".mp4", "video/mp4"}, {".mov", "video/quicktime"}, {".mp3", "audio/mpeg"},
            {".wma", "audio/x-ms-wma"}, {".pdf", "application/pdf"}, {".txt", "text/plain"},
            {".doc", "application/msword"},
            {".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
            {".xls", "application/vnd.ms-excel"},
            {".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
            {".ppt", "application/vnd.ms-powerpoint"},
            {".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"}};

    public static int getFileIconResId(String name, boolean isSmall) {
        return FileUtils.getFileIconResId(name, isSmall);
    }

    /** MIME type from the file's suffix, any type when unknown. */
    public static String getMimeType(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String[] type : fileTypes) {
            if (name.endsWith(type[0])) {
                return type[1];
            }
        }
        return "*/*";
    }

    public static void openFile(Context context, String path) {
        ApiClient.openFile(context, path);
    }
}
