/*
 * Three tests on the account info screen, each for a fresh teacher from AccountUser. The rows show
 * the username, the unbound-mail text and the log-off row. Signing out through the confirm dialog
 * starts login, finishes the screen, and clears both the stored token and the userBean file. For
 * face collection, tapping the face row must start FaceCollectActivity with the face agreement
 * URL. Two step photos are then written into AliveDetection.resultDir and "faceCollectionSuccess"
 * is posted on the RxBus, after which the server must hold two face records for this user.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.edu.classroom.medialibrary.activity.FaceCollectActivity;
import com.google.gson.JsonObject;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import alive.zeusees.activedetection.AliveDetection;
import app.bus.RxBus;
import app.config.HttpApi;
import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class AccountInfoActivityTest {

    @Test
    public void showsTheAccountWithItsRows() throws Exception {
        AccountUser.newTeacher();
        AccountInfoActivity activity = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        assertEquals(UserBean.getInstance().getUsername(), activity.usernameView.getText().toString());
        assertEquals(activity.getString(R.string.mail_not_bound), activity.emailView.getText().toString());
        assertEquals(View.VISIBLE, activity.logOffLayout.getVisibility());
    }

    @Test
    public void signingOutClearsTheSessionAndOpensLogin() throws Exception {
        AccountUser.newTeacher();
        AccountInfoActivity activity = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        activity.findViewById(R.id.account_exit_btn).performClick();
        // The yes button of the confirmation dialog completes the sign-out.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();

        Intent login = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // After sign-out, the token in sp_user and the userBean file must both be gone.
        assertNull(activity.getSharedPreferences("sp_user", Context.MODE_PRIVATE).getString("userToken", null));
        assertFalse(activity.getFileStreamPath("userBean").exists());
    }

    @Test
    public void collectedFacePhotosAreUploadedToTheFaceLibrary() throws Exception {
        String id = AccountUser.newTeacher().get("uuid").getAsString();
        AccountInfoActivity activity = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
        activity.faceCollectLayout.performClick();
        Intent collect = shadowOf(activity).getNextStartedActivity();
        assertEquals(FaceCollectActivity.class.getName(), collect.getComponent().getClassName());
        // The faceUrl extra is wxteacherUrl followed by "/#/faceagreement".
        assertEquals(HttpApi.wxteacherUrl + "/#/faceagreement", collect.getStringExtra("faceUrl"));

        // What the detection screen leaves when all its steps pass: the step photos, and the bus event.
        new File(AliveDetection.resultDir).mkdirs();
        // Two photos, 0.jpg and 1.jpg, of three bytes each.
        for (int i = 0; i < 2; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(AliveDetection.resultDir, i + ".jpg"))) {
                out.write(new byte[]{1, 2, 3});
            }
        }
        // Posting the string on the bus subject makes the screen act as if detection had passed.
        RxBus.getInstance().subject.onNext("faceCollectionSuccess");
        // The sync success toast marks the end of the upload.
        TeacherSession.until(() -> activity.getString(R.string.str_sync_user_success).equals(ShadowToast.getTextOfLatestToast()));
        int mine = 0;
        // Counts only records whose userId equals this teacher's uuid, so faces left by other
        // users are ignored; each counted record's first photo path must contain "/resDir/up/".
        for (JsonObject face : TestServer.server.coll("faces")) {
            if (id.equals(face.get("userId").getAsString())) {
                mine++;
                assertTrue(face.get("photoOnePath").getAsString().contains("/resDir/up/"));
            }
        }
        // One record for each photo written, so two.
        assertEquals(2, mine);
    }
}
