/*
 * Keeps one process-wide Stack of Activity objects, created on the first getInstance call through
 * a check, a lock on the class object and a second check.
 */
package app.bus;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
    public static ActivityStack instance = null;
    public Stack<Activity> activities = new Stack<Activity>();

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }
}
