/*
 * Shows four fixed entry tiles, where the position alone picks each tile's icon and title string,
 * and turns a tap into the start of an activity. Clicks go through the public listener field,
 * which must be set and must be a ResourceItemListener, because its fragment's context and its url
 * supply the launch context and the web address. The item count and the position branches in
 * binding and clicking have to stay in step, since nothing else ties a tile to its destination.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;

import app.ui.fragment.ResourceItemListener;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.LearningAnalysisActivity;
import com.zenribex.padjiaoxue.activity.TestResourceActivity;
import com.zenribex.padjiaoxue.webview.PublicWebActivity;

public class EntranceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;

    /**
     * Null means taps are ignored. Any non-null value is cast to ResourceItemListener on click, so
     * setting another implementation throws ClassCastException at tap time, not when it is
     * assigned.
     */
    public OnEntranceClickListener listener;

    public EntranceAdapter(Context context) {
        this.context = context;
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        EntranceViewHolder viewHolder = (EntranceViewHolder) holder;

        // Position 0 keeps these defaults, and positions 1 to 3 override both ids below; any
        // position past 3 would also fall back to them.
        int textId = R.string.resource;
        int imgId = R.drawable.resource_question_icon;
        if (position == 1) {
            imgId = R.drawable.item_bg_sel;
            textId = R.string.test;
        } else if (position == 2) {
            imgId = R.mipmap.question_bank_icon;
            textId = R.string.my_question_bank;
        } else if (position == 3) {
            imgId = R.mipmap.analysis_icon;
            textId = R.string.study_analysis;
        }

        ImageView imageView = viewHolder.icon;
        CommonUtils.setImageDrawable(context, imgId, imageView);
        TextView textView = viewHolder.titleView;
        CommonUtils.setText(context, textId, textView);

        // The listener field is read when the tap happens, not at bind time, so a listener set
        // after the rows are bound still takes effect.
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnEntranceClickListener listener = EntranceAdapter.this.listener;
                if (listener != null) {
                    ResourceItemListener itemListener = (ResourceItemListener) listener;
                    // Positions 0 and 1 open the same activity and differ only in the
                    // work_type_key value, 2 (resources) or 1 (tests).
                    if (position == 0) {
                        app.utils.AppUtils.startActivityWithIntExtra(itemListener.fragment.context, TestResourceActivity.class, "work_type_key", 2);
                    } else if (position == 1) {
                        app.utils.AppUtils.startActivityWithIntExtra(itemListener.fragment.context, TestResourceActivity.class, "work_type_key", 1);
                    } else if (position == 2) {
                        // Opens the shared web screen with the listener's url under the
                        // web_url_key extra.
                        app.utils.AppUtils.startActivityWithStringExtra(itemListener.fragment.context, PublicWebActivity.class, "web_url_key", itemListener.url);
                    } else if (position == 3) {
                        Context hostContext = itemListener.fragment.context;
                        Intent intent = new Intent(hostContext, LearningAnalysisActivity.class);
                        // REORDER_TO_FRONT brings an existing LearningAnalysisActivity in the task
                        // forward instead of stacking a second instance.
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        hostContext.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EntranceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_resource_entrance, parent, false));
    }

    @Override
    public int getItemCount() {
        // Fixed at four to match positions 0 to 3 handled in onBindViewHolder.
        return 4;
    }

    public static class EntranceViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public ImageView icon;
        public TextView titleView;

        public EntranceViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.container);
            icon = itemView.findViewById(R.id.icon);
            titleView = itemView.findViewById(R.id.title_view);
        }
    }

    /**
     * Declares no methods and serves only as the declared type of the listener field.
     */
    public interface OnEntranceClickListener {
    }
}
