/*
 * Lists chosen people, each with an avatar, a shortened name and a delete icon. The avatar comes
 * from the head path, prefixed with the gateway URL when needed, or from a sex-based default when
 * the path is empty. When a listener is set, pressing delete removes the person from the list of
 * the adapter held by the PersonRemoveCallback. That adapter is then notified, so the row
 * disappears and the rows after it are rebound.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.net.ApiClient;
import app.config.HttpApi;
import app.ui.fragment.PersonRemoveCallback;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.treelist.bean.BaseTreeBean;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class SelectedPersonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored by reference from the constructor, so a removal also changes the caller's list.
     */
    public ArrayList<BaseTreeBean> personList;

    public Context context;
    /**
     * Must be a PersonRemoveCallback when clicked, because the handler casts it; the removal runs
     * on that callback's adapter.
     */
    public PersonRemoveListener listener;

    public SelectedPersonAdapter(Context context, ArrayList<BaseTreeBean> personList) {
        this.context = context;
        this.personList = personList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PersonViewHolder(LayoutInflater.from(context).inflate(R.layout.item_teacher, parent, false));
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        PersonViewHolder viewHolder = (PersonViewHolder) holder;

        String name = personList.get(position).getDataName();
        // Shortens the name to fit 94 dp, converted to pixels for the current screen density.
        CommonUtils.setEllipsizedText(viewHolder.nameView, CommonUtils.dp2px(context, 94.0F), name);
        final String headPath = personList.get(position).getHeadPath();
        // Both null and "" count as empty here.
        if (TextUtils.isEmpty(headPath)) {
            CommonUtils.applyDefaultOptions(Glide.with(context).load(ApiClient.getSexAvatar(personList.get(position).getSex()))).into(viewHolder.avatar);
        } else {
            // A path such as "/head/x.png" becomes gatewayUrl + "/head/x.png"; one that already
            // holds the gateway URL is loaded as it is.
            String fileUrl = !headPath.contains(HttpApi.gatewayUrl) ? HttpApi.gatewayUrl + headPath : headPath;
            CommonUtils.applyDefaultOptions(Glide.with(context).load(fileUrl)).into(viewHolder.avatar);
        }

        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    PersonRemoveCallback callback = (PersonRemoveCallback) listener;
                    SelectedPersonAdapter adapter = callback.adapter;
                    // The position is read from the holder at click time, so shifted rows and
                    // rows already removed are handled without waiting for a rebind.
                    int currentPosition = viewHolder.getAdapterPosition();
                    if (currentPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Removing before notifying keeps the adapter's count in step with the removal
                    // animation; the range call rebinds the rows from that index on.
                    adapter.personList.remove(currentPosition);
                    adapter.notifyItemRemoved(currentPosition);
                    adapter.notifyItemRangeChanged(currentPosition, adapter.personList.size());
                    Log.i("选中抄送人", "" + callback.owner.copyPersons);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return personList.size();
    }

    public static class PersonViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatar;
        public TextView nameView;
        public ImageView deleteButton;

        public PersonViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.iv_avatar);
            nameView = view.findViewById(R.id.tv_name);
            deleteButton = view.findViewById(R.id.iv_delete);
            // Forced visible so the delete icon shows in this list whatever the layout's default
            // is.
            deleteButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Has no methods; it only types the listener field, which the click code casts to
     * PersonRemoveCallback.
     */
    public interface PersonRemoveListener {
    }
}
