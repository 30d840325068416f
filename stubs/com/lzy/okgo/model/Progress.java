// Stand-in for OkGo's Progress (com.lzy.okgo, not served by a registry): state of one download.
package com.lzy.okgo.model;

import java.io.Serializable;

public class Progress {

    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    public float fraction;
    public long totalSize = -1;
    public long currentSize;
    public int status = NONE;
    public Serializable extra1;
    public Serializable extra2;
    public Serializable extra3;
}
