package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.zenribex.padjiaoxue.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dialog2.UpdateDialog;
import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void newerVersionOnTheServerShowsTheUpdateRowAndItsDialog() throws Exception {
        TestServer.usePrivateServer();
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("1.0", activity.versionView.getText().toString());
        AccountUser.until(() -> activity.updateEntryView.getVisibility() == View.VISIBLE);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.about_us_update_item).performClick();

        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Pad Teacher", dialog.appNameView.getText().toString());
        assertEquals("V2.3.0", dialog.versionView.getText().toString());
        assertEquals("9 B", dialog.sizeView.getText().toString());
    }
}
