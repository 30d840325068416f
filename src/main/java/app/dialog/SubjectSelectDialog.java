/*
 * Presents subjects in a two-column grid popup where one can be marked, and on confirm posts the
 * chosen UserSubjectListBean to the RxBus subject. Item taps update both the beans' select flags
 * and the selectedSubject field, and the confirm button reads that field. The subjects list
 * created in initView is the adapter's data, so entries appear when that list is filled and the
 * adapter is notified.
 */
package app.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SubjectSelectAdapter;

import app.bus.RxBus;

import app.verification.input.GridDividerDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserSubjectListBean;

import ui.popup.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class SubjectSelectDialog extends BasePopupWindow implements View.OnClickListener {

    public RecyclerView recyclerView;
    public SubjectSelectAdapter subjectAdapter;
    public List<UserSubjectListBean> subjects;
    /**
     * Starts as a fresh empty bean, so confirming without any tap posts that empty bean.
     */
    public UserSubjectListBean selectedSubject = new UserSubjectListBean();

    public SubjectSelectDialog(Context context) {
        super(context);
        setupTouch();
    }

    @Override
    public void initView() {
        recyclerView = contentView.findViewById(R.id.recycler_view);
        contentView.findViewById(R.id.cancel_img).setOnClickListener(this);
        contentView.findViewById(R.id.confirm_btn).setOnClickListener(this);

        subjects = new ArrayList<>();
        subjectAdapter = new SubjectSelectAdapter(R.layout.item_subject_select, subjects);

        // 配置分割线
        Resources resources = context.getResources();
        // COMPLEX_UNIT_PX returns the value unchanged, so the gaps are 16 raw pixels and are not
        // scaled for screen density.
        int dividerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 16, resources.getDisplayMetrics());
        int dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 16, resources.getDisplayMetrics());
        // reads the static field so that its class gets initialised
        Object lock = androidx.core.content.ContextCompat.class;
        int color = context.getColor(R.color.subject_item_bg_color);
        GridDividerDecoration divider = new GridDividerDecoration(dividerWidth, dividerHeight, color, false);
        recyclerView.addItemDecoration(divider);

        // 设置布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(subjectAdapter);

        subjectAdapter.mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Always records the tapped subject, even when it was already selected.
                selectedSubject = subjects.get(position);

                // Tapping an unselected item clears every flag and then selects it, so exactly one
                // bean is selected afterwards. Tapping the already selected item leaves it on, so
                // taps never bring the grid back to none selected.
                if (!selectedSubject.isSelect()) {
                    for (int i = 0; i < subjects.size(); i++) {
                        UserSubjectListBean bean = subjects.get(i);
                        bean.setSelect(false);
                    }

                    selectedSubject.setSelect(true);
                }
                subjectAdapter.notifyDataSetChanged();
            }
        };
    }

    @Override
    public void onClick(View view) {
        // Cancel only dismisses. The other registered click, the confirm button, posts
        // selectedSubject before dismissing.
        if (view.getId() == R.id.cancel_img) {
            dismiss();
        } else {
            RxBus.getInstance().subject.onNext(selectedSubject);
            dismiss();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_layout_subject_select;
    }
}
