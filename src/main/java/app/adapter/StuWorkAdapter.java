/*
 * Binds one row per student's work: the student's name, an avatar picked by student id, and a
 * status label. The label depends on the work status and on scoreMode, which is either a grade
 * level or a numeric score.
 */
package app.adapter;

import android.content.Context;

import app.bus.DeviceUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.StuWorkBean;

import java.text.DecimalFormat;
import java.util.List;

public class StuWorkAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {
    public Context context;
    /**
     * Passed to setGone on the status view, so it decides whether the status label is shown.
     */
    public boolean showInput;
    /**
     * 0 shows the work level as a grade word; 1 shows the numeric score with the points suffix.
     */
    public int scoreMode;

    public StuWorkAdapter(int layoutResId, List<StuWorkBean> data, Context context, boolean showInput, int scoreMode) {
        super(layoutResId, data);
        this.context = context;
        this.showInput = showInput;
        this.scoreMode = scoreMode;
    }

    @Override
    public void convert(com.chad.library.adapter.base.BaseViewHolder helper, Object obj) {
        StuWorkBean item = (StuWorkBean) obj;
        helper.setText(R.id.file_name, item.getStuName());
        helper.setGone(R.id.status, showInput);
        helper.setImageDrawable(com.bumptech.glide.R.id.icon, DeviceUtils.getAvatarDrawable(context, item.getStuId()));
        // Status 0 blanks the label and status 1 fills it. Any other status, or an unknown level,
        // leaves whatever text a recycled view held.
        if (item.getWorkStatus() == 0) {
            helper.setText(R.id.status, "");
        } else if (item.getWorkStatus() == 1) {
            if (scoreMode == 0) {
                // Level codes map as 0 excellent, 1 good, 2 to be improved.
                if (item.getWorkLevel() == 0) {
                    helper.setText(R.id.status, R.string.excellent);
                } else if (item.getWorkLevel() == 1) {
                    helper.setText(R.id.status, R.string.good);
                } else if (item.getWorkLevel() == 2) {
                    helper.setText(R.id.status, R.string.to_be_improved);
                }
            } else if (scoreMode == 1) {
                if (item.getWorkScore() != null) {
                    // A score of 85.0 prints "85", while 85.5 goes through DecimalFormat with at
                    // most one decimal and prints "85.5". The points string is appended in both
                    // cases.
                    double score = item.getWorkScore();
                    // Whole scores are shown without a decimal part
                    helper.setText(R.id.status, (Math.round(score) - score == 0.0 ? String.valueOf((long) score) : new DecimalFormat("###################.#").format(score)) + context.getString(R.string.bao_stu_act_points));
                }
            }
        }
    }
}
