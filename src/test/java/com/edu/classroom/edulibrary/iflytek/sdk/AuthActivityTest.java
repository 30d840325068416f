/*
 * Tests the passport sign-in web page. bridge finds the object the activity registered on its
 * WebView as "oauthCall" and calls one of its String-parameter methods by reflection, the way the
 * page's script does. signInOnPage fetches a ticket from the passport login URL and hands it over
 * through loginSuccess. The test builds an AuthManager aimed at the test server and listens for
 * the login-complete broadcast. It then checks the loaded URL, the user agent, the device-id
 * reply, the broadcast response, the stored ticket and that the page finishes.
 */
package com.edu.classroom.edulibrary.iflytek.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.iflytek.oauth.api.LocalDataSource;
import com.iflytek.oauth.config.Constant;
import com.iflytek.oauth.db.DBCipherHelper;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import app.login.auth.AuthManager;
import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {

    /** Calls a method of the page's "oauthCall" bridge, as the page's script does. */
    static void bridge(AuthActivity page, String name, String... args) throws Exception {
        Object js = shadowOf(page.webView).getJavascriptInterface("oauthCall");
        // Every argument is a String, so the method is looked up with one String parameter type
        // per argument; GetDeviceId, called with none, resolves to the no-argument method.
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        Method m = js.getClass().getMethod(name, types);
        // Lets invoke reach the method even when the bridge's class is not accessible from this
        // package.
        m.setAccessible(true);
        m.invoke(js, (Object[]) args);
    }

    /** The user signs in on the passport page (its form gives a ticket), then the page hands it over. */
    public static void signInOnPage(AuthActivity page) throws Exception {
        String form = Constant.PASSPORT + "/sso-oauth/client/login?username=13800000001&password=123456";
        // The login form replies with JSON whose data.tgt field holds the ticket.
        String tgt = JsonParser.parseString(new String(new URL(form).openStream().readAllBytes()))
                .getAsJsonObject().getAsJsonObject("data").get("tgt").getAsString();
        bridge(page, "loginSuccess", "13800000001", tgt);
    }

    @Test
    public void pageLoadsThePassportAndItsTicketIsValidatedSavedAndBroadcast() throws Exception {
        // The instance is not kept; only what its constructor sets up is needed before the page is
        // built.
        new AuthManager(RuntimeEnvironment.getApplication(), "app-key", TestServer.address(), "1");
        // The receiver runs later, on the main thread, so it stores the response in a one-element
        // array the test reads afterwards.
        String[] result = new String[1];
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                result[0] = intent.getStringExtra("response");
            }
        }, new IntentFilter("ACTION_LOGIN_COMPLETE"));
        AuthActivity page = Robolectric.buildActivity(AuthActivity.class).setup().get();
        ShadowWebView web = shadowOf(page.webView);
        assertTrue(web.getLastLoadedUrl().startsWith(TestServer.address() + "/sso-oauth/client/login?deviceId="));
        assertEquals("suc_app", page.webView.getSettings().getUserAgentString());

        bridge(page, "GetDeviceId");
        // The device-id reply is run from the main looper, so the looper is idled before the
        // loaded URL is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.getLastLoadedUrl().startsWith("javascript:getNativeDeviceId(\""));

        signInOnPage(page);
        // Validation completes asynchronously, so the test polls until the page finishes.
        TestServer.waitFor(page::isFinishing);
        assertEquals("open-t-0001", JsonParser.parseString(result[0]).getAsJsonObject().get("data").getAsString());
        assertTrue(LocalDataSource.readTGT(page, "13800000001").getTgt().startsWith("TGT-"));
        // Releases the shared database helper, so a later test does not reuse this one's instance.
        DBCipherHelper.releaseInstance();
    }
}
