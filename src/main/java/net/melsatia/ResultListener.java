/*
 * Callbacks for a preparation step, completion with string data, and okgo progress.
 */
package net.melsatia;

import com.lzy.okgo.model.Progress;

public interface ResultListener {
    void onPrepare();

    void onComplete(String data);

    void onProgress(Progress progress);
}
