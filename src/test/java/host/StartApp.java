/*
 * Boots WelcomeActivity against a local StandInServer on a free port and dumps the visible text of
 * the screen, and of any open dialog, to standard output. The private-server preferences are
 * written before the activity is built, so its first requests go to that server. print walks the
 * view tree depth first, skipping hidden subtrees and indenting two spaces per level.
 */
package host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenribex.padjiaoxue.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * The app in its host: starts the stand-in server, points the app's private-server setting at it,
 * launches the manifest's launcher activity under Robolectric and prints what the screen shows.
 * Run by start.sh (mvn test -Dtest=StartApp); not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer();
        // Port 0 lets the server pick any free port; port() then reports it for the stored
        // address.
        server.start(0);
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the platform settings are in place before setup reads
        // them.
        app.getSharedPreferences("sp_platform", Context.MODE_PRIVATE).edit()
                .putBoolean("isPrivatiza", true)
                .putString("address", "http://127.0.0.1:" + server.port()).commit();

        Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was shown and later dismissed would still be the latest one, so isShowing
        // keeps it out of the dump.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog " + dialog.getClass().getSimpleName());
            print(dialog.getWindow().getDecorView(), "");
        }
        server.stop();
    }

    static void print(View view, String indent) {
        // Returning on a view that is not VISIBLE skips its whole subtree, so children of gone or
        // invisible groups are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text is skipped. Buttons and edit fields print too, because they extend TextView.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
