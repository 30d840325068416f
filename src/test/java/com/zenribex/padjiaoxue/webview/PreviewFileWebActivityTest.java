package com.zenribex.padjiaoxue.webview;

import com.zenribex.padjiaoxue.activity.TeacherSession;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.zenribex.padjiaoxue.R;

import app.config.HttpApi;
import app.ui.fragment.SignIn;
import app.util.StoragePaths;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class PreviewFileWebActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void loadsTheServedPdfDownloadsAndCollectsIt() throws Exception {
        SignIn.teacher();
        String url = HttpApi.gatewayUrl + "/resDir/seed/share/plan.pdf";
        Intent intent = new Intent(app, PreviewFileWebActivity.class).putExtra("web_url_key", url).putExtra("file_type_key", "pdf")
                .putExtra("file_name_key", "plan.pdf").putExtra("can_download_key", true).putExtra("download_url_key", url)
                .putExtra("father_dir_key", "Maths group").putExtra("download_root_dir_key", StoragePaths.SHARED_MATERIAL_DIR)
                .putExtra("is_show_collection_key", true).putExtra("collection_id_key", "").putExtra("file_id_key", "sf-1");
        PreviewFileWebActivity activity = Robolectric.buildActivity(PreviewFileWebActivity.class, intent).setup().get();
        TeacherSession.until(() -> activity.pdfView.document != null);

        File saved = new File(StoragePaths.SHARED_MATERIAL_DIR + "Maths group/plan.pdf");
        saved.delete();
        activity.findViewById(R.id.download).performClick();
        TeacherSession.until(() -> app.getString(R.string.file_download_completed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("%PDF-1.4 plan", new String(Files.readAllBytes(saved.toPath())));

        int collects = TestServer.server.data.get("collects").size();
        activity.collectIcon.performClick();
        TeacherSession.until(() -> TestServer.server.data.get("collects").size() == collects + 1);
    }
}
