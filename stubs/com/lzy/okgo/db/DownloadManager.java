// Stand-in for OkGo's DownloadManager (com.lzy.okgo, not served by a registry): the download records,
// kept in memory for the app run (the library keeps them in SQLite).
package com.lzy.okgo.db;

import com.lzy.okgo.model.Progress;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class DownloadManager {

    private static final DownloadManager instance = new DownloadManager();

    public final LinkedHashMap<String, Progress> records = new LinkedHashMap<>();

    public static DownloadManager getInstance() {
        return instance;
    }

    public synchronized void replace(Progress progress) {
        records.put(progress.tag, progress);
    }

    public synchronized void delete(String tag) {
        records.remove(tag);
    }

    public List<Progress> getDownloading() {
        return list(false);
    }

    public List<Progress> getFinished() {
        return list(true);
    }

    private synchronized List<Progress> list(boolean finished) {
        List<Progress> list = new ArrayList<>();
        for (Progress p : records.values()) {
            if ((p.status == Progress.FINISH) == finished) list.add(p);
        }
        return list;
    }
}
