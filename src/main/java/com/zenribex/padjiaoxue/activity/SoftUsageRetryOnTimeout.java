/*
 * Retry armed when the save request starts, so a request that never lands is resent after 15
 * seconds; the reported flag cancels it.
 */
package com.zenribex.padjiaoxue.activity;

public class SoftUsageRetryOnTimeout implements Runnable {
    public final SoftUsageSaveCallback callback;

    public SoftUsageRetryOnTimeout(SoftUsageSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!callback.activity.reported && callback.markReported) {
            callback.activity.saveSoftUsage(callback.softData, true);
        }
    }
}
