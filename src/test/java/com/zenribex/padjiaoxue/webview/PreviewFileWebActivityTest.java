/*
 * One long scenario for PreviewFileWebActivity opened on a served PDF. It waits for the PDF view
 * to hold a document and checks which links the web view keeps. It then downloads the file into
 * SHARED_MATERIAL_DIR under the father dir and adds a collect record on the server. Finally it
 * checks that a handler message arriving after destroy shows nothing. request builds a minimal
 * WebResourceRequest so shouldOverrideUrlLoading can be called directly.
 */
package com.zenribex.padjiaoxue.webview;

import com.zenribex.padjiaoxue.activity.TeacherSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.zenribex.padjiaoxue.R;

import app.config.HttpApi;
import app.ui.fragment.SignIn;
import app.util.StoragePaths;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class PreviewFileWebActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void loadsTheServedPdfDownloadsAndCollectsIt() throws Exception {
        SignIn.teacher();
        String url = HttpApi.gatewayUrl + "/resDir/seed/share/plan.pdf";
        // The extras enable download and collection, with an empty collection id and file id sf-1.
        // The download URL is the same as the page URL, and saving goes to the shared-material
        // root.
        Intent intent = new Intent(app, PreviewFileWebActivity.class).putExtra("web_url_key", url).putExtra("file_type_key", "pdf")
                .putExtra("file_name_key", "plan.pdf").putExtra("can_download_key", true).putExtra("download_url_key", url)
                .putExtra("father_dir_key", "Maths group").putExtra("download_root_dir_key", StoragePaths.SHARED_MATERIAL_DIR)
                .putExtra("is_show_collection_key", true).putExtra("collection_id_key", "").putExtra("file_id_key", "sf-1");
        ActivityController<PreviewFileWebActivity> controller = Robolectric.buildActivity(PreviewFileWebActivity.class, intent).setup();
        PreviewFileWebActivity activity = controller.get();
        TeacherSession.until(() -> activity.pdfView.document != null);
        // the page's links stay on its own host, where the bridge with the user's data serves
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // false lets the WebView load the gateway URL itself. The other host returns true, so the
        // client takes it out of the page.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, request(HttpApi.gatewayUrl + "/resDir/seed/share/other.pdf")));
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, request("http://elsewhere.test/page")));

        File saved = new File(StoragePaths.SHARED_MATERIAL_DIR + "Maths group/plan.pdf");
        // Deleted first so that the later read proves this download wrote the file, rather than an
        // earlier run.
        saved.delete();
        activity.findViewById(R.id.download).performClick();
        // The completion toast marks the file as fully written, so it is safe to read on the next
        // line.
        TeacherSession.until(() -> app.getString(R.string.file_download_completed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("%PDF-1.4 plan", new String(Files.readAllBytes(saved.toPath())));

        // Counted before the click so the check holds whatever the collects collection already
        // contains.
        int collects = TestServer.server.data.get("collects").size();
        activity.collectIcon.performClick();
        TeacherSession.until(() -> TestServer.server.data.get("collects").size() == collects + 1);

        // a download that ends after the screen is closed shows no dialog on it
        Dialog shown = ShadowDialog.getLatestDialog();
        controller.destroy();
        // Message 100 is sent directly to the activity's handler after destroy, and idling the
        // looper delivers it. An unchanged latest dialog shows the handler opened nothing new.
        activity.handler.sendEmptyMessage(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    /**
     * An anonymous request for a main-frame GET with a user gesture and no redirect. Only the URL
     * varies with the argument.
     */
    static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }
}
