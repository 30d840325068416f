/*
 * Shows research persons as rows with an avatar and a name, one row per entry in
 * personData.getData(). An entry with a head path loads that path, with the gateway prefix added
 * when it is missing. An entry with an empty path loads a default avatar that ApiClient picks from
 * the sex string. Rows have no click handling.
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
import com.zenribex.padjiaoxue.entity.ResearchPersonEntity;
import com.bumptech.glide.Glide;

public class ResearchPersonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ResearchPersonEntity personData;

    public ResearchPersonAdapter(Context context, ResearchPersonEntity personData) {
        this.context = context;
        this.personData = personData;
    }

    @Override
    public int getItemCount() {
        // personData and its getData() list must both be non-null whenever the RecyclerView asks
        // for the count.
        return personData.getData().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ResearchPersonHolder holder = new ResearchPersonHolder(
                LayoutInflater.from(context).inflate(R.layout.item_research_person, viewGroup, false));
        return holder;
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
        ResearchPersonHolder holder = (ResearchPersonHolder) viewHolder;
        holder.nameView.setText(personData.getData().get(i).getName());
        String iconUrl = personData.getData().get(i).getHeadPath();
        // A null or empty head path falls back to the drawable id returned for the sex string. It
        // goes through the same CommonUtils Glide defaults as the URL branch, so both cases load
        // with the same options.
        if (TextUtils.isEmpty(iconUrl)) {
            String sex = personData.getData().get(i).getSex();
            int gender = ApiClient.getDefaultAvatar(sex);
            CommonUtils.applyDefaults(Glide.with(context).load(gender))
                    .into(holder.avatar);
        } else {
            // A relative path gets gatewayUrl joined in front of it, and a path that already
            // contains gatewayUrl is left unchanged.
            if (!iconUrl.contains(HttpApi.gatewayUrl)) {
                iconUrl = CommonUtils.concatPath(new StringBuilder(), HttpApi.gatewayUrl, iconUrl);
            }
            CommonUtils.applyDefaults(Glide.with(context).load(iconUrl))
                    .into(holder.avatar);
        }
    }

    public static class ResearchPersonHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView nameView;

        public ResearchPersonHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.item_research_person_avatar);
            nameView = itemView.findViewById(R.id.item_person_name);
        }
    }
}
