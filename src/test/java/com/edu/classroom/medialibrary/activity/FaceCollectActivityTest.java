/*
 * Tests the consent screen opened with a faceUrl extra. The collect button starts disabled,
 * ticking the agreement enables it, and collecting starts the face check and finishes the screen.
 * The agreement row starts a WebActivity that loads the same URL and closes when its
 * "jsCancelClick" bridge is called.
 */
package com.edu.classroom.medialibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.edu.classroom.medialibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The face-collection consent screen, as the Mine tab's account page opens it, and its agreement page. */
@RunWith(RobolectricTestRunner.class)
public class FaceCollectActivityTest {
    /**
     * Only compared with what the agreement page loads, so any URL works as long as both sides get
     * the same one.
     */
    static final String URL = "http://127.0.0.1/#/faceagreement";
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void collectingWaitsForTheTickThenOpensTheFaceCheck() {
        FaceCollectActivity consent = Robolectric.buildActivity(FaceCollectActivity.class,
                new Intent(app, FaceCollectActivity.class).putExtra("faceUrl", URL)).setup().get();
        View collect = consent.findViewById(R.id.btnCollect);
        assertFalse(collect.isEnabled());
        // The tick is a click on the view rather than a state set directly, so the handler that
        // enables the button is exercised.
        consent.findViewById(R.id.tvSel).performClick();
        assertTrue(collect.isEnabled());
        collect.performClick();
        assertEquals(FaceDiscernActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(consent.isFinishing());
    }

    @Test
    public void agreementPageLoadsItsUrlAndClosesFromItsBridge() throws Exception {
        FaceCollectActivity consent = Robolectric.buildActivity(FaceCollectActivity.class,
                new Intent(app, FaceCollectActivity.class).putExtra("faceUrl", URL)).setup().get();
        consent.findViewById(R.id.layoutAgreement).performClick();
        // The intent the consent screen started is used to build a real WebActivity, so the URL is
        // checked as it arrives.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(URL, shadowOf(page.webView).getLastLoadedUrl());
        // the page's script calls jsCancelClick.cancelActivity()
        Object bridge = shadowOf(page.webView).getJavascriptInterface("jsCancelClick");
        // Called by reflection because the bridge is only reachable as an Object registered on the
        // WebView.
        bridge.getClass().getMethod("cancelActivity").invoke(bridge);
        assertTrue(page.isFinishing());
    }
}
