package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.arialyy.aria.core.Aria;

import com.zenribex.padjiaoxue.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import app.dialog2.UpdateDialog;
import app.util.StoragePaths;
import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void newerVersionOnTheServerShowsTheUpdateRowAndItsDialog() throws Exception {
        UpdateDialog dialog = openUpdateDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Pad Teacher", dialog.appNameView.getText().toString());
        assertEquals("V2.3.0", dialog.versionView.getText().toString());
        assertEquals("9 B", dialog.sizeView.getText().toString());
    }

    @Test
    public void updateDownloadsTheApkAndOpensTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Aria.init(app); // as WelcomeActivity does at launch
        org.robolectric.shadows.ShadowLog.stream = System.out; //DBG
        UpdateDialog dialog = openUpdateDialog();
        dialog.updateButton.performClick();

        try { AccountUser.until(() -> shadowOf(app).peekNextStartedActivity() != null); } catch (Throwable t) { System.out.println("DBG " + dialog.progressText.getText() + " " + dialog.updateFailedView.getVisibility() + " " + java.util.Arrays.toString(new File(StoragePaths.UPDATE_DIR).list())); throw t; } //DBG
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("content://com.zenribex.padjiaoxue.fileProvider/external_files/wxoa/Classroom/cache/Update/"
                + "padjiaoxue-2.3.0.apk", intent.getData().toString());
        File apk = new File(StoragePaths.UPDATE_DIR, "padjiaoxue-2.3.0.apk");
        assertEquals("apk bytes", new String(Files.readAllBytes(apk.toPath())));
    }

    static UpdateDialog openUpdateDialog() throws Exception {
        TestServer.usePrivateServer();
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("1.0", activity.versionView.getText().toString());
        AccountUser.until(() -> activity.updateEntryView.getVisibility() == View.VISIBLE);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.about_us_update_item).performClick();
        return (UpdateDialog) ShadowDialog.getLatestDialog();
    }
}
