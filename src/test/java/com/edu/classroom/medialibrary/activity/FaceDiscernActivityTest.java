package com.edu.classroom.medialibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.bus.DeviceUtils;
import app.bus.RxBus;

import com.edu.classroom.medialibrary.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The face check on the pad's front camera (landscape 1024x768); the liveness SDK is the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class FaceDiscernActivityTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void nineStepsPassOnAFaceInTheCircleAndPostSuccess() {
        DeviceUtils.screenHeight = app.getResources().getDisplayMetrics().heightPixels;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(1, front);
        List<Object> bus = new ArrayList<>();
        RxBus.getInstance().subject.subscribe(bus::add);
        FaceDiscernActivity check = Robolectric.buildActivity(FaceDiscernActivity.class).setup().get();
        SurfaceView surface = check.findViewById(R.id.surfaceView);
        SurfaceHolder holder = surface.getHolder();
        for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(holder);
        Camera.Size size = check.camera.getParameters().getPreviewSize();
        assertEquals(640, size.width);
        byte[] face = new byte[size.width * size.height * 3 / 2];
        new Random(1).nextBytes(face);
        // no face: a dark frame
        shadowOf(check.camera).invokePreviewCallback(new byte[face.length]);
        assertEquals(0, check.stepCount);
        for (int i = 0; i < 8; i++) {
            shadowOf(check.camera).invokePreviewCallback(face);
        }
        assertEquals(app.getString(R.string.please_turn_your_head_slowly_to_the_bottom), check.tipsView.getText().toString());
        shadowOf(check.camera).invokePreviewCallback(face);
        assertTrue(check.isFinishing());
        // frames that still arrive before the screen is gone announce nothing more
        shadowOf(check.camera).invokePreviewCallback(face);
        assertEquals(1, Collections.frequency(bus, "faceCollectionSuccess"));
    }
}
