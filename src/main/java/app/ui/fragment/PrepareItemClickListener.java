/*
 * Opens PrepareDetailActivity for a tapped lesson-preparation row, passing the row's id, name,
 * download and collect flags, creator, creation time and collection id as extras.
 */
package app.ui.fragment;

import android.content.Intent;

import com.zenribex.padjiaoxue.activity.PrepareDetailActivity;

import app.adapter.ResearchPrepareAdapter;

public class PrepareItemClickListener implements ResearchPrepareAdapter.PrepareClickListener {

    public final PrepareLessonFragment fragment;

    public PrepareItemClickListener(PrepareLessonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrepareClick(String prepareId, String prepareName, int index, String collectId, boolean canDownload, boolean canCollect, String creator, String createTime) {
        // The index is kept on the fragment so that its broadcast receiver can later update the
        // collection id or view count of this same row.
        fragment.selectedIndex = index;

        Intent intent = new Intent(fragment.context, PrepareDetailActivity.class);
        intent.putExtra("prepare_id_key", prepareId);
        intent.putExtra("prepare_name_key", prepareName);
        intent.putExtra("prepare_can_download", canDownload);
        intent.putExtra("prepare_can_collect", canCollect);
        intent.putExtra("prepare_create_name_key", creator);
        intent.putExtra("prepare_time_key", createTime);
        intent.putExtra("collection_id_key", collectId);
        fragment.startActivity(intent);
    }

}
