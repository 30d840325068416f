package app.listeners;

import android.view.View;

import b.e.a.a.a.b_2;
import com.zenribex.padjiaoxue.activity.CorrectWorkActivity;

/**
 * Removes a chosen correction file when its mark is tapped, then updates the send button.
 */
public class CorrectWorkRemoveListener implements b_2.b_3 {
    public final CorrectWorkActivity activity;

    public CorrectWorkRemoveListener(CorrectWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void k(b_2 adapter, View view, int position) {
        activity.scoreFiles.remove(position);
        activity.correctFileAdapter.notifyDataSetChanged();
        CorrectWorkActivity.updateSendEnabled(activity);
    }
}
