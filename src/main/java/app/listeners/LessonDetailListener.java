package app.listeners;

import app.adapter.LessonCourseAdapter;

/**
 * Listener put on the theme's course list: the adapter reaches the activity through outer and
 * passes its own adapter to the delete dialog.
 */
public class LessonDetailListener implements LessonCourseAdapter.LessonCourseListener {
    public final LessonCourseCallback outer;
    public final LessonCourseAdapter adapter;

    public LessonDetailListener(LessonCourseCallback outer, LessonCourseAdapter adapter) {
        this.outer = outer;
        this.adapter = adapter;
    }
}
