package app.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenribex.padjiaoxue.activity.CorrectWorkActivity;

/**
 * Removes a chosen correction file when its mark is tapped, then updates the send button.
 */
public class CorrectWorkRemoveListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final CorrectWorkActivity activity;

    public CorrectWorkRemoveListener(CorrectWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        activity.scoreFiles.remove(position);
        activity.correctFileAdapter.notifyDataSetChanged();
        CorrectWorkActivity.updateSendEnabled(activity);
    }
}
