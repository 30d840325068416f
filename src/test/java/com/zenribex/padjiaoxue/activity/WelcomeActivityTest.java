/*
 * Robolectric tests of WelcomeActivity's first-run agreement dialog and its later-launch path.
 * Each test builds the activity through setup, then takes the latest shown dialog, clicks its
 * spans or buttons, and reads the next started activity recorded by the application shadow. Two
 * pieces of stored state decide which path a launch takes: the "isShowAgree" key in the "UserInfo"
 * preferences and the private "userBean" file. When that flag is false and a user is saved, the
 * dialog is skipped. Navigation is posted with a delay, so the tests advance the paused main
 * looper by two seconds before looking for the started intent.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import org.robolectric.RuntimeEnvironment;

import app.dialog2.AgreementSpan;
import app.dialog2.LinkSpan;
import app.dialog2.UserAgreementDialog;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;

import java.io.ObjectOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Hands back two results: the dialog as the return value and the activity through out[0], a
     * one-slot array used as an out parameter. The cast assumes the most recent dialog is the
     * agreement dialog. If no dialog was shown, the result is null and the caller fails at first
     * use.
     */
    private UserAgreementDialog launchWithDialog(WelcomeActivity[] out) {
        out[0] = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        return (UserAgreementDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Pops from the application shadow's queue, so each call consumes one started intent and
     * returns null once the queue is empty. The tests rely on that null to prove nothing else was
     * started.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Takes the first span of the given class across the whole text and fires it against the
     * content view. If the text holds no span of that type, indexing [0] throws
     * ArrayIndexOutOfBoundsException.
     */
    private void click(UserAgreementDialog dialog, Class<? extends ClickableSpan> type) {
        Spanned text = (Spanned) dialog.contentView.getText();
        text.getSpans(0, text.length(), type)[0].onClick(dialog.contentView);
    }

    @Test
    public void firstLaunchShowsPrivacyDialogWhoseLinksOpenTheAgreements() {
        WelcomeActivity[] activity = new WelcomeActivity[1];
        UserAgreementDialog dialog = launchWithDialog(activity);
        assertTrue(dialog.isShowing());
        String content = dialog.contentView.getText().toString();
        assertTrue(content.contains(app.getString(R.string.app_name)));
        assertTrue(content.contains(app.getString(R.string.privacy_policy)));

        click(dialog, AgreementSpan.class);
        Intent agreement = nextStarted();
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
        assertTrue(agreement.getStringExtra("url").endsWith("h5_useragreement"));
        assertEquals("1", agreement.getStringExtra("type"));

        // The privacy link opens the same AgreementActivity as the agreement span but carries no
        // "type" extra. That missing extra is the only difference the receiving screen can see
        // between the two links.
        click(dialog, LinkSpan.class);
        Intent privacy = nextStarted();
        assertEquals(AgreementActivity.class.getName(), privacy.getComponent().getClassName());
        assertNull(privacy.getStringExtra("type"));
    }

    @Test
    public void agreeingRecordsTheFlagAndOpensLoginAfterTwoSeconds() {
        WelcomeActivity[] activity = new WelcomeActivity[1];
        UserAgreementDialog dialog = launchWithDialog(activity);
        dialog.findViewById(R.id.btnAgree).performClick();
        // Agreeing writes the flag as false right away. The default of true passed to getBoolean
        // means a key that was never written fails the assertion.
        assertFalse(app.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).getBoolean("isShowAgree", true));
        // Nothing is started yet because the move to login is posted with a delay rather than run
        // at once.
        assertNull(nextStarted());

        // The paused main looper runs only tasks that fall due within the advanced time. An idle
        // shorter than two seconds would leave the login intent unstarted and the activity
        // unfinished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("from_welcome", false));
        assertTrue(activity[0].isFinishing());
    }

    @Test
    public void decliningLeavesTheApp() {
        WelcomeActivity[] activity = new WelcomeActivity[1];
        UserAgreementDialog dialog = launchWithDialog(activity);
        // Declining finishes the activity without starting any other screen, which the null from
        // the queue confirms.
        dialog.findViewById(R.id.notAgree).performClick();
        assertTrue(activity[0].isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void laterLaunchWithSavedUserSkipsTheDialogAndOpensMain() throws Exception {
        // commit writes synchronously, so the flag is on disk before the activity reads it during
        // setup. apply could still be pending at that point.
        app.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit().putBoolean("isShowAgree", false).commit();
        UserBean saved = new UserBean();
        saved.setUuid("u-1");
        saved.setToken("t-1");
        // Serializes a user with only uuid and token set into the app's private "userBean" file.
        // That is the file the launch reads back as the saved login.
        try (ObjectOutputStream out = new ObjectOutputStream(app.openFileOutput("userBean", Context.MODE_PRIVATE))) {
            out.writeObject(saved);
        }
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The singleton now returns the token that was written, showing the launch loaded the
        // saved file into UserBean.getInstance().
        assertEquals("t-1", UserBean.getInstance().getToken());
        assertTrue(activity.isFinishing());
    }
}
