/*
 * Edits a new teacher's profile on PersonalActivity. Sex and subject changes must show on screen
 * and reach the server record. The avatar must load from the gateway. A cropped picture handed
 * back by the picker must be uploaded, stored as headPath on both sides, and deleted locally.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import app.camera.storage.MediaPathUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.HttpApi;
import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {

    @Test
    public void sexAndSubjectChangesReachTheServerAndShow() throws Exception {
        String id = AccountUser.newTeacher().get("uuid").getAsString();
        PersonalActivity activity = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        assertEquals("Li Hua", activity.nameView.getText().toString());
        assertEquals("Maths", activity.subjectView.getText().toString());

        // Opens the sex choice; picking female updates the label at once and then the server.
        TeacherSession.tap(activity.findViewById(R.id.sex_rl));
        activity.femaleView.performClick();
        assertEquals(activity.getString(R.string.female), activity.sexView.getText().toString());
        // Female is stored as "2", both locally and on the server.
        TeacherSession.until(() -> "2".equals(UserBean.getInstance().getSex()));
        assertEquals("2", AccountUser.record(id).get("sex").getAsString());

        TeacherSession.tap(activity.findViewById(R.id.subject_rl));
        // The subject choice is a popup; row 1 is English, saved only after the confirm button.
        PopupWindow dialog = shadowOf(activity.getApplication()).getLatestPopupWindow();
        RecyclerView list = dialog.getContentView().findViewById(R.id.recycler_view);
        list.getChildAt(1).performClick();
        dialog.getContentView().findViewById(R.id.confirm_btn).performClick();
        TeacherSession.until(() -> "English".equals(activity.subjectView.getText().toString()));
        // English has the server id sub-2.
        assertEquals("sub-2", AccountUser.record(id).get("subjectId").getAsString());
    }

    @Test
    public void avatarIsLoadedFromTheServer() throws Exception {
        AccountUser.newTeacher();
        PersonalActivity activity = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        // The avatar URL is gatewayUrl plus the seeded image path.
        TeacherSession.until(() -> TeacherSession.showsImage(activity.headImage, HttpApi.gatewayUrl + "/resDir/seed/img/avatar.png"));
    }

    @Test
    public void croppedAvatarIsUploadedAndSavedAndTheCropDeleted() throws Exception {
        String id = AccountUser.newTeacher().get("uuid").getAsString();
        PersonalActivity activity = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        // the picker returns the crop, written where ClipImageActivity writes it
        File photo = new File(MediaPathUtils.pictureDir + "clip_" + System.currentTimeMillis() + ".jpg");
        // A 40×40 bitmap is enough to stand as the crop file.
        MediaPathUtils.saveBitmap(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), photo.getPath());
        activity.findViewById(R.id.head_rl).performClick();
        // Tapping the head row starts a picker for a result, and that request is answered by hand
        // with the crop path.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        // The result carries the path in the selectPath list that the activity reads.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectPath", paths));

        // The local headPath first ends with the crop's file name.
        TeacherSession.until(() -> UserBean.getInstance().getHeadPath().endsWith("/" + photo.getName()));
        String headPath = AccountUser.record(id).get("headPath").getAsString();
        assertTrue(UserBean.getInstance().getHeadPath().endsWith(headPath));
        // Server files are keyed by the path after "/resDir/", e.g. "/resDir/a/b.jpg" is stored
        // under "a/b.jpg".
        assertTrue(TestServer.server.files.containsKey(headPath.substring("/resDir/".length())));
        // The local crop is deleted once it has been uploaded.
        assertFalse(photo.exists());
    }
}
