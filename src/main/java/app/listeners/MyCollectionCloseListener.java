/*
 * Finishes the collection activity given at construction whenever the attached view is clicked,
 * closing that screen.
 */
package app.listeners;

import android.view.View;

import com.zenribex.padjiaoxue.activity.MyCollectionActivity;

/**
 * Close button of the collection screen.
 */
public class MyCollectionCloseListener implements View.OnClickListener {

    public final MyCollectionActivity activity;
    public MyCollectionCloseListener(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
