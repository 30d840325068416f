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

import app.bus.DeviceUtils;
import app.config.HttpApi;
import app.listeners.ClassDetailsHolder;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.entity.ClassDetailsEntity;
import com.zenribex.padjiaoxue.webview.PublicWebActivity;
import com.bumptech.glide.Glide;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Lists a class's students with an avatar and a name. Tapping a row opens a web page of study
 * analysis for that student in PublicWebActivity. The click uses the listener cast to
 * ClassDetailsHolder, whose activity supplies the class id and the full student list.
 */
public class StudentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Both the count and each row read classData.getData().getStudentList(), so this list must be
     * non-null.
     */
    public ClassDetailsEntity classData;
    public StudentActionListener actionListener;

    /**
     * Declares no methods; the click handler casts it to ClassDetailsHolder.
     */
    public interface StudentActionListener {

    }

    public static class StudentViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView nameText;
        public RelativeLayout itemLayout;

        public StudentViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            nameText = itemView.findViewById(R.id.tv_student_name);
            itemLayout = itemView.findViewById(R.id.item_student_layout);
        }
    }

    public StudentListAdapter(Context context, ClassDetailsEntity classData) {
        this.context = context;
        this.classData = classData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StudentViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_student, parent, false));
    }

    @Override
    public int getItemCount() {
        return classData.getData().getStudentList().size();
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int i) {
        StudentViewHolder viewHolder = (StudentViewHolder) holder;
        String userId = classData.getData().getStudentList().get(i).getUserId();
        String name = classData.getData().getStudentList().get(i).getName();
        DeviceUtils.getAvatarDrawable(context, userId);
        // The avatar is a drawable chosen by user id and loaded through Glide with the options
        // added by CommonUtils.applyOptions.
        CommonUtils.applyOptions(Glide.with(context).load(DeviceUtils.getAvatarDrawable(context, userId))).into(viewHolder.avatar);
        viewHolder.nameText.setText(name);
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Without a listener, taps do nothing.
                if (actionListener != null) {
                    ClassDetailsHolder detailsHolder = (ClassDetailsHolder) actionListener;
                    // Open the study analysis page for this student
                    String webUrl = CommonUtils.appendThree(new StringBuilder().append(HttpApi.wxteacherUrl).append("/#/studyanalysis/"),
                            detailsHolder.activity.classId, "/", userId);
                    // Passes the whole student list and the tapped index as JSON, so the page
                    // knows the current student within the class.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("stuList", detailsHolder.activity.students);
                    map.put("curIndex", i);
                    String stuData = new JSONObject(map).toString();
                    Intent intent = new Intent(detailsHolder.activity.context, PublicWebActivity.class);
                    // The extras are read by PublicWebActivity under these two key names.
                    intent.putExtra("web_url_key", webUrl);
                    intent.putExtra("stu_data_key", stuData);
                    detailsHolder.activity.startActivity(intent);
                }
            }
        });
    }
}
