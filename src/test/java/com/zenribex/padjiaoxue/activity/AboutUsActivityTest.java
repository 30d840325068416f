/*
 * Checks the About screen against the private test server. It shows version "1.0" and reveals the
 * update row, and a tap on that row goes through the storage permission screen to the update
 * dialog. One test reads the dialog's name, version and size. The other taps update, waits for the
 * APK to be downloaded into StoragePaths.UPDATE_DIR, and checks the started install intent. Both
 * tests go through openUpdateDialog, which also stores the activity in the shared field.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.FileProvider;

import com.github.dfqin.grantor.PermissionActivity;
import com.zenribex.padjiaoxue.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import app.dialog2.UpdateDialog;
import app.util.StoragePaths;
import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    /**
     * Set by openUpdateDialog; the second test reads it after that call.
     */
    AboutUsActivity activity;

    @Test
    public void newerVersionOnTheServerShowsTheUpdateRowAndItsDialog() throws Exception {
        UpdateDialog dialog = openUpdateDialog();
        assertEquals("Pad Teacher", dialog.appNameView.getText().toString());
        assertEquals("V2.3.0", dialog.versionView.getText().toString());
        // "9 B" matches the nine UTF-8 bytes of "apk bytes" that the other test reads back from
        // the download.
        assertEquals("9 B", dialog.sizeView.getText().toString());
    }

    @Test
    public void updateButtonDownloadsTheApkAndStartsItsInstall() throws Exception {
        UpdateDialog dialog = openUpdateDialog();
        // Aria checks the free space of the target's folder; Robolectric's StatFs reports none unless told.
        ShadowStatFs.registerStats(StoragePaths.UPDATE_DIR, 1000, 1000, 1000);
        dialog.updateButton.performClick();
        // The progress layout becomes visible as soon as the update button is tapped.
        assertEquals(View.VISIBLE, dialog.progressLayout.getVisibility());

        // The first activity started after the download is the install.
        TeacherSession.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        File apk = new File(StoragePaths.UPDATE_DIR, "padjiaoxue-2.3.0.apk");
        // The file name carries the version 2.3.0, and its content must be exactly the served
        // bytes.
        assertArrayEquals("apk bytes".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(apk.toPath()));
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The APK is passed as a content URI from the app's FileProvider authority, together with
        // the package-archive MIME type.
        assertEquals(FileProvider.getUriForFile(activity, "com.zenribex.padjiaoxue.fileProvider", apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    UpdateDialog openUpdateDialog() throws Exception {
        TestServer.usePrivateServer();
        activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The version shown is 1.0, older than the 2.3.0 the dialog offers.
        assertEquals("1.0", activity.versionView.getText().toString());
        // Waits for the update row to become visible before tapping it.
        TeacherSession.until(() -> activity.updateEntryView.getVisibility() == View.VISIBLE);
        // The manifest's permissions, as an install grants them (Aria checks INTERNET before it starts).
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.INTERNET);
        activity.findViewById(R.id.about_us_update_item).performClick();
        // The tap first asks for storage (the host's permission screen); the user grants it.
        PermissionActivity ask = Robolectric.buildActivity(PermissionActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // PermissionActivity in turn starts the system request, which asks only for
        // WRITE_EXTERNAL_STORAGE.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(ask).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // The grant is set in the shadow application before onRequestPermissionsResult, so the
        // stored state agrees with the reported result; the permission screen then finishes.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(ask.isFinishing());

        // The latest dialog is cast to UpdateDialog to reach its views.
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
