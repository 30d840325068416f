/*
 * Shows the approvers of one approval setting as rows with an avatar and a name, one row per entry
 * in the approver list. An entry with an empty head path gets a default avatar chosen by sex. Any
 * other path is prefixed with gatewayUrl unless it is already an http or https URL or already
 * contains the gateway. A null entry is bound with no changes.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.HttpApi;
import app.net.ApiClient;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.entity.VacationProcessEntity;
import com.bumptech.glide.Glide;

public class VacationProcessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public VacationProcessEntity.EduCloudSchoolOaApproveSetBean approveSet;

    public VacationProcessAdapter(Context context, VacationProcessEntity.EduCloudSchoolOaApproveSetBean approveSet) {
        this.context = context;
        this.approveSet = approveSet;
    }

    @Override
    public int getItemCount() {
        // approveSet and its approver list must both be non-null when the RecyclerView asks for
        // the count.
        return approveSet.getEduCloudSchoolOaApprovePeopleList().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        VacationProcessHolder holder = new VacationProcessHolder(
                LayoutInflater.from(context).inflate(R.layout.item_vacation_process, viewGroup, false));
        return holder;
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
        VacationProcessHolder holder = (VacationProcessHolder) viewHolder;

        VacationProcessEntity.EduCloudSchoolOaApproveSetBean.EduCloudSchoolOaApprovePeopleListBean peopleBean =
                approveSet.getEduCloudSchoolOaApprovePeopleList().get(i);
        // A null approver skips all binding, so a recycled holder keeps the previous row's name
        // and image.
        if (peopleBean != null) {
            String name = approveSet.getEduCloudSchoolOaApprovePeopleList().get(i).getUserName();
            holder.nameView.setText(name);

            String iconUrl = approveSet.getEduCloudSchoolOaApprovePeopleList().get(i).getHeadPath();
            if (TextUtils.isEmpty(iconUrl)) {
                String sex = approveSet.getEduCloudSchoolOaApprovePeopleList().get(i).getSex();
                int gender = ApiClient.getDefaultAvatar(sex);
                CommonUtils.applyDefaults(Glide.with(context).load(gender))
                        .into(holder.avatar);
            } else {
                if (!iconUrl.contains(HttpApi.gatewayUrl) && !iconUrl.matches("(?i)^https?://.*")) {
                    iconUrl = CommonUtils.concatPath(new StringBuilder(), HttpApi.gatewayUrl, iconUrl);
                }
                CommonUtils.applyDefaults(Glide.with(context).load(iconUrl))
                        .into(holder.avatar);
            }
        }
    }

    /**
     * Caches the avatar and name views of an inflated approver row.
     */
    public static class VacationProcessHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView nameView;

        public VacationProcessHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.item_vacation_process_avatar);
            nameView = itemView.findViewById(R.id.item_person_name);
        }
    }
}
