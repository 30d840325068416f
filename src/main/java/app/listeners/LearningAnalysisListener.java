/*
 * Holds a reference to LearningAnalysisActivity so it can serve as the class list adapter's click
 * listener.
 */
package app.listeners;

import app.adapter.ClassListAdapter;

import com.zenribex.padjiaoxue.activity.LearningAnalysisActivity;

public class LearningAnalysisListener implements ClassListAdapter.ClassClickListener {

    public final LearningAnalysisActivity activity;

    public LearningAnalysisListener(LearningAnalysisActivity activity) {
        this.activity = activity;
    }
}
