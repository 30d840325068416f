/*
 * Tests the capture screen with the camera and storage permissions granted and a back camera
 * registered. Taking a picture shows the preview layout, and rotating swaps the bitmap's width and
 * height. Confirming finishes the screen with result code 1001 and one path in the result list,
 * whose file starts with the JPEG start marker. A second test opens the screen without granted
 * permissions and expects a permission request.
 */
package com.edu.classroom.medialibrary.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;

import com.edu.classroom.medialibrary.R;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

/** The camera screen as the file picker's camera tile opens it, on the host's back camera. */
@RunWith(RobolectricTestRunner.class)
public class CameraMediaActivityTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void photoTakenRotatedAndConfirmedComesBackAsAJpegFile() throws Exception {
        // Both permissions are granted before setup, so opening the screen goes straight to the
        // camera instead of asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Id 0 is registered as the back camera for the screen to open.
        ShadowCamera.addCameraInfo(0, back);
        CameraMediaActivity camera = Robolectric.buildActivity(CameraMediaActivity.class,
                new Intent(app, CameraMediaActivity.class).putExtra("take_type_key", 0).putExtra("is_show_list_key", true)).setup().get();
        camera.findViewById(R.id.imv_start_camera_pic).performClick();
        assertEquals(View.VISIBLE, camera.takePreviewLayout.getVisibility());
        // Width and height are read before rotating so the swap can be checked; for example, a 640
        // × 480 bitmap must come back 480 wide.
        int w = camera.currentBitmap.getWidth(), h = camera.currentBitmap.getHeight();
        camera.findViewById(R.id.imv_rotate_camera).performClick();
        // A quarter turn makes the new width equal to the old height.
        assertEquals(h, camera.currentBitmap.getWidth());
        camera.findViewById(R.id.confirm_take).performClick();
        assertTrue(camera.isFinishing());
        assertEquals(1001, shadowOf(camera).getResultCode());
        List<String> paths = shadowOf(camera).getResultIntent().getStringArrayListExtra("select_path_list_key");
        File photo = new File(paths.get(0));
        assertTrue(photo.getName().endsWith(".png"));
        byte[] head = java.nio.file.Files.readAllBytes(photo.toPath());
        // The two bytes are combined low byte first, so 0xd8ff means byte 0 is 0xFF and byte 1 is
        // 0xD8, the JPEG start-of-image marker; the content is checked separately from the file
        // name's suffix.
        assertEquals(0xd8ff, (head[0] & 0xff) | (head[1] & 0xff) << 8);
    }

    @Test
    public void firstOpenWithoutCameraPermissionAsksForIt() {
        CameraMediaActivity camera = Robolectric.buildActivity(CameraMediaActivity.class,
                new Intent(app, CameraMediaActivity.class).putExtra("take_type_key", 0)).setup().get();
        // No permissions are granted in this test, so the request the screen makes on opening is
        // recorded and only its being non-empty is checked.
        assertTrue(shadowOf(camera).getLastRequestedPermission().requestedPermissions.length > 0);
    }
}
