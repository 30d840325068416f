/*
 * Checks the two agreement links on LoginActivity. Each click starts an AgreementActivity, and the
 * test builds both from the recorded intents. It then compares the URL each WebView loaded and the
 * title each one shows, and presses the second one's finish button.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenribex.padjiaoxue.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {

    @Test
    public void loginAgreementLinksOpenTheirPagesWithTheirTitles() {
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.agreement).performClick();
        login.findViewById(R.id.privacy_agreement).performClick();
        // getNextStartedActivity hands back started intents oldest first, so first comes from the
        // agreement link and second from the privacy link; swapping the clicks would swap them.
        AgreementActivity first = Robolectric.buildActivity(AgreementActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        AgreementActivity second = Robolectric.buildActivity(AgreementActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        assertTrue(shadowOf((WebView) first.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("h5_useragreement"));
        assertEquals(app.getString(R.string.our_about_us), ((TextView) first.findViewById(R.id.title_name_tv)).getText().toString());
        assertTrue(shadowOf((WebView) second.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("h5_ManScentedClassroom"));
        assertEquals(app.getString(R.string.secret_agreement), ((TextView) second.findViewById(R.id.title_name_tv)).getText().toString());
        // The finish button ends the screen, seen through isFinishing rather than a destroyed
        // state.
        second.findViewById(R.id.btn_finish).performClick();
        assertTrue(second.isFinishing());
    }
}
