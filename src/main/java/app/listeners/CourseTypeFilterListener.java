/*
 * Reacts to the course type filter on the study course screen. A chosen value becomes the
 * activity's typeId, with "all" mapped to an empty string, and the first page is then reloaded.
 * Going back scrolls the list to its top.
 */
package app.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.screen.ScreenListAdapter;
import com.zenribex.padjiaoxue.activity.StudyCourseActivity;

/**
 * 学习课程筛选监听器
 */
public class CourseTypeFilterListener implements ScreenListAdapter.OnScreenSelectListener {

    private final StudyCourseActivity activity;
    private final LinearLayoutManager layoutManager;

    public CourseTypeFilterListener(StudyCourseActivity activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override public void onBackClick() {
        // Scrolls to item 0 with no offset, and turns off stack-from-end so the list lays out from
        // its top.
        layoutManager.scrollToPositionWithOffset(0, 0);
        layoutManager.setStackFromEnd(false);
    }

    @Override public void onItemSelected(String value) {
        if ("all".equals(value)) {
            // "all" is stored as an empty typeId rather than as the literal value.
            activity.typeId = "";
        } else {
            activity.typeId = value;
        }
        StudyCourseActivity.reloadFirstPage(activity);
    }
}
