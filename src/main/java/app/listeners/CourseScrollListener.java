/*
 * Watches scrolling of a course list and sets the screen filter adapter's showBack flag once the
 * list has moved horizontally toward its end. The activity passed to the constructor is not kept.
 */
package app.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.screen.ScreenListAdapter;

import com.zenribex.padjiaoxue.activity.StudyCourseActivity;

public class CourseScrollListener extends RecyclerView.OnScrollListener {

    public final ScreenListAdapter listener;

    public CourseScrollListener(StudyCourseActivity activity, ScreenListAdapter listener) {
        this.listener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            manager.findFirstVisibleItemPosition();
            // Only a positive dx sets the flag. Vertical or leftward scrolling leaves it as it is,
            // and nothing here clears it.
            if (dx > 0) {
                listener.showBack = true;
            }
        }
    }
}
