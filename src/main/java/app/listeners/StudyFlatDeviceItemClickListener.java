/*
 * Opens the device-detail screen for the tapped device, passing that device's item from
 * activity.items.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.zenribex.padjiaoxue.activity.StudyFlatActivity;
import com.zenribex.padjiaoxue.activity.StudyFlatDeviceDetailActivity;

public class StudyFlatDeviceItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final StudyFlatActivity activity;

    public StudyFlatDeviceItemClickListener(StudyFlatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(activity.context, StudyFlatDeviceDetailActivity.class);
        // The item goes under the key "bean", which the detail screen must read with the same key;
        // its type must be Serializable or Parcelable for this overload.
        intent.putExtra("bean", activity.items.get(position));
        activity.startActivity(intent);
    }
}
