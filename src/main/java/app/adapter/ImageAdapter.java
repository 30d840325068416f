/*
 * Binds each file path in the list to a row showing the file name and a thumbnail. Existing image
 * and video files are loaded by Glide with rounded corners. Other existing files get a type icon,
 * and missing paths get an empty image. Clicks on the select mark go to the owner through the
 * adapter's child-click mechanism.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import app.bus.MediaUtils;
import app.util.CommonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.zenribex.padjiaoxue.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.edu.classroom.medialibrary.file.utils.MediaFileUtils;

import java.io.File;
import java.util.List;

//显示图片的适配器
public class ImageAdapter extends BaseQuickAdapter {

    public Context context;
    public boolean checkable; //是否可勾选

    public ImageAdapter(int layoutResId, List<String> data, Context context, boolean checkable) {
        super(layoutResId, data);
        this.context = context;
        this.checkable = checkable;
    }

    @Override
    public void convert(final BaseViewHolder helper, final Object item) {
        String path = (String) item;
        Log.e("convert", "path = " + path);
        File file = new File(path);
        // The name is shown only for a readable regular file; a directory, a missing path or an
        // unreadable file passes null, which leaves the name text empty for this row.
        String displayName = file.exists() && !file.isDirectory() && file.canRead() ? file.getName() : null;
        helper.setText(R.id.image_file_name, displayName);
        File mediaFile = new File(path);
        // If the file does not exist, image_view is cleared so a recycled row does not keep its
        // previous image.
        if (mediaFile.exists()) {
            // Both source and transformed images are kept on disk while the memory cache is
            // skipped, and file_icon shows until the load completes.
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)
                    .centerCrop().placeholder(R.drawable.file_icon);
            requestOptions = CommonUtils.withCornerRadius(5.0F, requestOptions);
            if (mediaFile.exists()) {
                if (MediaUtils.isImageFile(mediaFile) || MediaUtils.isVideoFile(mediaFile)) {
                    Glide.with(context).load(path).apply(requestOptions)
                            .into((ImageView) helper.getView(R.id.image_view));
                } else {
                    int fileIconResId = MediaFileUtils.getFileIconResId(mediaFile.getName(), true);
                    ImageView imageView = (ImageView) helper.getView(R.id.image_view);
                    // Clearing any Glide request on this recycled view first keeps a late
                    // thumbnail load from an earlier binding from overwriting the icon.
                    Glide.with(context).clear(imageView);
                    CommonUtils.loadIcon(context, fileIconResId, imageView);
                }
            }
        } else {
            ImageView imageView = (ImageView) helper.getView(R.id.image_view);
            Glide.with(context).clear(imageView);
            imageView.setImageDrawable(null);
        }
        // The click is delivered through BaseQuickAdapter's item-child-click listener, so the
        // owner decides what selecting means.
        helper.addOnClickListener(R.id.select_mark);
        helper.setGone(R.id.select_mark, checkable);
    }

}
