/*
 * Click listener that closes the held MyClassActivity by calling finish, whichever view fires it.
 */
package app.listeners;

import android.view.View;

import com.zenribex.padjiaoxue.activity.MyClassActivity;

public class MyClassBackClickListener implements View.OnClickListener {
    public final MyClassActivity activity;
    public MyClassBackClickListener(MyClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
