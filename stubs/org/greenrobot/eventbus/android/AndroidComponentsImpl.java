// Stand-in for the Android part of EventBus (AndroidComponentsImpl of the org.greenrobot:eventbus AAR, which is
// not on the class path; eventbus-java refuses register() on Android without it): logs through java.util.logging
// and has no main-thread poster, so MAIN subscribers get the events on the posting thread.
package org.greenrobot.eventbus.android;

import org.greenrobot.eventbus.Logger;

public class AndroidComponentsImpl extends AndroidComponents {
    public AndroidComponentsImpl() {
        super(new Logger.JavaLogger("EventBus"), null);
    }
}
