/*
 * Popup listing classes in a two-column grid, where each tap toggles a class's select flag. It
 * keeps the confirm button enabled only while at least one class is selected, and reports a list
 * of classes to a ClassSelectListener when closed. State lives in the isSelect flag of each
 * ClassListBean in classList, which the item click, updateConfirmState and the confirm handler all
 * read.
 */
package app.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ClassSelectAdapter;
import ui.popup.BasePopupWindow;
import app.verification.input.GridDividerDecoration;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.ClassListBean;

import java.util.ArrayList;

public class ClassSelectDialog extends BasePopupWindow implements View.OnClickListener {

    public RecyclerView classRecycler;         // 班级recyclerView
    public TextView confirmView;               // 确定按钮
    public ClassSelectListener listener;       // 班级选中监听

    /**
     * The adapter and the click handler both use this list, so the position passed to the click
     * handler indexes into it directly.
     */
    public ArrayList<ClassListBean> classList=new ArrayList<>();               // 班级数据
    /**
     * Passed to the listener as it stands when cancel is pressed.
     */
    public ArrayList<ClassListBean> selectedClasses = new ArrayList<>();

    public ClassSelectAdapter classAdapter;         // 班级adapter

    public ClassSelectDialog(Context context) {
        super(context);
        setupTouch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_window_class_select;
    }

    @Override
    public void initView() {
        // 点击取消/确定
        contentView.findViewById(R.id.cancelButton).setOnClickListener(this);
        confirmView = contentView.findViewById(R.id.confirmView);
        confirmView.setOnClickListener(this);

        // 初始化班级recyclerView
        classRecycler = contentView.findViewById(R.id.recyclerView);

        classAdapter = new ClassSelectAdapter(R.layout.item_class_list,classList,context);

        // 项修饰器
        Resources r = context.getResources();
        // With COMPLEX_UNIT_PX, applyDimension returns the value as given, so size and spacing are
        // both 20 pixels on every screen density.
        int size = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 20,
                r.getDisplayMetrics()));
        int spacing = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 20,
                r.getDisplayMetrics()));

        GridDividerDecoration decoration = new GridDividerDecoration(size, spacing,
                context.getColor(R.color.colorWindowBackground), false);
        classRecycler.addItemDecoration(decoration);

        // 布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        classRecycler.setLayoutManager(layoutManager);
        classRecycler.setAdapter(classAdapter);
        classAdapter.mOnItemClickListener = new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                ClassListBean bean = classList.get(position);
                // Tapping flips the flag, so a second tap on the same class deselects it; only
                // that row is redrawn before the button state is recomputed.
                bean.setSelect(!bean.isSelect());
                classAdapter.notifyItemChanged(position);
                updateConfirmState();
            }
        };
    }

    /**
     * 更新确定按钮状态
     */
    public final void updateConfirmState() {

        // The loop stops at the first selected class; an empty list, or one with nothing selected,
        // disables the button and grays its text.
        int size = classList.size();
        boolean isSelect = false;
        for (int i=0;i<size;i++){
            if (classList.get(i).isSelect()){
                isSelect =true;
                break;
            }
        }


        if (isSelect) {
            confirmView.setEnabled(true);
            confirmView.setTextColor(context.getColor(R.color.colorButtonText));
        } else {
            confirmView.setEnabled(false);
            confirmView.setTextColor(context.getColor(R.color.colorTextGray));
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancelButton:
                // Cancel does not reset the toggled flags in classList, so a later confirm on the
                // same popup still sees them.
                dismiss();
                if (listener!=null){
                    listener.onClassSelected(selectedClasses);
                }
                break;
            case R.id.confirmView:
                // The popup is dismissed before the listener runs, and the result is a new list of
                // the selected beans in classList order; with classes A, B and C and only A and C
                // selected, the listener gets [A, C].
                dismiss();
                if (listener != null) {
                    ArrayList<ClassListBean> selectedClassIds = new ArrayList<>();
                    for (int i=0,size=classList.size();i<size;i++){
                        ClassListBean bean = classList.get(i);
                        if (bean.isSelect()){
                            selectedClassIds.add(bean);
                        }
                    }
                    listener.onClassSelected(selectedClassIds);
                }
                break;
        }
    }

    /**
     * 班级选取监听
     */
    public interface ClassSelectListener {
        void onClassSelected(ArrayList<ClassListBean> selectedList);
    }
}
