/*
 * Creates a new teacher, opens the feedback screen from About Us, and checks that four characters
 * padded with spaces are counted as 4 and refused with a toast. With the test server stopped, a
 * send shows the result area with the submit-again button. After the server is restarted on the
 * same port, that button sends the text, type and phone number.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.zenribex.padjiaoxue.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Test
    public void shortFeedbackIsRefusedAFailedSendOffersSubmitAgainAndASentOneThanks() throws Exception {
        // The new account's uuid picks this test's record out of the feedback collection, which
        // may hold others.
        String id = AccountUser.newTeacher().get("uuid").getAsString();
        Activity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        about.findViewById(R.id.about_us_feedback_item).performClick();
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
        activity.contentInput.setText("  abcd  ");
        // The count ignores the surrounding spaces, so "  abcd  " counts as 4, and submit refuses
        // it.
        assertEquals("4", activity.countText.getText().toString());
        activity.submitButton.performClick();
        assertEquals(activity.getString(R.string.input_feedback_content), ShadowToast.getTextOfLatestToast());

        activity.contentInput.setText("The class list is slow");
        activity.findViewById(R.id.rb1).performClick();
        activity.phoneInput.setText("13900000009");
        // The port is kept so that the server can be restarted on the same address the app is
        // already using.
        int port = TestServer.server.port();
        TestServer.server.stop();
        activity.submitButton.performClick();
        // The failed send shows the result area with the confirm button visible and the loading
        // view hidden.
        TeacherSession.until(() -> activity.confirmButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.feedback_result).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.feedback_loading).getVisibility());

        TestServer.server.start(port);
        // The confirm button sends again; once the send succeeds, loading shows, confirm hides and
        // cancel shows.
        activity.confirmButton.performClick();
        TeacherSession.until(() -> activity.findViewById(R.id.feedback_loading).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.confirmButton.getVisibility());
        assertEquals(View.VISIBLE, activity.cancelButton.getVisibility());
        JsonObject saved = null;
        // If several records match the user, the last one is kept.
        for (JsonObject f : TestServer.server.coll("feedback")) {
            if (id.equals(f.get("userId").getAsString())) saved = f;
        }
        assertEquals("The class list is slow", saved.get("feedbackInfo").getAsString());
        // The first radio button gives feedbackType 1.
        assertEquals(1, saved.get("feedbackType").getAsInt());
        assertEquals("13900000009", saved.get("feedbackMobile").getAsString());
    }
}
