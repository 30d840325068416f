/*
 * Shows each StudyFlatItemBean as a row with class name, location and class code, each filled into
 * a string template. A strategy button's label and background reflect whether the item's settings
 * value is "1". The button is registered as a child click, so the host receives taps on it through
 * the adapter.
 */
package app.adapter;

import android.content.Context;

import com.zenribex.padjiaoxue.bean.StudyFlatItemBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenribex.padjiaoxue.R;

public class StudyFlatAdapter extends BaseQuickAdapter {
    public Context context;
    public StudyFlatAdapter(int layoutResId, List<StudyFlatItemBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        StudyFlatItemBean bean = (StudyFlatItemBean) item;
        helper.setText(R.id.tv_class_name, bean.getClassName());
        helper.setText(R.id.tv_location, String.format(context.getString(R.string.location), bean.getLocation()));
        helper.setText(R.id.tv_class_code, String.format(context.getString(R.string.central_class_code), bean.getClassCode()));
        // Any settings value other than "1" counts as not yet set; getSettings() must not return
        // null, because equals is called on it.
        if (!bean.getSettings().equals("1")) {
            helper.setText(R.id.btn_study_flat_state, R.string.set_strategy);
            // The text colour is theme blue in both states; only the label and the background
            // differ.
            helper.setTextColor(R.id.btn_study_flat_state, context.getColor(R.color.theme_blue));
            helper.setBackgroundRes(R.id.btn_study_flat_state, R.drawable.shape_study_flat_btn_bg);
        } else {
            helper.setText(R.id.btn_study_flat_state, R.string.already_set_strategy);
            helper.setTextColor(R.id.btn_study_flat_state, context.getColor(R.color.theme_blue));
            helper.setBackgroundRes(R.id.btn_study_flat_state, R.drawable.shape_study_flat_unuse_bg);
        }
        // Registered on every bind, so the host's child-click listener gets the button tap along
        // with the row position.
        helper.addOnClickListener(R.id.btn_study_flat_state);
    }
}
