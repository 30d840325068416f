package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The integrated recorder screen: nothing in the app starts it, so it is started with a plain intent.
@RunWith(RobolectricTestRunner.class)
public class RecordIntegratedMachineActivityTest {

    @Test
    public void opensOnItsEmptyLayout() {
        RecordIntegratedMachineActivity screen = Robolectric.buildActivity(RecordIntegratedMachineActivity.class).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        assertEquals(LinearLayout.class, content.getChildAt(0).getClass());
        assertEquals(0, ((ViewGroup) content.getChildAt(0)).getChildCount());
        assertFalse(screen.isFinishing());
    }
}
