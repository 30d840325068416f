package server;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.PrivatizationSettingActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * The tests' one way to the stand-in server: it runs in-process for the whole test JVM, and each
 * test points the app at it through PrivatizationSettingActivity, as a user would.
 */
public class TestServer {
    public static StandInServer server;

    public static String address() throws Exception {
        if (server == null) {
            server = new StandInServer();
            server.start(0);
        }
        return "http://127.0.0.1:" + server.port();
    }

    /** Opens the server setting, picks the private server, types its address and confirms. */
    public static void usePrivateServer() throws Exception {
        PrivatizationSettingActivity activity = Robolectric.buildActivity(PrivatizationSettingActivity.class).setup().get();
        activity.findViewById(R.id.radio_private).performClick();
        ((EditText) activity.findViewById(R.id.edit_address)).setText(address());
        activity.findViewById(R.id.text_confirm).performClick();
        waitFor(activity::isFinishing);
    }

    /** Runs the main looper until the condition holds (replies arrive from okhttp's threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
