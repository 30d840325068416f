package app.listeners;

import android.view.View;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.StudyFlatNetWorkActivity;
import com.zenribex.padjiaoxue.bean.StudyFlatWhitenetBean;

import java.util.HashMap;

import app.dialog.AddNetDialog;
import app.net.ApiClient;
import b.e.a.a.a.b_2;
import common.AppUtils;

/**
 * Row click handler; position indexes activity.netList, so that list must match the adapter rows.
 */
public class StudyFlatItemClickListener implements b_2.b_3 {
    public final StudyFlatNetWorkActivity activity;

    public StudyFlatItemClickListener(StudyFlatNetWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void k(b_2 adapter, View view, int position) {
        if (view.getId() == R.id.delete_net_of_template) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", activity.netList.get(position).getId());
            // The position goes with the callback so the same row can be removed once the delete
            // succeeds.
            ApiClient.post(activity.context, "/edu/operationpad/del/pad/whitenet", activity.user.getToken(),
                    AppUtils.toJson(map), new StudyFlatDeleteCallback(activity, position));
        } else {
            // Any other click opens the dialog in edit mode, filled from the tapped entry.
            activity.dialogShowing = true;
            AddNetDialog addNetDialog = new AddNetDialog(activity.context);
            StudyFlatWhitenetBean studyFlatWhitenetBean = activity.netList.get(position);
            addNetDialog.netBean = studyFlatWhitenetBean;
            addNetDialog.nameText.setText(studyFlatWhitenetBean.getNetName());
            addNetDialog.addressText.setText(studyFlatWhitenetBean.getNetAddress());
            addNetDialog.titleText.setText(R.string.update_net_of_template);
            addNetDialog.updateConfirmButton();
            addNetDialog.show();
        }
    }
}
