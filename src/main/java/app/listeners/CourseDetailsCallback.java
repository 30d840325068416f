/*
 * Serves as the permission listener for CourseDetailsActivity. The constructor does not store the
 * activity, and both the granted handler and the denied handler have empty bodies.
 */
package app.listeners;

import com.zenribex.padjiaoxue.activity.CourseDetailsActivity;

public class CourseDetailsCallback implements com.github.dfqin.grantor.PermissionListener {
    public CourseDetailsCallback(CourseDetailsActivity activity) {
    }

    @Override
    public void permissionGranted(String[] strings) {
    }

    @Override
    public void permissionDenied(String[] strings) {
    }
}
