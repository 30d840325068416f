/*
 * Checks the report screen's submit rules: with empty content it shows the please_report_content
 * toast at once. With content filled in, the confirmation toast appears only after the main looper
 * advances 500 ms.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenribex.padjiaoxue.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    @Test
    public void emptyReportIsRefusedAndAFilledOneIsConfirmed() {
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class).setup().get();
        activity.submitButton.performClick();
        assertEquals(activity.getString(R.string.please_report_content), ShadowToast.getTextOfLatestToast());

        // Clears the earlier toast, so the null check below sees only what the second submit does.
        ShadowToast.reset();
        activity.contentEdit.setText("Advertising in the discussion");
        activity.submitButton.performClick();
        // Straight after a filled submit no toast has appeared yet; the idleFor below lets the
        // delayed confirmation run.
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(activity.getString(R.string.toast_report), ShadowToast.getTextOfLatestToast());
    }
}
