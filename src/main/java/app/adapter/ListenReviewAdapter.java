/*
 * Shows listen-review lesson themes in a RecyclerView. Each row shows the theme title, the end
 * time, an optional grade-subject label and a cover image loaded through Glide. A row click passes
 * the theme id and name to clickListener. The caller supplies the list at construction and may set
 * clickListener at any later point. Rows read the list by position on every bind and every click,
 * so any change to the list needs a matching notify call before the next click.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.HttpApi;
import app.bus.RoundedCornersTransformation;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.entity.ListenReviewLessonEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class ListenReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<ListenReviewLessonEntity.DataBean.ListBean> themes;

    /**
     * Assigned from outside after construction. While it is null, row clicks are ignored.
     */
    public OnThemeClickListener clickListener;

    public interface OnThemeClickListener {
        void onThemeClick(String themeId, String themeName);
    }

    public ListenReviewAdapter(Context context, ArrayList<ListenReviewLessonEntity.DataBean.ListBean> themes) {
        this.context = context;
        this.themes = themes;
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list, so themes must be non-null once the adapter is
        // attached.
        return themes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (themes == null) return null;
        ListenReviewHolder holder = new ListenReviewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_listen_review, viewGroup, false));
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
        ListenReviewHolder holder = (ListenReviewHolder) viewHolder;
        String subject = themes.get(i).getGradeSubject();
        holder.titleView.setText(themes.get(i).getThemeName());
        holder.endTimeView.setText(themes.get(i).getEndTime());
        holder.subjectView.setText(subject);
        // A null or empty subject hides the label with GONE, so it takes no space. The else branch
        // is needed because a recycled holder keeps the visibility it had for an earlier row.
        if (TextUtils.isEmpty(subject)) {
            holder.subjectView.setVisibility(View.GONE);
        } else {
            holder.subjectView.setVisibility(View.VISIBLE);
        }

        // 封面
        String coverPic = themes.get(i).getCoverPic();
        // A cover path that does not already contain gatewayUrl is treated as relative and joined
        // to it, while a path containing it is used as is. contains is called directly, so
        // getCoverPic must not return null.
        if (!coverPic.contains(HttpApi.gatewayUrl)) {
            coverPic = CommonUtils.concatPath(new StringBuilder(), HttpApi.gatewayUrl, coverPic);
        }
        // jx001 shows while the cover loads, and RoundedCornersTransformation rounds the loaded image.
        RequestOptions options = CommonUtils.requestOptions()
                .placeholder(R.mipmap.jx001)
                .transform(new RoundedCornersTransformation(8.0F, true));
        Glide.with(context).load(coverPic).apply(options)
                .into(holder.coverView);

        // Each bind replaces the click listener left from the holder's previous row. At click time
        // it reads themes with the position captured here.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onThemeClick(themes.get(i).getThemeId(), themes.get(i).getThemeName());
                }
            }
        });

    }

    /**
     * Looks up the five child views once per inflated row, so binding needs no further view
     * searches.
     */
    public static class ListenReviewHolder extends RecyclerView.ViewHolder {
        public ImageView coverView;
        public TextView titleView;
        public TextView endTimeView;
        public TextView subjectView;
        public RelativeLayout itemLayout;

        public ListenReviewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.item_listen_review_img);
            itemLayout = itemView.findViewById(R.id.item_listen_review_layout);
            titleView = itemView.findViewById(R.id.item_listen_review_name);
            subjectView = itemView.findViewById(R.id.item_listen_review_subject);
            endTimeView = itemView.findViewById(R.id.item_listen_review_time);
        }
    }
}
