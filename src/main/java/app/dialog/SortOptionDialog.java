/*
 * Popup offering three sort options: tapping an option highlights it and records its code in
 * sortType. Confirm posts that code on RxBus as an Integer before closing, while cancel closes
 * without posting.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.bus.RxBus;
import ui.popup.BasePopupWindow;

import com.zenribex.padjiaoxue.R;

public class SortOptionDialog extends BasePopupWindow implements View.OnClickListener {

    public TextView sortByDefaultView;         // 默认排序
    public TextView sortByNameView;            // 名称排序
    public TextView sortByTimeView;            // 时间排序

    /**
     * Stays 0 until an option is tapped, so confirming right away posts 0; a value chosen earlier
     * is kept if the same popup is shown again.
     */
    public int sortType;           // 指示当前排序方式  0==默认  1==名称  2==时间



    public SortOptionDialog(Context context) {
        super(context);
        setupTouch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_window_resource_sort;
    }

    @Override
    public void initView() {

        // 初始化视图数据
        sortByDefaultView = contentView.findViewById(R.id.sortByDefaultView);
        sortByNameView = contentView.findViewById(R.id.sortByNameView);
        sortByTimeView = contentView.findViewById(R.id.sortByTimeView);

        // 点击取消/确定
        contentView.findViewById(R.id.cancelButton).setOnClickListener(this);
        contentView.findViewById(R.id.confirmView).setOnClickListener(this);

        // 排序选项
        sortByTimeView.setOnClickListener(this);
        sortByNameView.setOnClickListener(this);
        sortByDefaultView.setOnClickListener(this);

    }



    /**
     * 高亮被选中的排序方式
     */
    public final void highlightOption(TextView textView) {
        // 缺省选项
        sortByDefaultView.setTextColor(context.getColor(R.color.colorTextDark));
        // All three are reset to dark first, so only the passed view is red afterwards; passing
        // any other view leaves all three dark.
        sortByNameView.setTextColor(context.getColor(R.color.colorTextDark));
        sortByTimeView.setTextColor(context.getColor(R.color.colorTextDark));

        // 高亮
        textView.setTextColor(context.getColor(R.color.colorTextRed));
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sortByDefaultView:        // 默认排序
                highlightOption(sortByDefaultView);
                // Each option branch sets the highlight and sortType together, so the red option
                // matches the code that confirm posts.
                sortType = 0;
                break;
            case R.id.sortByNameView:           // 名称排序
                highlightOption(sortByNameView);
                sortType = 1;
                break;
            case R.id.sortByTimeView:           // 时间排序
                highlightOption(sortByTimeView);
                sortType = 2;
                break;
            case R.id.cancelButton:             // 点击取消
                dismiss();
                break;
            case R.id.confirmView:              // 点击确定
                // sortType is boxed to an Integer; the same subject also carries beans from
                // AddNetDialog and WeekSelectDialog, so the payload's type is what sets it apart.
                RxBus.getInstance().subject.onNext(sortType);
                dismiss();
                break;
        }

    }
}
