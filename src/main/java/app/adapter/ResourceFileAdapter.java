/*
 * Lists resource files with a name and a thumbnail, and forwards taps with the file's URLs to an
 * OnFileClickListener. Each row's file type comes from the bean's fileType, or from its file
 * extension field when that is empty; image and video types load a converted preview through
 * Glide, while other types show an icon chosen from the file name. Two URLs are built per row
 * under the gateway's /resDir path: one from the converted path for the preview and one from the
 * relative path for the full file.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bus.MediaUtils;
import app.config.HttpApi;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.entity.ResourceFileListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.edu.classroom.medialibrary.file.utils.MediaFileUtils;

import java.util.ArrayList;

public class ResourceFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<ResourceFileListBean> items;
    public interface OnFileClickListener{
        void onFileClick(int curPosition,String url,String docName,String extensionName,String pushUrl);
    }
    /**
     * Null until the host assigns it; while null, taps do nothing.
     */
    public OnFileClickListener listener;

    public ResourceFileAdapter(Context context, ArrayList<ResourceFileListBean> items){
        this.context=context;
        this.items=items;

    }



    @Override
    public int getItemCount() {
        return items.size();
    }


    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        FileViewHolder fileHolder = (FileViewHolder) holder;
        String name = items.get(position).getRescoureName();
        String fileType = items.get(position).getFileType();
        // Falls back to the extension field so that rows with no fileType can still be classed as
        // image, video or other.
        if(TextUtils.isEmpty(fileType)){
            fileType = items.get(position).getFile_ext();
        }
        String fileExtension = fileType;
        String cover =   items.get(position).getConvertPath();
        String fullUrl=   items.get(position).getRelativePath();
        // url points at the converted preview and pushUrl at the original file; both are passed to
        // the listener on a tap.
        String url = HttpApi.gatewayUrl + "/resDir" +cover;
        String pushUrl = HttpApi.gatewayUrl + "/resDir" +fullUrl;



        fileHolder.nameView.setText(name);
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.default_image_2);
        options = CommonUtils.roundCorners(5f, options);
        // FIT_CENTER keeps the whole preview visible, while other files use CENTER_INSIDE so that
        // a small icon is not scaled up.
        if(MediaUtils.isImageExtension(fileExtension) || MediaUtils.isVideoExtension(fileExtension)){
            fileHolder.thumbView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(this.context).load(url).apply(options).into(fileHolder.thumbView);
        }else{
            //其他文件
            fileHolder.thumbView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // The icon is picked from the file name, not from fileExtension.
            int resId = MediaFileUtils.getFileIconResId(name, true);
            CommonUtils.loadDrawable(context, resId, fileHolder.thumbView);
        }
        Log.i("fileHolder","url::"+url);
        fileHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){


                    // All values, position included, are the ones captured when the row was bound.
                    listener.onFileClick(position,url,name,fileExtension,pushUrl);


                }
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {



        LayoutInflater from = LayoutInflater.from(this.context);
        return new FileViewHolder(from.inflate(R.layout.item_resource_file, parent, false));
    }

    public static class FileViewHolder extends RecyclerView.ViewHolder{
        public TextView nameView;
        public ImageView thumbView;
        public RelativeLayout itemLayout;
        public FileViewHolder(View itemView) {
            super(itemView);
            itemLayout=itemView.findViewById(R.id.item_layout);
            thumbView = itemView.findViewById(R.id.iv_thumb);
            nameView = itemView.findViewById(R.id.tv_file_name);

        }
    }
}
