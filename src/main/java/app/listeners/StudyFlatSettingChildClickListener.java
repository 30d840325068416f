/*
 * Opens StudyFlatSettingActivity for the list item whose child view was tapped.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenribex.padjiaoxue.activity.StudyFlatActivity;
import com.zenribex.padjiaoxue.activity.StudyFlatSettingActivity;

/**
 * 学习平台列表项点击监听器（跳转设置页面）
 */
public class StudyFlatSettingChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    private final StudyFlatActivity activity;

    public StudyFlatSettingChildClickListener(StudyFlatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item at position in activity.items goes to the settings screen as the "bean" extra.
        Intent intent = new Intent(activity.context, StudyFlatSettingActivity.class);
        // The item type must be Serializable or Parcelable for putExtra to accept it, and position
        // must be a valid index into activity.items.
        intent.putExtra("bean", activity.items.get(position));
        // The tapped view is not checked, so any child click registered on the adapter opens
        // settings.
        activity.startActivity(intent);
    }
}
