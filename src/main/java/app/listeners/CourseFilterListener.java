/*
 * Applies a study-phase choice from the screen filter list to the course screen and handles that
 * list's back action. A selection resets grade and subject, reloads both option lists and then
 * reloads the first course page; back scrolls the list to its start.
 */
package app.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.screen.ScreenListAdapter;

import com.zenribex.padjiaoxue.activity.StudyCourseActivity;

public class CourseFilterListener implements ScreenListAdapter.OnScreenSelectListener {

    public final StudyCourseActivity activity;
    public final LinearLayoutManager layoutManager;

    public CourseFilterListener(StudyCourseActivity activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onItemSelected(String item) {
        String phaseId = item;
        // The "all" entry is turned into an empty phase id before it is stored.
        if ("all".equals(phaseId))
            phaseId = "";
        activity.studyPhaseId = phaseId;
        // Grade and subject are reset before loadGrades and loadSubjects run, so both reloads
        // start with no grade or subject chosen.
        activity.gradeId = "";
        activity.subjectId = "";
        activity.loadGrades();
        activity.loadSubjects();
        StudyCourseActivity.reloadFirstPage(activity);
    }

    @Override
    public void onBackClick() {
        layoutManager.scrollToPositionWithOffset(0, 0);
        // Stack-from-end is switched off after the jump, so the list lays out from its top again.
        layoutManager.setStackFromEnd(false);
    }
}
