/*
 * Binds a list of class entries into RecyclerView rows that show the class name, the first ten
 * characters of its creation time and a formatted student count. onCreateViewHolder inflates each
 * row, and ClassViewHolder caches its views. onBindViewHolder fills those views from the list
 * given to the constructor. A tap opens class details only after clickListener has been assigned,
 * and that listener must be a LearningAnalysisListener, because its activity field is the launch
 * context.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.LearningAnalysisListener;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.LearningAnalysisActivity;
import com.zenribex.padjiaoxue.entity.ClassListEntity;

import java.util.ArrayList;

public class ClassListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Kept by reference from the constructor; getItemCount reads its size directly, so it must not
     * be null.
     */
    public ArrayList<ClassListEntity.DataBean.ListBean> items;
    /**
     * Assigned from outside after construction; while it is null, taps on a row do nothing.
     */
    public ClassClickListener clickListener;

    public ClassListAdapter(Context context, ArrayList<ClassListEntity.DataBean.ListBean> items){
        this.context = context; this.items = items;
    }



    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        ClassViewHolder vh = (ClassViewHolder) holder;
        // Takes the first ten characters of the creation time; a shorter string throws
        // StringIndexOutOfBoundsException.
        String date = items.get(position).getCreateTime().substring(0, 10);
        String className = items.get(position).getClassName();
        int studentCount = items.get(position).getStudentCount();
        vh.nameText.setText(className);
        vh.dateText.setText(date);
        CommonUtils.setFormattedText(context, vh.countText, R.string.learn_people_std_str, studentCount);

        vh.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null) {
                    // The id is read at click time, using the position captured when this row was
                    // bound.
                    String classId = items.get(position).getClassId();
                    LearningAnalysisActivity.openClassDetails(((LearningAnalysisListener)clickListener).activity, classId, false);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ClassViewHolder vh = new ClassViewHolder(LayoutInflater.from(context).inflate(R.layout.item_class_list_view, parent, false));
        return vh;
    }

    /**
     * Declares no methods; a LearningAnalysisListener is passed in through this type and cast back
     * in the click handler to reach its activity.
     */
    public interface ClassClickListener {
    }

    public static class ClassViewHolder extends RecyclerView.ViewHolder{
        public RelativeLayout root;
        public TextView nameText, countText, dateText;

        public ClassViewHolder(@NonNull View itemView) {
            super(itemView);

            root = itemView.findViewById(R.id.root_layout_view);
            itemView.findViewById(R.id.main_avatar_view);
            nameText = itemView.findViewById(R.id.class_name_view);
            countText = itemView.findViewById(R.id.class_student_count_view);
            dateText = itemView.findViewById(R.id.time_text_view);
        }
    }
}
