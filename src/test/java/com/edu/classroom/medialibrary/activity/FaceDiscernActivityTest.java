/*
 * Tests the face-liveness screen in a landscape, tablet-sized configuration. The first test
 * registers a front camera, opens the screen and fires the surface callbacks to start the preview.
 * It then feeds frames of random bytes as a face and an all-zero frame as no face. It checks the
 * tip text, that a spoken prompt waits for speech to end, that the step count does not advance on
 * a dark frame and that success is posted once on the RxBus. The second test checks which preview
 * size is chosen when a wide size is listed, and that a camera with no size of the needed shape is
 * released.
 */
package com.edu.classroom.medialibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.Camera;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.bus.DeviceUtils;
import app.bus.RxBus;
import app.bus.SystemTts;

import com.edu.classroom.medialibrary.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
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
        // The screen reads the screen height from DeviceUtils, so it is set to this
        // configuration's pixel height before the activity is built.
        DeviceUtils.screenHeight = app.getResources().getDisplayMetrics().heightPixels;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Registers camera id 1 as front-facing before the screen opens a camera.
        org.robolectric.shadows.ShadowCamera.addCameraInfo(1, front);
        List<Object> bus = new ArrayList<>();
        // Collects every event posted on the bus, so the success count can be checked at the end.
        RxBus.getInstance().subject.subscribe(bus::add);
        // Cleared so that the screen does not pick up a speech instance left over from an earlier
        // test.
        SystemTts.instance = null;
        FaceDiscernActivity check = Robolectric.buildActivity(FaceDiscernActivity.class).setup().get();
        SurfaceView surface = check.findViewById(R.id.surfaceView);
        SurfaceHolder holder = surface.getHolder();
        // The fake holder never creates a surface itself, so every registered callback is told of
        // creation by hand, which starts the camera preview.
        for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(holder);
        Camera.Size size = check.camera.getParameters().getPreviewSize();
        // The frame size below is computed from this preview size, so the width is pinned first.
        assertEquals(640, size.width);
        // A preview frame is width × height × 3 / 2 bytes; for example, 640 × 480 gives 460800.
        byte[] face = new byte[size.width * size.height * 3 / 2];
        // A seeded Random fills the frame identically on every run, and the check treats such a
        // frame as a face.
        new Random(1).nextBytes(face);
        // the speech engine is ready and still speaking while the frames arrive
        shadowOf(check.ttsHelper.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        boolean[] speaking = {true};
        // An anonymous TextToSpeech whose isSpeaking follows the speaking flag lets the test
        // decide when speech ends.
        TextToSpeech speech = new TextToSpeech(app, status -> { }) {
            @Override
            public boolean isSpeaking() {
                return speaking[0];
            }
        };
        check.ttsHelper.tts = speech;
        // Eight face frames bring the check to the step whose tip asks the user to turn the head
        // down.
        for (int i = 0; i < 8; i++) {
            shadowOf(check.camera).invokePreviewCallback(face);
        }
        assertEquals(app.getString(R.string.please_turn_your_head_slowly_to_the_bottom), check.tipsView.getText().toString());
        // one prompt waited for the speech, not one for each frame
        speaking[0] = false;
        // Advancing the main looper by two seconds after speech stops lets the prompt that waited
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Arrays.asList(app.getString(R.string.please_turn_your_head_slowly_to_the_left)), shadowOf(speech).getSpokenTextList());
        // no face: a dark frame
        speaking[0] = true;
        // An all-zero frame carries no face, so the step count must stay at 8.
        shadowOf(check.camera).invokePreviewCallback(new byte[face.length]);
        assertEquals(8, check.stepCount);
        shadowOf(check.camera).invokePreviewCallback(face);
        // One more face frame completes the last step and finishes the screen.
        assertTrue(check.isFinishing());
        // frames that still arrive before the screen is gone announce nothing more, and the
        // prompt that waited is not spoken after it
        shadowOf(check.camera).invokePreviewCallback(face);
        assertEquals(1, Collections.frequency(bus, "faceCollectionSuccess"));
        speaking[0] = false;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, shadowOf(speech).getSpokenTextList().size());
    }

    @Test
    public void previewSizesOfAnotherShapeAreSkippedAndACameraWithoutOneIsReleased() {
        DeviceUtils.screenHeight = app.getResources().getDisplayMetrics().heightPixels;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(1, new Camera.CameraInfo());
        FaceDiscernActivity check = Robolectric.buildActivity(FaceDiscernActivity.class).setup().get();
        SurfaceView surface = check.findViewById(R.id.surfaceView);
        SurfaceHolder holder = surface.getHolder();
        // The screen is its own surface callback here, so its methods are called directly.
        check.surfaceCreated(holder);
        // the front camera lists a 16:9 size last, so it is met first
        Camera.Parameters parameters = check.camera.getParameters();
        // The test relies on the shadow camera keeping this parameters object, so adding 1280 ×
        // 720 and recreating the surface makes the screen choose again from the enlarged list.
        shadowOf(parameters).addSupportedPreviewSize(1280, 720);
        check.surfaceDestroyed(holder);
        check.surfaceCreated(holder);
        // A height of 480 shows that a 4:3 size was kept and the 16:9 one was skipped.
        assertEquals(480, check.camera.getParameters().getPreviewSize().height);
        // a camera with no 4:3 size is released instead of crashing the screen
        shadowOf(parameters).initSupportedPreviewSizes();
        shadowOf(parameters).addSupportedPreviewSize(1280, 720);
        check.surfaceDestroyed(holder);
        check.surfaceCreated(holder);
        // The camera is released instead of a preview being started.
        assertTrue(shadowOf(check.camera).isReleased());
        // Destroying the surface after the camera was released must not throw either.
        check.surfaceDestroyed(holder);
    }
}
