/*
 * Renders course entries as cards with a cover image, name and visitor count, and reports taps to
 * an OnCourseClickListener. The mode chosen at construction decides whether each card shows its
 * divider, and the course type picks the placeholder image shown while the cover loads from the
 * gateway URL. incrementVisitorNumber lets the host bump one course's count and redraw the list.
 * The items list is held by reference, so row order and count follow whatever the host puts there.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.HttpApi;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.entity.CourseListEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class
CourseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<CourseListEntity.DataBean.ListBean> items;
    /**
     * 0 shows the divider under each card and 1 hides it; a value other than 0 can only be set
     * through the three-argument constructor.
     */
    public int mode=0;
    public interface OnCourseClickListener{
        void onCourseClick(String courseId,int position,String coverImg);
    }
    public OnCourseClickListener listener;

    public CourseListAdapter(Context context, ArrayList<CourseListEntity.DataBean.ListBean> items){
        this.context=context;
        this.items=items;

    }

    /**
     * Position must be a valid index into items. notifyDataSetChanged rebinds every row, not just
     * the changed one.
     */
    public void incrementVisitorNumber(int position){
        items.get(position).setVisitorNumber(items.get(position).getVisitorNumber()+1);
        notifyDataSetChanged();
    }

    public CourseListAdapter(Context context, ArrayList<CourseListEntity.DataBean.ListBean> items,int mode){
        this.context=context;
        this.items=items;

        this.mode=mode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @SuppressLint({"SetTextI18n"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        CourseViewHolder viewHolder = (CourseViewHolder) holder;
        String name = items.get(position).getName();
        String coverImg = items.get(position).getCoverImg();
        // Appending an empty string converts the count to text, so TextView treats it as content
        // and not as a string resource id.
        String visitorNumber = items.get(position).getVisitorNumber()+"";



        viewHolder.nameView.setText(name);
        viewHolder.visitorView.setText(visitorNumber);
        // Any other mode value leaves the divider as the recycled view last had it.
        switch(mode){
            case 0:
                viewHolder.divider.setVisibility(View.VISIBLE);
                break;
            case 1:
                viewHolder.divider.setVisibility(View.GONE);


                break;
        }
        // Types 1 and 3 get their own placeholder; type 2 and any unlisted type fall back to the
        // enter_study image.
        int resId = R.mipmap.enter_study;
        switch(items.get(position).getType()){

            case 1:
                resId = R.mipmap.course_cover_1;
            break;

            case 2:
                resId = R.mipmap.enter_study;
            break;

            case 3:
                resId = R.mipmap.course_cover_3;
            break;
        }
        RequestOptions options = CommonUtils.centerCropOptions().placeholder(resId);
        options = CommonUtils.roundCorners(5f, options);
        // coverImg is appended as is to the gateway base, with no separator added.
        Glide.with(context).load(HttpApi.gatewayUrl+coverImg).apply(options).into(viewHolder.coverView);
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){


                    // The course id is read from items at click time, while coverImg is the value
                    // captured when the row was bound.
                    listener.onCourseClick(items.get(position).getId(),position,coverImg);


                }
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        if (items == null) {
            return null;
        }

        LayoutInflater from = LayoutInflater.from(this.context);
        return new CourseViewHolder(from.inflate(R.layout.item_course, parent, false));
    }

    public static class CourseViewHolder extends RecyclerView.ViewHolder{
        public View divider;
        public ImageView coverView;
        public TextView visitorView;
        public TextView nameView;

        public RelativeLayout itemLayout;
        public CourseViewHolder(View itemView) {
            super(itemView);
            divider=itemView.findViewById(R.id.divider);
            coverView = itemView.findViewById(R.id.image_view);
            nameView = itemView.findViewById(R.id.tv_course_name);
            visitorView = itemView.findViewById(R.id.paly_num_view);
            itemLayout=itemView.findViewById(R.id.item_course);
        }
    }
}
