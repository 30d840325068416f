/*
 * Exercises LoginActivity against TestServer's private server. An account sign-in must save the
 * user and reach MainActivity, and a wrong password must toast the server's message. A short user
 * name or an unchecked agreement must be refused locally. An organisation sign-in goes through the
 * passport page and is then repeated to show that the saved ticket skips that page. Replies are
 * awaited with TestServer.waitFor or TeacherSession.until, and the main looper is idled by hand
 * where the screen works on delays.
 */
package app.ui.fragment;

import com.zenribex.padjiaoxue.activity.TeacherSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.widget.CheckBox;
import android.widget.EditText;

import com.edu.classroom.edulibrary.iflytek.sdk.AuthActivity;
import com.edu.classroom.edulibrary.iflytek.sdk.AuthActivityTest;
import com.iflytek.oauth.config.Constant;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.LoginActivity;
import com.zenribex.padjiaoxue.activity.MainActivity;
import com.zenribex.padjiaoxue.application.WxTeacherApplication;
import com.zenribex.padjiaoxue.bean.UserBean;

import java.io.ObjectInputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** TestServer.waitFor that also moves the clock: replies behind a loading dialog land 500 ms late. */

    private LoginActivity signIn(String user, String password) throws Exception {
        // The private server is chosen before the activity is built, so it is the saved server
        // that the account form falls back to.
        TestServer.usePrivateServer();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // a look at the organisation form first: the account form is back on the saved server
        a.findViewById(R.id.btn_login_by_company).performClick();
        a.findViewById(R.id.btn_login_by_username).performClick();
        ((EditText) a.findViewById(R.id.inputusername)).setText(user);
        ((EditText) a.findViewById(R.id.inputpassword)).setText(password);
        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
        // The method returns right after the click. Each test then waits for whatever result it
        // expects.
        a.findViewById(R.id.tv_confirm_login).performClick();
        return a;
    }

    @Test
    public void seededTeacherSignsInAndReachesMain() throws Exception {
        signIn("13800000001", "123456");
        TestServer.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        UserBean saved;
        // The user is read back from the serialized "userBean" file in app storage, so the checks
        // cover what was persisted and not only what is in memory.
        try (ObjectInputStream in = new ObjectInputStream(app.openFileInput("userBean"))) {
            saved = (UserBean) in.readObject();
        }
        // The uuid and the role must match the seeded account.
        assertEquals("t-0001", saved.getUuid());
        assertEquals(3, saved.getRole());
        // The typed user name is also kept under "username" in the "sp_user" preferences.
        assertEquals("13800000001", app.getSharedPreferences("sp_user", 0).getString("username", null));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        signIn("13800000001", "654321");
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast shows the server's message word for word.
        assertEquals("wrong user name or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void shortUserNameOrUncheckedAgreementIsRefusedBeforeAnyRequest() throws Exception {
        // Seven digits is too short, so the name is refused with user_name_error before any
        // request is sent.
        LoginActivity a = signIn("1380000", "123456");
        assertEquals(app.getString(R.string.user_name_error), ShadowToast.getTextOfLatestToast());
        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(false);
        ((EditText) a.findViewById(R.id.inputusername)).setText("13800000001");
        // Now the name is valid, so the unchecked agreement is the only fault left and gives its
        // own toast.
        a.findViewById(R.id.tv_confirm_login).performClick();
        assertEquals(app.getString(R.string.agree_the_agreement), ShadowToast.getTextOfLatestToast());
        // the eye shows the password as text the keyboard can still type
        a.findViewById(R.id.tv_toggle_password).performClick();
        // The visible-password variation keeps a text keyboard while showing the characters.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((EditText) a.findViewById(R.id.inputpassword)).getInputType());
    }

    // Opens the login screen, switches to the organisation form, points the app and (once the SDK is set
    // up) the SDK at the stand-in instead of the fixed passport address, and starts the sign-in.
    private void organisationSignIn() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.findViewById(R.id.btn_login_by_company).performClick();
        // Unlike in signIn, the private server is chosen only after switching to the organisation
        // form.
        TestServer.usePrivateServer();
        a.findViewById(R.id.btn_do_login).performClick();
        // The order matters here. Constant.PASSPORT is overwritten only after the first 600 ms
        // idle, and the second idle then lets the delayed sign-in step run with the new address.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Constant.PASSPORT = TestServer.address();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void organisationSignInThroughThePassportPageThenWithTheSavedTicketReachesMain() throws Exception {
        organisationSignIn();
        // The passport page is built from the intent the login screen started, and
        // AuthActivityTest.signInOnPage then completes it.
        AuthActivity page = Robolectric.buildActivity(AuthActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        AuthActivityTest.signInOnPage(page);
        TeacherSession.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("t-0001", UserBean.getInstance().getUuid());
        // After an organisation sign-in the application's useDebugKey flag must be set.
        assertTrue(WxTeacherApplication.useDebugKey);

        // Next time the saved ticket is refreshed and validated: no passport page.
        UserBean.setmUser(null);
        organisationSignIn();
        // No AuthActivity is built this time. MainActivity must be started straight from the login
        // screen.
        TeacherSession.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("t-0001", UserBean.getInstance().getUuid());
    }
}
