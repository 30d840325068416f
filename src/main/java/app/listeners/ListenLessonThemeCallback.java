/*
 * Opens LessonDetailActivity when a theme is tapped in ListenReviewAdapter. The theme id, the
 * theme name and the ListenLessonActivity's pageType are passed under the keys theme_id_key,
 * theme_name_key and page_type_key. The extras can be found only under those exact strings.
 */
package app.listeners;

import android.content.Intent;

import app.adapter.ListenReviewAdapter;

import com.zenribex.padjiaoxue.activity.LessonDetailActivity;
import com.zenribex.padjiaoxue.activity.ListenLessonActivity;

// 主题点击监听
public class ListenLessonThemeCallback implements ListenReviewAdapter.OnThemeClickListener {
    private final ListenLessonActivity activity;

    public ListenLessonThemeCallback(ListenLessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThemeClick(String themeId, String themeName) {
        Intent intent = new Intent(activity.context, LessonDetailActivity.class);
        intent.putExtra("theme_id_key", themeId);
        intent.putExtra("theme_name_key", themeName);
        intent.putExtra("page_type_key", activity.pageType);
        activity.startActivity(intent);
    }
}
