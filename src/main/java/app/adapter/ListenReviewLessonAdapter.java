/*
 * Binds ListenReviewLessonEntity list items to review-lesson cards showing the theme name, the end
 * time and an optional grade/subject tag. It also loads a rounded cover image with Glide. The
 * item's cover path is appended to HttpApi.gatewayUrl to form the image URL.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zenribex.padjiaoxue.entity.ListenReviewLessonEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import app.bus.RoundedCornersTransformation;
import app.config.HttpApi;
import app.util.CommonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenribex.padjiaoxue.R;

public class ListenReviewLessonAdapter extends BaseQuickAdapter {
    public Context context;

    public ListenReviewLessonAdapter(int layoutResId, List<ListenReviewLessonEntity.DataBean.ListBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        ListenReviewLessonEntity.DataBean.ListBean listBean = (ListenReviewLessonEntity.DataBean.ListBean) item;
        helper.setText(R.id.tv_item_name, listBean.getThemeName());
        helper.setText(R.id.tv_end_time, listBean.getEndTime());
        // The tag is shown only for a non-empty value; a null or empty value hides it, so a
        // recycled row never keeps an old tag.
        if(!TextUtils.isEmpty(listBean.getGradeSubject())){
            helper.setText(R.id.tv_grade_subject, listBean.getGradeSubject());
            helper.setGone(R.id.tv_grade_subject,true);
        }else{
            helper.setGone(R.id.tv_grade_subject,false);
        }

        // This is plain string concatenation: the stored path must fit directly after gatewayUrl,
        // and a null coverPic becomes the text "null" in the URL.
        String url = HttpApi.gatewayUrl + listBean.getCoverPic();
        // The lesson placeholder shows while loading, and RoundedCornersTransformation rounds the
        // corners by 8 on top of the shared default options.
        RequestOptions requestOptions = CommonUtils.defaultOptions().placeholder(R.mipmap.lesson_cover_default).transform(new RoundedCornersTransformation(8.0F, true));
        Glide.with(context).load(url).apply(requestOptions).into((ImageView) helper.getView(R.id.iv_lesson_cover));
    }
}
