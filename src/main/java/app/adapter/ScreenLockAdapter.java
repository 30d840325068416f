/*
 * Binds smart screen-lock schedule entries to rows: a time range, an on/off switch and the repeat
 * weekdays. Clicks on the switch go to the adapter's child-click listener, so the owner handles
 * toggling.
 */
package app.adapter;

import android.content.Context;
import android.widget.Switch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.ControlOperationScreenLockBean;

import java.util.List;

/**
 * @Description 云课堂 智能锁屏 适配器
 */

public class ScreenLockAdapter extends BaseQuickAdapter {
    public Context context;

    public ScreenLockAdapter(int layoutResId, List<ControlOperationScreenLockBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, final Object object) {
        ControlOperationScreenLockBean item = (ControlOperationScreenLockBean) object;
        // beTimeList must hold at least two entries, start and end, shown joined by a hyphen, for
        // example "08:00-12:00".
        helper.setText(R.id.tv_time, item.getBeTimeList().get(0) + "-" + item.getBeTimeList().get(1));
        Switch aSwitch = (Switch) helper.getView(R.id.switch_on_off);
        // Status 1 means on; every other value shows the switch off.
        if (item.getStatus() == 1) {
            aSwitch.setChecked(true);
        } else {
            aSwitch.setChecked(false);
        }

        // When repeatWorkList is null the repeat text is not set, so a recycled row keeps its
        // earlier text.
        if (item.getRepeatWorkList() != null) {
            StringBuilder repeatString = new StringBuilder("");
            for (int i = 0; i < item.getRepeatWorkList().size(); i++) {
                // Values 1 to 7 map to Monday through Sunday, and other values are skipped. Each
                // day is prefixed with two spaces, so [1, 3] gives "  Mon  Wed", with a leading
                // gap.
                switch (item.getRepeatWorkList().get(i)) {
                    case 1:
                        repeatString.append("  ").append(this.context.getString(R.string.Mon));
                        break;
                    case 2:
                        repeatString.append("  ").append(this.context.getString(R.string.Tue));
                        break;
                    case 3:
                        repeatString.append("  ").append(this.context.getString(R.string.Wed));
                        break;
                    case 4:
                        repeatString.append("  ").append(this.context.getString(R.string.Thu));
                        break;
                    case 5:
                        repeatString.append("  ").append(this.context.getString(R.string.Fri));
                        break;
                    case 6:
                        repeatString.append("  ").append(this.context.getString(R.string.Sat));
                        break;
                    case 7:
                        repeatString.append("  ").append(this.context.getString(R.string.Sun));
                        break;
                }
            }
            helper.setText(R.id.tv_repeat_work, repeatString);
        }
        // Only the switch gets a child-click listener; the row body itself reports nothing from
        // here.
        helper.addOnClickListener(R.id.switch_on_off);
    }

}
