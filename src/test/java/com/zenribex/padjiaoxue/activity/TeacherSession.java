package com.zenribex.padjiaoxue.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.Request;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.TestServer;

/** Test setup shared by the screens: the seed teacher signed in, waiting with the clock going, pulling, images shown. */
public final class TeacherSession {

    public static void signIn() throws Exception {
        AccountUser.signIn("13800000001", "123456");
    }

    /** Storage, camera and microphone, granted as the user grants them when a screen first asks (grantor). */
    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** Runs the main looper with the clock going until the condition holds (replies wait 500 ms behind a loading dialog). */
    public static void until(BooleanSupplier condition) throws Exception {
        TestServer.waitFor(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** Whether the view shows the image that Glide's finished request for url decoded. */
    public static boolean showsImage(ImageView view, String url) {
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        return request instanceof Request && ((Request) request).isComplete()
                && request.toString().contains("[model=" + url + ",") && view.getDrawable() instanceof BitmapDrawable;
    }

    /** Drags a finger dy pixels from the middle of a list, through the window as the screen delivers it (up, dy < 0, loads more). */
    public static void pull(View list, float dy) {
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f, y = at[1] + list.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            list.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, action == MotionEvent.ACTION_DOWN ? y : y + dy, 0));
        }
    }

    /** Taps the middle of a view through the window once the screen is laid out, as a finger at its place on the screen does (a pull that does not move). */
    public static void tap(View view) {
        ShadowLooper.idleMainLooper();
        pull(view, 0);
        ShadowLooper.idleMainLooper();
    }
}
