/*
 * Popup for choosing between two assignment types, tracked as 0 or 1 from the radio group. On
 * confirm it writes the choice straight into an AssignWorkActivity and refreshes that activity's
 * submit state. The listener field must hold that activity, since confirm casts it; with no
 * listener, confirm only closes the popup.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import ui.popup.BasePopupWindow;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.AssignWorkActivity;

public class AssignTypeDialog extends BasePopupWindow implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    public RadioGroup typeGroup;       // 作业类型
    public RadioButton typeButtonFirst;        // 第一个类型按钮
    public RadioButton typeButtonSecond;        // 第二个类型按钮

    /**
     * Starts at 0, so confirming without touching the radio group applies type 0 and its
     * R.string.rank label.
     */
    public int selectedType = 0;           // 当前选中的作业类型
    public TypeSelectListener listener;    // 类型选中监听

    public AssignTypeDialog(Context context) {
        super(context);
        setupTouch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_window_assign_type;
    }

    @Override
    public void initView() {
        // 视图初始化
        contentView.findViewById(R.id.cancelButton).setOnClickListener(this);
        contentView.findViewById(R.id.confirmView).setOnClickListener(this);

        typeGroup = contentView.findViewById(com.google.android.material.R.id.radio);
        typeGroup.setOnCheckedChangeListener(this);

        typeButtonFirst = contentView.findViewById(R.id.rb0);
        typeButtonSecond = contentView.findViewById(R.id.rb1);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Ids other than rb0 and rb1 leave selectedType unchanged.
        switch (id) {
            case R.id.rb0:
                selectedType = 0;
                break;
            case R.id.rb1:
                selectedType = 1;
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cancelButton) {
            dismiss();
        } else if (view.getId() == R.id.confirmView) {
            if (listener != null) {
                // The cast throws ClassCastException if listener is any other TypeSelectListener
                // implementation.
                AssignWorkActivity activity = (AssignWorkActivity) listener;
                // appraiseForm and its label are set before updateSubmitEnabled, so the activity sees
                // the new value there.
                activity.appraiseForm = selectedType;
                // Type 0 shows R.string.rank and any other value shows R.string.grades_score.
                activity.appraiseFormView.setText(activity.getString(selectedType == 0 ? R.string.rank : R.string.grades_score));
                activity.updateSubmitEnabled();
            }
            dismiss();
        }
    }

    /**
     * 类型选中监听器
     */
    public interface TypeSelectListener {
    }
}
