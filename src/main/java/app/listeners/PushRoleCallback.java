package app.listeners;

import com.zenribex.padjiaoxue.activity.PushActivity;

/**
 * Person picker by role: the same tree handling with person type 4.
 */
public class PushRoleCallback extends PushOrganCallback {

    public PushRoleCallback(PushActivity activity) {
        super(activity);
        personType = 4;
    }
}
