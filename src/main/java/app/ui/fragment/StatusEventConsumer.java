/*
 * Reacts to string status events for TransferFragment. "complete" refreshes both the download and
 * upload lists, "progress" and "add" refresh only the uploads, and any other string is just
 * logged.
 */
package app.ui.fragment;

import android.util.Log;

public class StatusEventConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final TransferFragment host;

    public StatusEventConsumer(TransferFragment fragment) {
        host = fragment;
    }

    @Override
    public void accept(Object o) {
        String s = (String) o;
        Log.e("registerRxBus", s);
        if ("complete".equals(s)) {
            host.refreshDownloadList();
            host.refreshUploadList();
        } else if ("progress".equals(s)) {
            host.refreshUploadList();
        } else if ("add".equals(s)) {
            host.refreshUploadList();
        }
    }
}
