package app.listeners;

import com.zenribex.padjiaoxue.activity.CourseDetailsActivity;

/**
 * Neither method touches the activity or the strings it receives.
 */
public class CourseDetailsCallback implements b.i.b.a.c_2 {
    public CourseDetailsCallback(CourseDetailsActivity activity) {
    }

    @Override
    public void a(String[] strings) {
    }

    @Override
    public void b(String[] strings) {
    }
}
