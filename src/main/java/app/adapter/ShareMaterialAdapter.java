/*
 * Binds shared material beans as a name plus an icon. Image and video files load a preview from
 * the converted path under the gateway's /resDir, and other files show an icon picked from the
 * file name.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.bus.MediaUtils;
import app.config.HttpApi;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.CollectionShareMaterialBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.edu.classroom.medialibrary.file.utils.MediaFileUtils;

import java.util.List;

public class ShareMaterialAdapter extends BaseQuickAdapter<CollectionShareMaterialBean, BaseViewHolder> {
    public Context context;

    public ShareMaterialAdapter(int layoutResId, List<CollectionShareMaterialBean> data,Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    public void convert(BaseViewHolder helper, CollectionShareMaterialBean item) {
        helper.setText(R.id.tv_text,item.getRescoureName());
        String fileExtension = item.getFileType();
        String fileName =  item.getRescoureName();
        String cover = item.getConvertPath();
        item.getId();
        String url = HttpApi.gatewayUrl + "/resDir" +cover;

        RequestOptions options = CommonUtils.centerCropOptions().placeholder(R.drawable.default_image_2);
        options = CommonUtils.roundCorners(5f, options);
        ImageView iconIv = (ImageView) helper.getView(R.id.icon_iv);
        // Only fileType decides the branch. In the other-file branch the Glide request for this
        // view is cleared before the icon is set, so a preview load started while the view held
        // another row cannot later replace the icon.
        if((MediaUtils.isImageExtension(fileExtension) || MediaUtils.isVideoExtension(fileExtension))){
            iconIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(context).load(url).apply(options).into(iconIv);
        }else {
            //其他文件
            Glide.with(context).clear(iconIv);
            iconIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            int resId = MediaFileUtils.getFileIconResId(fileName, true);
            // The drawable is loaded straight from resources, with no rounding or placeholder
            // applied.
            helper.setImageDrawable(R.id.icon_iv,context.getDrawable(resId));
        }


    }
}
