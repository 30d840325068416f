/*
 * Opens a finished transfer's file when its row is clicked. Clicks that come sooner than the
 * host's refreshInterval after the last accepted click are ignored.
 */
package app.ui.fragment;

import app.adapter.TransferProgressAdapter;
import app.net.ApiClient;
import com.zenribex.padjiaoxue.service.FileTransferService;

public class ProgressThrottleListener implements TransferProgressAdapter.TransferActionListener {
    public final TransferFragment host;

    @Override
    public void onRetryClick(int position) {
    }

    public ProgressThrottleListener(TransferFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onItemClick(int position) {
        long now = System.currentTimeMillis();
        // With refreshInterval 1000 and an accepted click at time 5000, a click at 5400 is dropped
        // and one at 6000 opens the file.
        if (now - this.host.lastUpdateTime >= this.host.refreshInterval) {
            this.host.lastUpdateTime = now;
            String filePath = FileTransferService.finished.get(position).getPath();
            ApiClient.openFile(this.host.context, filePath);
        }
    }
}
