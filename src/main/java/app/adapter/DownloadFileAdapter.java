/*
 * Binds each downloaded-file row by showing the bean's file name and loading its path, resolved
 * through CommonUtils.resolvePath, into the thumbnail view with Glide, center-cropped and with
 * corners rounded by 5.
 */
package app.adapter;

import android.widget.ImageView;

import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.DownloadFileBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class DownloadFileAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {

    public DownloadFileAdapter(int layoutResId, List<DownloadFileBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder helper, Object obj) {
        // The cast relies on every list item being a DownloadFileBean, as the constructor's list
        // type implies; any other item throws ClassCastException here.
        DownloadFileBean item = (DownloadFileBean) obj;
        helper.setText(R.id.file_name, item.getFileName());

        RequestOptions options = new RequestOptions().centerCrop();
        // roundCorners is applied after centerCrop, so the crop and the rounding both reach the
        // same Glide request.
        options = CommonUtils.roundCorners(5.0F, options);
        Glide.with(mContext)
                .load(CommonUtils.resolvePath(item.getPath()))
                .apply(options)
                .into((ImageView) helper.getView(R.id.thumbnail));
    }

}
