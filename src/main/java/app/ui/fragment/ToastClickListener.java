/*
 * Dialog button handler that only shows a short toast with the location-service message. It leaves
 * the dialog alone and ignores the button index.
 */
package app.ui.fragment;

import android.content.DialogInterface;
import android.widget.Toast;

import com.zenribex.padjiaoxue.R;

public class ToastClickListener implements DialogInterface.OnClickListener {
    public final NoticeFragment host;

    public ToastClickListener(NoticeFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(host.context, host.getString(R.string.location_service_cannot_support_un_started), Toast.LENGTH_SHORT).show();
    }
}
