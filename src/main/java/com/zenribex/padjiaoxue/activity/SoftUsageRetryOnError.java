/*
 * Delayed retry posted when the save request fails; it resends the same usage data with the flag
 * set, unless success was already recorded.
 */
package com.zenribex.padjiaoxue.activity;

public class SoftUsageRetryOnError implements Runnable {
    public final SoftUsageSaveCallback callback;

    public SoftUsageRetryOnError(SoftUsageSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!callback.activity.reported && callback.markReported) {
            callback.activity.saveSoftUsage(callback.softData, true);
        }
    }
}
