/*
 * Binds teacher rows for a BaseQuickAdapter, showing the subject name, the teacher name and an
 * avatar. An empty head path falls back to ApiClient's default avatar for the integer sex code.
 * Any other path is joined to requestUrl, not gatewayUrl, when it lacks that prefix.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import app.config.HttpApi;
import app.net.ApiClient;
import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.TeacherListBean;
import com.bumptech.glide.Glide;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TeacherSelectAdapter extends BaseQuickAdapter {
    public Context context;

    public TeacherSelectAdapter(int layoutResId, List<TeacherListBean> list, Context context) {
        super(layoutResId, list);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        TeacherListBean bean = (TeacherListBean) item;
        helper.setText(R.id.item_teacher_select_tv, bean.getSubjectName());
        helper.setText(R.id.item_select_name, bean.getName());
        String imgStr = bean.getHeadPath();
        // A null or empty head path falls back to the default avatar chosen for the sex code.
        if (TextUtils.isEmpty(imgStr) || imgStr == null) {
            int sex = bean.getSex();
            int gender = ApiClient.getDefaultAvatar(sex);
            CommonUtils.applyDefaults(Glide.with(context).load(gender))
                    .into((ImageView) helper.getView(R.id.item_select_img));
        } else {
            // A path that does not contain requestUrl is treated as relative and joined to it.
            if (!imgStr.contains(HttpApi.requestUrl)) {
                imgStr = CommonUtils.concatPath(new StringBuilder(), HttpApi.requestUrl, imgStr);
            }
            CommonUtils.applyDefaults(Glide.with(context).load(imgStr)).into((ImageView) helper.getView(R.id.item_select_img));
        }
    }
}
