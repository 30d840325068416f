/*
 * Reacts to the result of starting the camera preview. On success both capture buttons are
 * enabled; on failure both are disabled and a failure toast is shown. In either case the lock
 * overlay is hidden.
 */
package app.camera.listener;

import android.view.View;

import app.bus.MediaUtils;

import com.edu.classroom.medialibrary.R;
import com.edu.classroom.medialibrary.camera.activity.CameraMediaActivity;
import com.edu.classroom.medialibrary.camera.view.CameraPreview;

public class CameraStateListener implements CameraPreview.StartListener {
    public final CameraMediaActivity activity;

    public CameraStateListener(CameraMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartFailed() {
        activity.viewLock.setVisibility(View.GONE);
        activity.takeVideoButton.setEnabled(false);
        activity.takePictureButton.setEnabled(false);
        MediaUtils.showToast(CameraMediaActivity.appContext, R.string.camera_fail);
    }

    @Override
    public void onStarted() {
        activity.takeVideoButton.setEnabled(true);
        activity.takePictureButton.setEnabled(true);
        activity.viewLock.setVisibility(View.GONE);
    }
}
