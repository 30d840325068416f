/*
 * Tests PublicWebActivity, a web page host with bridge methods and an image preview panel. The
 * first test loads a page URL and calls the bridge methods directly: getUserData must carry the
 * signed-in teacher's id, and openControl with 2 or 3 starts StudyFlatActivity or
 * CentralControlActivity. The second serves a generated 4×4 PNG from the test server and previews
 * it twice. Argument 0 hides the download button and 1 shows it; the image is then saved into
 * CACHE_DIR under the page's father dir.
 */
package com.zenribex.padjiaoxue.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.CentralControlActivity;
import com.zenribex.padjiaoxue.activity.StudyFlatActivity;
import com.zenribex.padjiaoxue.activity.TeacherSession;

import app.config.HttpApi;
import app.ui.fragment.SignIn;
import app.util.StoragePaths;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class PublicWebActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pageLoadsItsUrlAndTheBridgeGivesTheUserAndOpensThePadsAndTheHub() throws Exception {
        SignIn.teacher();
        String url = HttpApi.wxteacherUrl + "/#/tour/types";
        PublicWebActivity activity = Robolectric.buildActivity(PublicWebActivity.class,
                new Intent(app, PublicWebActivity.class).putExtra("web_url_key", url)).setup().get();
        // The shadow records the last URL passed to loadUrl, proving the "web_url_key" extra was
        // loaded unchanged. The preview panel stays hidden until an image is previewed.
        assertEquals(url, shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(View.GONE, activity.previewPanel.getVisibility());
        assertTrue(activity.getUserData().contains("t-0001"));

        activity.openControl(2);
        assertEquals(StudyFlatActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        activity.openControl(3);
        assertEquals(CentralControlActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theImagePreviewShowsItsDownloadAgainAndSavesIntoThePagesFolder() throws Exception {
        SignIn.teacher();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real PNG is encoded with ImageIO so the app can decode it; the black 4×4 pixels
        // themselves do not matter.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        TestServer.server.files.put("seed/board.png", png.toByteArray());
        String pic = HttpApi.gatewayUrl + "/resDir/seed/board.png";
        // The expected path is CACHE_DIR plus the "father_dir_key" value and the file name. The
        // file is deleted first so the final wait proves a fresh save.
        File saved = new File(StoragePaths.CACHE_DIR + "Unit 1/board.png");
        saved.delete();
        PublicWebActivity activity = Robolectric.buildActivity(PublicWebActivity.class, new Intent(app, PublicWebActivity.class)
                .putExtra("web_url_key", HttpApi.wxteacherUrl + "/#/tour/types").putExtra("father_dir_key", "Unit 1")).setup().get();
        activity.previewImage(pic, "board.png", 0, pic);
        // previewArgs[2] holds the third previewImage argument as a string, so "0" shows this call
        // has been applied.
        TeacherSession.until(() -> "0".equals(activity.previewArgs[2]));
        assertEquals(View.GONE, activity.downloadButton.getVisibility());
        // Closing the panel between the two previews makes the second call reopen it, which the
        // following wait checks.
        activity.findViewById(R.id.closeButton).performClick();
        activity.previewImage(pic, "board.png", 1, pic);
        TeacherSession.until(() -> "1".equals(activity.previewArgs[2]) && activity.previewPanel.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.downloadButton.getVisibility());
        // The image view must be shown and laid out with a height, not merely set visible, so the
        // preview is actually drawn.
        assertTrue(activity.scaleImageView.isShown() && activity.scaleImageView.getHeight() > 0);
        activity.downloadButton.performClick();
        // Clicking the now-visible download button saves the image, and the test waits until the
        // file appears.
        TeacherSession.until(saved::exists);
    }
}
