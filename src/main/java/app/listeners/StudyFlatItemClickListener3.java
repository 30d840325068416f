package app.listeners;

import android.content.Intent;
import android.view.View;

import b.e.a.a.a.b_2;
import com.zenribex.padjiaoxue.activity.StudyFlatActivity;
import com.zenribex.padjiaoxue.activity.StudyFlatSettingActivity;

/**
 * 学习平台列表项点击监听器（跳转设置页面）
 */
public class StudyFlatItemClickListener3 implements b_2.b_3 {

    private final StudyFlatActivity activity;

    public StudyFlatItemClickListener3(StudyFlatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void k(b_2 adapter, View view, int position) {
        // The item at position in activity.items goes to the settings screen as the "bean" extra.
        Intent intent = new Intent(activity.context, StudyFlatSettingActivity.class);
        intent.putExtra("bean", activity.items.get(position));
        activity.startActivity(intent);
    }
}
