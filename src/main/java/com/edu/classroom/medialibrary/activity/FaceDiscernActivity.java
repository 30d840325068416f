/*
 * Runs a step-by-step liveness check on camera id 1. The surface callbacks open, configure and
 * release the camera. Each preview frame goes to AliveDetection.detect with the on-screen circle
 * scaled into frame coordinates and the current step, and the step advances when the detector
 * returns that same step. After step 8 the activity speaks a success prompt, posts
 * "faceCollectionSuccess" on RxBus and finishes. camera and cameraOpened are shared by
 * surfaceCreated, surfaceDestroyed and onDestroy, so whichever runs first releases the camera and
 * the others skip it.
 */
package com.edu.classroom.medialibrary.activity;

import alive.zeusees.activedetection.AliveDetection;

import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.media.activity.client.FaceDiscernCloseListener;
import app.bus.DeviceUtils;
import app.bus.RxBus;
import app.bus.SystemTts;

import com.edu.classroom.medialibrary.R;
import com.edu.classroom.medialibrary.view.SurfaceCircleView;

import java.io.IOException;
import java.util.List;

public class FaceDiscernActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    public Camera camera;
    public boolean cameraOpened;
    public AliveDetection aliveDetection;
    public SurfaceView surfaceView;
    public TextView tipsView;
    /**
     * Current liveness step, from 0 up to 9; a value above 8 means all nine steps, 0 through 8,
     * are done.
     */
    public int stepCount = 0;
    /**
     * Target preview size. It is also used as the 4:3 ratio that surfaceCreated accepts for other
     * sizes.
     */
    public int previewWidth = 640;
    public int previewHeight = 480;
    public ConstraintLayout previewLayout;
    public SurfaceCircleView circleView;
    public SystemTts ttsHelper;
    /**
     * True while a delayed prompt is pending, so that at most one is queued at a time.
     */
    public boolean promptDeferred;

    @Override
    public int getLayoutId() {
        return R.layout.activity_face_discern;
    }

    @Override
    public void initView() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View imvBack = findViewById(R.id.imv_back);
        imvBack.setOnClickListener(new FaceDiscernCloseListener(this));

        tipsView = findViewById(R.id.tvTips);
        previewLayout = findViewById(R.id.previewLayout);

        surfaceView = findViewById(R.id.surfaceView);
        circleView = findViewById(R.id.surface_view);
        SurfaceHolder holder = surfaceView.getHolder();
        holder.addCallback(this);

        aliveDetection = new AliveDetection(context);
        int screenHeight = DeviceUtils.screenHeight;
        // Multiplies before dividing to keep integer precision; for example, a screen height of
        // 1920 gives 1920*4/3 = 2560, which makes the preview area taller than the screen.
        int h = screenHeight * 4 / 3;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) previewLayout.getLayoutParams();
        layoutParams.height = h;

        // lazily create the shared text-to-speech helper
        if (SystemTts.instance == null) {
            // Checked again inside the lock so two threads passing the outer check still create
            // only one shared instance.
            synchronized (SystemTts.class) {
                if (SystemTts.instance == null) {
                    SystemTts.instance = new SystemTts(context);
                }
            }
        }
        ttsHelper = SystemTts.instance;
        // First prompt, spoken before any frame arrives; it matches the default prompt for step 0.
        ttsHelper.speak(getString(R.string.please_look_down_at_the_screen));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only speech is stopped; the shared SystemTts instance stays alive for later screens.
        if (ttsHelper.tts != null) {
            ttsHelper.tts.stop();
        }
        // Skipped when surfaceDestroyed or the failure path in surfaceCreated has already released
        // the camera.
        if (camera != null && cameraOpened) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            cameraOpened = false;
        }
    }

    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        // The display is rotated 90 degrees, so the layout height is paired with the frame width
        // and the view width with the frame height. For example, a 2560-pixel-high layout over a
        // 640-wide frame gives hRatio 4, and a circle left edge at 400 becomes frame x 100.
        Camera.Size size = camera.getParameters().getPreviewSize();
        float hRatio = (float) previewLayout.getHeight() / (float) size.width;
        float wRatio = (float) surfaceView.getWidth() / (float) size.height;
        int ret = AliveDetection.detect(bytes, size.width, size.height,
                (int) (circleView.getCircleRect().left / hRatio),
                (int) (circleView.getCircleRect().top / wRatio),
                (int) (circleView.getCircleRect().right / hRatio),
                (int) (circleView.getCircleRect().bottom / wRatio),
                stepCount, aliveDetection.saveDir);
        // the detector returns the current step when it is completed
        if (stepCount == ret) {
            ++stepCount;
        }
        // When step 8 succeeds, stepCount becomes 9 and the check ends here.
        if (stepCount > 8) {
            // Stops further frames so that detect does not run again while the activity finishes.
            camera.setPreviewCallback(null);
            ttsHelper.speak(getString(R.string.face_test_success));
            RxBus.getInstance().subject.onNext("faceCollectionSuccess");
            finish();
            return;
        }

        String content;
        // Step 0 and anything outside 1 to 8 ask the user to look at the screen; 1–2 ask for left,
        // 3–4 for right, 5–6 for up and 7–8 for down.
        switch (stepCount) {
            case 1:
            case 2:
                content = getString(R.string.please_turn_your_head_slowly_to_the_left);
                break;
            case 4:
            case 3:
                content = getString(R.string.please_turn_your_head_slowly_to_the_right);
                break;
            case 6:
            case 5:
                content = getString(R.string.please_turn_your_head_slowly_to_the_top);
                break;
            case 8:
            case 7:
                content = getString(R.string.please_turn_your_head_slowly_to_the_bottom);
                break;
            default:
                content = getString(R.string.please_look_down_at_the_screen);
                break;
        }
        tipsView.setText(content);

        // While speech is still playing, the prompt is deferred by 2000 ms instead of cutting it
        // off, one prompt at a time and none once the screen is closing. Results -1, -2 and -3
        // replace the step prompt with no face, outside the box, and come closer.
        if (ttsHelper.tts.isSpeaking()) {
            if (promptDeferred) {
                return;
            }
            promptDeferred = true;
            // Copied into a final local so the anonymous Runnable can capture it.
            String finalContent = content;
            tipsView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    promptDeferred = false;
                    // Delayed prompts arriving after finish, for example after success, are
                    // dropped.
                    if (isFinishing()) {
                        return;
                    }
                    if (ret == -1) {
                        ttsHelper.speak(getString(R.string.no_face_detected));
                    }else if (ret == -2){
                        ttsHelper.speak(getString(R.string.please_place_the_face_in_the_detection_box));
                    }else if (ret == -3){
                        ttsHelper.speak(getString(R.string.please_come_closer));
                    }else {
                        ttsHelper.speak(finalContent);
                    }
                }
            }, 2000);
        } else {
            // Speech is idle, so the prompt is spoken at once, with the same choice between the
            // negative results and the step prompt as the delayed path.
            if (ret == -1) {
                ttsHelper.speak(getString(R.string.no_face_detected));
            }else if (ret == -2){
                ttsHelper.speak(getString(R.string.please_place_the_face_in_the_detection_box));
            }else if (ret == -3){
                ttsHelper.speak(getString(R.string.please_come_closer));
            }else {
                ttsHelper.speak(content);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // With no surface there is nothing to attach the preview to.
        if (holder.getSurface() == null) {
            return;
        }

        // stopPreview can throw if no preview was running; that is ignored so the restart below
        // still runs.
        try {
            camera.stopPreview();
        } catch (Exception e) {
        }

        try {
            camera.setPreviewCallback(this);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            Log.d("TAG", "Error starting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Opens camera id 1 and configures it before the preview is attached to the new surface.
        camera = Camera.open(1);
        try {
            Camera.Parameters p = camera.getParameters();
            Camera.Size selectedCameraSize = null;
            List<Camera.Size> sizeList = p.getSupportedPreviewSizes();
            // take the exact preview size, or the first one with the same ratio wider than 600
            for (int i = sizeList.size() - 1; i >= 0; i--) {
                Camera.Size size = sizeList.get(i);
                if (size.width == previewWidth && size.height == previewHeight) {
                    selectedCameraSize = size;
                    break;
                }
                if (size.width * previewHeight == size.height * previewWidth) {
                    if (size.width > 600) {
                        selectedCameraSize = size;
                        break;
                    }
                }
            }
            // The range is given in thousandths of a frame, so 30000 fixes the rate at 30 fps.
            p.setPreviewFpsRange(30000, 30000);
            p.setVideoStabilization(true);
            // Rotates only the on-screen preview; the frame bytes passed to onPreviewFrame keep
            // the sensor orientation.
            camera.setDisplayOrientation(90);
            p.setPreviewSize(selectedCameraSize.width, selectedCameraSize.height);
            List<String> focusModes = p.getSupportedFocusModes();
            // Prefers continuous focus, then auto focus, and otherwise keeps the camera's default
            // mode.
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                p.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                p.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            camera.setParameters(p);
            camera.setPreviewDisplay(holder);
            // Set before startPreview; if startPreview throws, the catch releases the camera and
            // clears the flag again.
            cameraOpened = true;
            camera.startPreview();
            camera.setPreviewCallback(this);
        } catch (IOException | RuntimeException e) {
            // A display failure, parameters the camera refuses or no matching size all end here,
            // and neither release path runs again after this release.
            camera.release();
            cameraOpened = false;
            e.printStackTrace();
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releases only if surfaceCreated succeeded and onDestroy has not already released the
        // camera.
        if (camera != null && cameraOpened) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            cameraOpened = false;
        }
    }
}
