/*
 * Starts the floating log service by hand and checks three things: its content view is added to
 * the window manager, it sits at x 20 and y 20, and it is removed when the service is destroyed.
 */
package com.edu.classroom.medialibrary.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The floating log window (nothing in the app starts it, so the host does). */
@RunWith(RobolectricTestRunner.class)
public class LogServiceTest {
    @Test
    public void floatsTheLogAtTwentyTwentyUntilStopped() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        // startCommand(0, 1) delivers a single start with no flags and start id 1; the view must
        // be attached right after it.
        ServiceController<LogService> log = Robolectric.buildService(LogService.class).create().startCommand(0, 1);
        // The shadow window manager keeps the views added to it, so contains shows that the
        // overlay is attached.
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().contains(LogService.logView.contentView));
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) LogService.logView.contentView.getLayoutParams();
        assertEquals(20, p.x);
        assertEquals(20, p.y);
        log.destroy();
        // After destroy the list must be empty, so the service leaves no view behind.
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().isEmpty());
    }
}
