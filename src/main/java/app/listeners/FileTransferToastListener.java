/*
 * Dialog button handler for FileTransferActivity that only shows a short toast with the
 * retry-network-failed string; it starts no retry itself.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.FileTransferActivity;

public class FileTransferToastListener implements DialogInterface.OnClickListener {

    public final FileTransferActivity activity;
    public FileTransferToastListener(FileTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(activity.context, activity.getString(R.string.retry_net_failed), Toast.LENGTH_SHORT).show();
    }
}
