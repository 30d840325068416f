package app.listeners;

import android.view.View;

import b.e.a.a.a.b_2;
import com.zenribex.padjiaoxue.activity.AssignWorkActivity;

/**
 * 布置作业-附件移除监听器
 */
public class AssignWorkRemoveListener implements b_2.b_3 {

    private final AssignWorkActivity activity;

    public AssignWorkRemoveListener(AssignWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void k(b_2 adapter, View view, int position) {
        activity.annexAdapter.g(position);
        activity.annexAdapter.notifyDataSetChanged();
        // updateSubmitEnabled runs last, after the adapter has been refreshed.
        activity.updateSubmitEnabled();
    }
}
