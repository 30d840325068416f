/*
 * Binds collected study-course beans into rows with a title, a visitor count and a cover image
 * whose placeholder depends on the course type. Clicks on the cover go through BaseQuickAdapter's
 * child-click listener and are not handled here.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import app.config.HttpApi;
import app.util.CommonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.CollectionStudyCourseBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class StudyCourseAdapter extends BaseQuickAdapter<CollectionStudyCourseBean, BaseViewHolder> {
    public Context context;
    public StudyCourseAdapter(int layoutResId, List<CollectionStudyCourseBean> data,Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    public void convert(BaseViewHolder helper, CollectionStudyCourseBean item) {
        helper.setText(R.id.tv_course_title, item.getCourseName());
        // Appending an empty string makes the count into text, which avoids the overload that
        // takes an int as a string resource id.
        helper.setText(R.id.tv_visitor_num, item.getVisitorNumber()+"");
        int resId = R.mipmap.enter_study;
        // Course types arrive as strings; "0" and "2" get their own placeholders, while "1" and
        // any other value use enter_study.
        switch(item.getCourseType()){
            case "0":
                resId = R.mipmap.course_cover_1;
                break;
            case "1":
                resId = R.mipmap.enter_study;
                break;
            case "2":
                resId = R.mipmap.course_cover_3;
                break;
        }
        RequestOptions options = CommonUtils.centerCropOptions().placeholder(resId);
        options = CommonUtils.roundCorners(4f, options);
        String backgroundImg = item.getCoverImg();
        if(!TextUtils.isEmpty(backgroundImg)){

            //不含服务器地址时补全
            if(!backgroundImg.contains(HttpApi.requestUrl)){
                // For example, a cover of "/img/a.png" becomes requestUrl + "/img/a.png"; a value
                // that already contains requestUrl is loaded as is.
                backgroundImg = HttpApi.requestUrl + backgroundImg;
            }
            Glide.with(context).load(backgroundImg).apply(options).into((ImageView) helper.getView(R.id.icon_iv));
        }else{
            // With no cover URL any pending Glide load is cleared and the type's drawable is set directly.
            Glide.with(context).clear((ImageView) helper.getView(R.id.icon_iv));
            helper.setImageResource(R.id.icon_iv,resId);
        }
        // Registering the id lets the host's item child click listener receive taps on the cover
        // image.
        helper.addOnClickListener(R.id.icon_iv);
    }
}
