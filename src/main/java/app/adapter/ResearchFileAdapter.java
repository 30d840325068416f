/*
 * Shows shared research files as rows with a name and a thumbnail, and opens a preview suited to
 * the file type when a row is clicked. Each row's display URL comes from the converted path when
 * present, else from the relative path. It gets the gateway's resDir prefix unless it already
 * holds the base URL. On a click the adapter casts its listener to FileClickHandler and records
 * the position on the owning ResearchRoomDetailActivity. It then starts an image preview, a video
 * player, a web document preview or a web audio player through that activity.
 */
package app.adapter;

import android.net.Uri;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.HttpApi;
import app.dialog2.ThemedDialog;
import app.listeners.FileClickHandler;
import app.listeners.ResearchRoomBitmapTask;
import app.bus.MediaUtils;
import app.util.CommonUtils;
import app.util.StoragePaths;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.PreviewImageActivity;
import com.zenribex.padjiaoxue.activity.PreviewVideoActivity;
import com.zenribex.padjiaoxue.activity.ResearchRoomDetailActivity;
import com.zenribex.padjiaoxue.entity.ResearchFileEntity;
import com.zenribex.padjiaoxue.webview.PreviewFileWebActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.edu.classroom.medialibrary.file.utils.MediaFileUtils;

import java.net.URLEncoder;
import java.util.ArrayList;

