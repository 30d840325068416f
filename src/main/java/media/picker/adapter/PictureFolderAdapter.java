/*
 * Lists photo albums, with each row showing the bucket name, its picture count and the album's
 * first picture as the cover. A tap looks in the activity's folders for the PreviewData whose
 * title equals the album's bucket id. It then copies that entry's pictures into the activity's
 * shared list, refreshes the picture grid, sets the title and dismisses the album popup.
 */
package media.picker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import album.model.Album;
import album.model.PreviewData;

import com.bumptech.glide.Glide;
import com.edu.classroom.medialibrary.R;
import com.edu.classroom.medialibrary.pictureselector.activity.SelectPictureActivity;
import com.edu.classroom.medialibrary.pictureselector.bean.UserViewInfo;

import java.util.List;
import media.picker.listener.PictureFolderCallback;

public class PictureFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater inflater;
    public Context context;
    public List<Album> folders;
    /**
     * This listener must be a PictureFolderCallback, because a click casts it to reach the
     * activity. While it is null, row taps do nothing.
     */
    public OnFolderClickListener listener;

    public PictureFolderAdapter(Context context, List<Album> file) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.folders = file;
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderViewHolder(inflater.inflate(R.layout.item_pic_type, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
        final Album album = folders.get(position);
        String name = album.bucketName;
        // toViewInfos runs on every bind, and the count shown is the size of the list it returns.
        List<UserViewInfo> children = album.toViewInfos();
        folderViewHolder.name.setText(name);
        folderViewHolder.count.setText(children.size() + "");
        // An empty album gets no Glide load for its cover.
        if (children.size() > 0) {
            Glide.with(context).load(children.get(0).path)
                    .into(folderViewHolder.cover);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    String id = album.bucketId;
                    String name = album.bucketName;
                    SelectPictureActivity activity = ((PictureFolderCallback) listener).activity;
                    // 切换到所选相册的图片
                    for (int i = 0; i < activity.folders.size(); i++) {
                        PreviewData data = activity.folders.get(i);
                        if (data.title.equals(id)) {
                            // The list is cleared and refilled in place rather than replaced,
                            // because the grid adapter holds this same list object.
                            activity.userViewInfos.clear();
                            activity.userViewInfos.addAll(data.viewInfos);
                            activity.pictureAdapter.notifyDataSetChanged();
                            activity.titleText.setText(name);
                            break;
                        }
                    }
                    activity.popupWindow.dismiss();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView name;
        public TextView count;

        public FolderViewHolder(View view) {
            super(view);
            cover = view.findViewById(R.id.type_iv);
            name = view.findViewById(R.id.pic_type_name);
            count = view.findViewById(R.id.pic_type_size);
        }
    }

    /**
     * Marker interface with no methods. The adapter only checks it for null and casts it.
     */
    public interface OnFolderClickListener {
    }

}
