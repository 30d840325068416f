/*
 * Binds each download-folder row by showing the folder name and loading a thumbnail with Glide,
 * using default options plus corners rounded by 5. The image source depends on whether the bean
 * carries an icon id.
 */
package app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import app.config.HttpApi;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.DownloadFolderBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class DownloadFolderAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {

    public DownloadFolderAdapter(int layoutResId, List<DownloadFolderBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder helper, Object obj) {
        DownloadFolderBean item = (DownloadFolderBean) obj;
        helper.setText(R.id.file_name, item.getFolderName());
        // TextUtils.isEmpty is true for both null and "". In that case the local icon path,
        // resolved by CommonUtils.resolvePath, is loaded. Otherwise the id is joined onto
        // HttpApi.requestUrl with appendTwo, so an id "abc" loads the requestUrl string followed
        // by "abc".
        String fileId = item.getFolderIcon();
        RequestOptions requestOptions = CommonUtils.defaultOptions();
        requestOptions = CommonUtils.roundCorners(5.0F, requestOptions);
        Glide.with(mContext)
                .load(TextUtils.isEmpty(fileId) ? (Object) CommonUtils.resolvePath(item.getIconPath())
                        : (Object) CommonUtils.appendTwo(new StringBuilder(), HttpApi.requestUrl, fileId))
                .apply(requestOptions)
                .into((ImageView) helper.getView(R.id.thumbnail));
    }
}
