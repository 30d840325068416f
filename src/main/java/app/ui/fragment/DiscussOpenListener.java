/*
 * Opens the discussion detail screen when a row of the research discussion list is clicked. It
 * passes the row's id, name, download and collect flags and collection list value as intent
 * extras, and records the clicked position on the owning list fragment before starting the screen.
 */
package app.ui.fragment;

import android.content.Intent;

import app.adapter.ResearchDiscussAdapter;

import com.zenribex.padjiaoxue.activity.DiscussDetailActivity;

public class DiscussOpenListener implements ResearchDiscussAdapter.DiscussClickListener {
    public final DiscussListFragment owner;

    public DiscussOpenListener(DiscussListFragment v) {
        owner = v;
    }

    @Override
    public void onDiscussClick(String discussId, String discussName, int position, String collectListResult, boolean isDown, boolean isCollect) {
        owner.selectedPosition = position;
        Intent intent = new Intent(owner.context, DiscussDetailActivity.class);
        intent.putExtra("discuss_id_key", discussId);
        intent.putExtra("discuss_name_key", discussName);
        intent.putExtra("discuss_can_download", isDown);
        intent.putExtra("discuss_can_collect", isCollect);
        intent.putExtra("collection_id_key", collectListResult);

        owner.startActivity(intent);
    }
}
