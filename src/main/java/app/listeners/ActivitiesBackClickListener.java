/*
 * Click listener that closes the held ActivitiesInvolvedActivity by calling finish, no matter
 * which view fires it.
 */
package app.listeners;

import android.view.View;

import com.zenribex.padjiaoxue.activity.ActivitiesInvolvedActivity;

public class ActivitiesBackClickListener implements View.OnClickListener {

    public final ActivitiesInvolvedActivity activity;
    public ActivitiesBackClickListener(ActivitiesInvolvedActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
