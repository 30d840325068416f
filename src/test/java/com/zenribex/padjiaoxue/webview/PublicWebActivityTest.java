package com.zenribex.padjiaoxue.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zenribex.padjiaoxue.activity.CentralControlActivity;
import com.zenribex.padjiaoxue.activity.StudyFlatActivity;

import app.config.HttpApi;
import app.ui.fragment.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PublicWebActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pageLoadsItsUrlAndTheBridgeGivesTheUserAndOpensThePadsAndTheHub() throws Exception {
        SignIn.teacher();
        String url = HttpApi.wxteacherUrl + "/#/tour/types";
        PublicWebActivity activity = Robolectric.buildActivity(PublicWebActivity.class,
                new Intent(app, PublicWebActivity.class).putExtra("web_url_key", url)).setup().get();
        assertEquals(url, shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(activity.getUserData().contains("t-0001"));

        activity.openControl(2);
        assertEquals(StudyFlatActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        activity.openControl(3);
        assertEquals(CentralControlActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
