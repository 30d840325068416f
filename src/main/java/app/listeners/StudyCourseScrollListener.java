/*
 * Watches scrolling of a RecyclerView for StudyCourseActivity. It sets the ScreenListAdapter's
 * showBack flag on any scroll with a positive dx. The flag is never cleared here, and the activity
 * argument is not kept.
 */
package app.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.screen.ScreenListAdapter;

import com.zenribex.padjiaoxue.activity.StudyCourseActivity;

public class StudyCourseScrollListener extends RecyclerView.OnScrollListener {
    private final ScreenListAdapter adapter;

    public StudyCourseScrollListener(StudyCourseActivity activity, ScreenListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only LinearLayoutManager and its subclasses, such as GridLayoutManager, pass this check.
        // Any other layout manager leaves showBack untouched.
        if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            // Only horizontal movement toward larger dx counts. Vertical scrolls and scrolls with
            // a negative dx do not set the flag.
            if (dx > 0) {
                adapter.showBack = true;
            }
        }
    }
}
