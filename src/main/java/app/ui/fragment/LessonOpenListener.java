/*
 * Opens LessonDetailActivity when a theme is clicked in ListenReviewAdapter, passing the theme id,
 * name and this listener's page type as extras.
 */
package app.ui.fragment;

import android.content.Intent;

import app.adapter.ListenReviewAdapter;

import com.zenribex.padjiaoxue.activity.LessonDetailActivity;

public class LessonOpenListener implements ListenReviewAdapter.OnThemeClickListener {
    public final ResearchListenLessonFragment host;
    public final int pageType;

    public LessonOpenListener(ResearchListenLessonFragment host, int pageType) {
        this.host = host;
        this.pageType = pageType;
    }

    @Override
    public void onThemeClick(String id, String name) {
        // The host fragment's context builds the intent and the fragment starts it; pageType is
        // fixed at construction, so one listener serves one page kind.
        Intent intent = new Intent(host.context, LessonDetailActivity.class);
        intent.putExtra("theme_id_key", id);
        intent.putExtra("theme_name_key", name);
        intent.putExtra("page_type_key", pageType);
        host.startActivity(intent);
    }
}