public class ResearchFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference; each bind and getItemCount read it directly.
     */
    public ArrayList<ResearchFileEntity.DataBean.ListBean.EduCloudJyClassroomShareDataListBean> fileList;

    public Context context;
    /**
     * Must be a FileClickHandler at click time, because the click handler casts it; null turns
     * clicks off.
     */
    public FileClickListener listener;

    public ResearchFileAdapter(Context context, ArrayList<ResearchFileEntity.DataBean.ListBean.EduCloudJyClassroomShareDataListBean> fileList) {
        this.context = context;
        this.fileList = fileList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileViewHolder(LayoutInflater.from(context).inflate(R.layout.item_research_file, parent, false));
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        FileViewHolder viewHolder = (FileViewHolder) holder;

        final String resourceName = fileList.get(position).getRescoureName();
        final String fileType = fileList.get(position).getFileType();
        final String convertPath = fileList.get(position).getConvertPath();
        final String relativePath = fileList.get(position).getRelativePath();
        final String collectId = fileList.get(position).getCollectId();
        final String id = fileList.get(position).getId();

        // TextUtils.isEmpty treats null and "" alike, so a missing converted path falls back to
        // the relative path, which then must be non-null.
        final String convertUrl = TextUtils.isEmpty(convertPath) ? relativePath : convertPath;
        // A path "/a/b.png" without the base URL becomes gatewayUrl + "/resDir/a/b.png"; a value
        // already containing the base URL is used as it is.
        final String fileUrl = !convertUrl.contains(HttpApi.baseUrl) ? HttpApi.gatewayUrl + "/resDir" + convertUrl : convertUrl;
        // Built the same way but always from the relative path, so it skips the converted copy;
        // only the document preview uses it, as the download URL.
        final String playUrl = relativePath.contains(HttpApi.baseUrl) ? relativePath : HttpApi.gatewayUrl + "/resDir" + relativePath;
        viewHolder.nameView.setText(resourceName);
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.loading_square_icon);
        // Rounds the thumbnail corners by 5, on top of the center crop and the loading
        // placeholder.
        options = CommonUtils.roundedOptions(5.0F, options);
        // Images and videos get a thumbnail loaded by Glide from the display URL; other types get
        // a static icon chosen from the file name.
        if (MediaUtils.isImageExtension(fileType) || MediaUtils.isVideoExtension(fileType)) {
            viewHolder.thumbView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(context).load(fileUrl).apply(options).into(viewHolder.thumbView);
        } else {
            viewHolder.thumbView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            int iconResId = MediaFileUtils.getFileIconResId(resourceName, true);
            CommonUtils.showDrawable(context, iconResId, viewHolder.thumbView);
        }

        Log.i("fileHolder", "url::" + fileUrl);

        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    FileClickHandler handler = (FileClickHandler) listener;
                    // Set before the type checks, so even a file type that matches none of them
                    // updates the selected position.
                    handler.owner.activity.selectedPosition = position;
                    if (MediaUtils.isImageExtension(fileType)) {
                        ResearchRoomDetailActivity activity = handler.owner.activity;
                        Log.i("previewImage", "url = " + fileUrl + ",,name = " + resourceName);
                        // A non-null bitmap is handed to the preview through the static
                        // pendingBitmap field, and the preview arguments are written into the
                        // activity's shared array.
                        Bitmap bitmap = CommonUtils.getBitmap(fileUrl);
                        if (bitmap != null) {
                            PreviewImageActivity.pendingBitmap = bitmap;
                            // Filled by index, so the array needs at least five slots, in this
                            // order: URL, name, research name, collect id and file id.
                            String[] previewInfo = activity.previewArgs;
                            previewInfo[0] = fileUrl;
                            previewInfo[1] = resourceName;
                            previewInfo[2] = activity.researchName;
                            previewInfo[3] = collectId;
                            previewInfo[4] = id;
                            activity.openPreview();
                        } else {
                            // Cancels and drops any dialog the activity still holds, so only the
                            // new loading dialog stays referenced.
                            Dialog dialog = activity.dialog;
                            if (dialog != null) {
                                dialog.cancel();
                                activity.dialog = null;
                            }
                            // no cached bitmap yet: show a loading dialog and fetch it in the background
                            Context activityContext = activity.context;
                            View dialogView = LayoutInflater.from(activityContext).inflate(com.edu.classroom.edulibrary.R.layout.loading_dialog, null);
                            ThemedDialog loadingDialog = new ThemedDialog(activityContext, com.edu.classroom.edulibrary.R.style.MyDialogStyle);
                            CommonUtils.setupLoadingDialog((TextView) dialogView.findViewById(com.edu.classroom.edulibrary.R.id.tipTextView), 8, loadingDialog, dialogView, false);
                            loadingDialog.setCanceledOnTouchOutside(false);
                            // Kept on the activity so the cancel step above can dismiss it on a
                            // later image click.
                            activity.dialog = loadingDialog;
                            loadingDialog.show();
                            // Receives the same URL, name, collect id and file id that the direct
                            // path writes into the preview array.
                            new ResearchRoomBitmapTask(activity, fileUrl, resourceName, collectId, id).execute(new Void[0]);
                        }
                    } else if (MediaUtils.isVideoExtension(fileType)) {
                        ResearchRoomDetailActivity activity = handler.owner.activity;
                        Log.e(activity.tag, "previewVideo = " + fileUrl);
                        // The player takes one-item play and title lists that hold this file's URL
                        // and name.
                        Intent intent = new Intent(activity.context, PreviewVideoActivity.class);
                        ArrayList<String> playList = new ArrayList<>();
                        playList.add(fileUrl);
                        ArrayList<String> titleList = new ArrayList<>();
                        titleList.add(resourceName);
                        intent.putExtra("playlist", playList);
                        intent.putExtra("titlelist", titleList);
                        intent.putExtra("isNeedDownload", true);
                        intent.putExtra("isNeedCollect", true);
                        // A non-empty collect id marks the file as already collected.
                        intent.putExtra("isCollected", !TextUtils.isEmpty(collectId));
                        intent.putExtra("is_show_collection_key", true);
                        intent.putExtra("collection_id_key", collectId);
                        intent.putExtra("file_id_key", id);
                        intent.putExtra("father_dir_key", activity.researchName);
                        intent.putExtra("download_root_dir_key", StoragePaths.SHARED_MATERIAL_DIR);
                        activity.startActivity(intent);
                    } else if (MediaUtils.isDocumentExtension(fileType)) {
                        ResearchRoomDetailActivity activity = handler.owner.activity;
                        // The preview loads the converted display URL and always labels the file
                        // as pdf, while downloads use playUrl, built from the original relative
                        // path.
                        Intent intent = new Intent(activity.context, PreviewFileWebActivity.class);
                        intent.putExtra("web_url_key", fileUrl);
                        intent.putExtra("file_name_key", resourceName);
                        intent.putExtra("file_type_key", "pdf");
                        intent.putExtra("can_download_key", true);
                        intent.putExtra("is_show_collection_key", true);
                        intent.putExtra("collection_id_key", collectId);
                        intent.putExtra("file_id_key", id);
                        intent.putExtra("download_url_key", playUrl);
                        intent.putExtra("father_dir_key", activity.researchName);
                        intent.putExtra("download_root_dir_key", StoragePaths.SHARED_MATERIAL_DIR);
                        activity.startActivity(intent);
                    } else if (MediaUtils.isAudioExtension(fileType)) {
                        ResearchRoomDetailActivity activity = handler.owner.activity;
                        // The file URL is encoded so its slashes do not split the player route.
                        // The name and folder are encoded; the id and collect id segments are inserted as they are.
                        String encodedUrl = URLEncoder.encode(fileUrl);
                        String audioUrl = HttpApi.wxteacherUrl + "/#/jyaudioplayer/" + encodedUrl + "/" + Uri.encode(resourceName) + "/"
                                + Uri.encode(activity.researchName) + "/" + id + "/" + collectId;
                        Log.i("previewMp3", audioUrl);
                        // Only the route URL, collect id and download root are passed as extras;
                        // the other values travel inside the route.
                        Intent intent = new Intent(activity.context, PreviewFileWebActivity.class);
                        intent.putExtra("web_url_key", audioUrl);
                        intent.putExtra("collection_id_key", collectId);
                        intent.putExtra("download_root_dir_key", StoragePaths.SHARED_MATERIAL_DIR);
                        activity.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return fileList.size();
    }

    /**
     * Finds the row layout, thumbnail and name views once per holder.
     */
    public static class FileViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout itemLayout;
        public ImageView thumbView;
        public TextView nameView;

        public FileViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.rl_file_item);
            thumbView = view.findViewById(R.id.iv_thumb);
            nameView = view.findViewById(R.id.tv_file_name);
        }
    }

    /**
     * Has no methods; it only types the listener field, and clicks work only when that object is a
     * FileClickHandler.
     */
    public interface FileClickListener {
    }
}
