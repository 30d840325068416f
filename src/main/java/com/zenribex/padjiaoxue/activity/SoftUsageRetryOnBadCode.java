/*
 * Delayed retry posted when the server answers with a code other than 200; it resends the usage
 * data unless it is already reported.
 */
package com.zenribex.padjiaoxue.activity;

public class SoftUsageRetryOnBadCode implements Runnable {
    public final SoftUsageSaveCallback callback;

    public SoftUsageRetryOnBadCode(SoftUsageSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!callback.activity.reported && callback.markReported) {
            callback.activity.saveSoftUsage(callback.softData, true);
        }
    }
}
