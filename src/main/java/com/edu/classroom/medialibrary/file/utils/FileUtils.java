/*
 * Static file helpers. One finds a file's size and creates the file if it is missing. Two turn a
 * byte count into a B/KB/MB/GB label in 1024-based steps, one with two decimals and one with none.
 * One maps a path's suffix to a drawable id. The methods share no state.
 */
package com.edu.classroom.medialibrary.file.utils;

import android.util.Log;

import app.bus.MediaUtils;

import com.edu.classroom.medialibrary.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;

public class FileUtils {

  static {
    // Runs once when the class is first initialized; if the library cannot be found, loadLibrary
    // throws UnsatisfiedLinkError and the class fails to load.
    System.loadLibrary("fileutils2");
  }

  public static int defaultSize = 10;
  public static int defaultCount = 10;

  /**
   * 取得文件大小
   */
  public static long getFileSize(File f) throws IOException {
    // An existing file gives the stream's available() count. A missing file is created empty and
    // logged, and 0 is returned; createNewFile throws IOException when the file cannot be created.
    if (f.exists()) {
      try (FileInputStream fis = new FileInputStream(f)) {
        return fis.available();
      }
    } else {
      f.createNewFile();
      Log.e("获取文件大小", "文件不存在!");
    }

    return 0;
  }


  public static String formatSizePrecise(long size) {
    DecimalFormat df = new DecimalFormat("#.00");
    String fileSizeString = "";
    // Steps are powers of 1024. With "#.00", 1536 gives 1536 / 1024 = 1.5 and prints "1.50KB".
    // Zero is handled first so it reads "0B" rather than ".00B".
    if (size == 0) {
      return "0B";
    } else if (size < 1024) {
      fileSizeString = df.format((double) size) + "B";
    } else if (size < 1048576) {
      fileSizeString = df.format((double) size / 1024) + "KB";
    } else if (size < 1073741824) {
      fileSizeString = df.format((double) size / 1048576) + "MB";
    } else {
      fileSizeString = df.format((double) size / 1073741824) + "GB";
    }
    return fileSizeString;
  }

  public static String formatSizeRounded(long size) {
    // DecimalFormat rounds half-even by default, so 1536 (1.5KB) prints "2KB" and 2560 (2.5KB)
    // also prints "2KB".
    DecimalFormat df = new DecimalFormat("#");
    String fileSizeString = "";
    if (size == 0) {
      return "0B";
    } else if (size < 1024) {
      fileSizeString = df.format((double) size) + "B";
    } else if (size < 1048576) {
      fileSizeString = df.format((double) size / 1024) + "KB";
    } else if (size < 1073741824) {
      fileSizeString = df.format((double) size / 1048576) + "MB";
    } else {
      fileSizeString = df.format((double) size / 1073741824) + "GB";
    }
    return fileSizeString;
  }

  public static int getFileIconResId(String path, boolean isSmall) {
    int resId;
    String type = MediaUtils.getSuffix(path);
    // Matches ignore case, so "PDF" counts as "pdf". Any other suffix gets the large PDF icon,
    // even when isSmall is true.
    if ("pdf".equalsIgnoreCase(type)) {
      resId = R.drawable.svg_type_pdf;
      if (isSmall) resId = R.drawable.svg_type_pdf_small;
    } else if ("doc".equalsIgnoreCase(type) || "docx".equalsIgnoreCase(type)) {
      resId = R.drawable.svg_type_doc;
      if (isSmall) resId = R.drawable.svg_type_doc_small;
    } else if ("xls".equalsIgnoreCase(type) || "xlsx".equalsIgnoreCase(type)) {
      resId = R.drawable.svg_type_xls;
      if (isSmall) resId = R.drawable.svg_type_xls_small;
    } else if ("ppt".equalsIgnoreCase(type) || "pptx".equalsIgnoreCase(type)) {
      resId = R.drawable.svg_type_ppt;
      if (isSmall) resId = R.drawable.svg_type_ppt_small;
    } else if ("txt".equalsIgnoreCase(type)) {
      resId = R.drawable.svg_type_txt;
      if (isSmall) resId = R.drawable.svg_type_txt_small;
    } else if ("mp3".equalsIgnoreCase(type) || "wma".equalsIgnoreCase(type)) {
      resId = R.drawable.svg_type_audio;
      if (isSmall) resId = R.drawable.svg_type_audio_small;
    } else {
      resId = R.drawable.svg_type_pdf;
    }
    return resId;
  }

}
