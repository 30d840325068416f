/*
 * Click handler for a tree row's check icon that selects or clears, as a block, every leaf whose
 * id is in the row's child id list. It reads the icon's state before the click from the tag
 * TreeAdapter.onBindViewHolder stores, edits the adapter's selectedBeans and selectedIds lists in
 * place, then notifies the adapter's listener and rebinds all rows so icons are recomputed. Rows
 * that are not checkable pass the click on to the row container.
 */
package app.treelist.adapter;

import android.util.Log;
import android.view.View;

import com.zenribex.padjiaoxue.treelist.bean.BaseTreeBean;
import com.zenribex.padjiaoxue.R;

// 这些是自定义的类，表示无限嵌套可展开的多级列表中的复选框点击事件监听器
// 当点击复选框时，该类将控制选择状态的逻辑
public class CheckBoxClickListener implements View.OnClickListener {

    // 引用适配器、复选框容器、树形数据对象和是否可选的标志
    public final TreeAdapter adapter;
    public final BaseTreeBean bean;
    /**
     * TreeAdapter passes hasChild here, so only parent rows toggle their children in bulk.
     */
    public final boolean checkable;
    public final TreeAdapter.TreeViewHolder holder;

    // 构造函数，用于初始化点击监听器
    public CheckBoxClickListener(TreeAdapter adapter, boolean checkable, TreeAdapter.TreeViewHolder holder, BaseTreeBean bean) {
        this.adapter = adapter;
        this.checkable = checkable;
        this.holder = holder;
        this.bean = bean;
    }

    // 当用户点击复选框时调用的方法
    @Override
    public void onClick(View v) {
        if (checkable) { // 如果复选框可以选中
            Log.i("lhimvSelectType11111", adapter.selectedBeans+"");
            // 获取复选框图标的标记值（点击前状态）
            int tag = (int) holder.checkIcon.getTag();
            if (tag == R.drawable.svg_push_man_select_all || tag == R.drawable.svg_push_man_select_one_of) {
                // 如果点击前状态是“选中”或“部分选中”，则取消所有子项的选择
                for (int i = adapter.selectedBeans.size() - 1; i >= 0; i--) {
                    for (int j = 0; j < bean.getChildIdList().size(); j++) {
                        if (adapter.selectedBeans.get(i).getDataID().equals(bean.getChildIdList().get(j))) {
                            adapter.selectedBeans.remove(i);
                            adapter.selectedIds.remove(i);
                            break;
                        }
                    }
                }
                Log.i("lhimvSelectType22222", adapter.selectedBeans+"");
            } else if (tag == R.drawable.svg_push_man_select_no) {
                // 如果点击前状态是“未选中”，则选中所有子项
                for (int i = 0; i < adapter.leafBeans.size(); i++) {
                    for (int j = 0; j < bean.getChildIdList().size(); j++) {
                        if (adapter.leafBeans.get(i).getDataID().equals(bean.getChildIdList().get(j))) {
                            // selectedIds stops a leaf that is already selected from being added
                            // twice; new leaves are appended in leafBeans order.
                            if (!adapter.selectedIds.contains(adapter.leafBeans.get(i).getDataID())) {
                                adapter.selectedBeans.add(adapter.leafBeans.get(i));
                                adapter.selectedIds.add(adapter.leafBeans.get(i).getDataID());
                            }
                        }
                    }
                }
                Log.i("lhimvSelectType33333", adapter.selectedBeans+"");
            }
            // 如果有监听器，则通知选中状态的变化
            if (adapter.listener != null) {
                adapter.listener.onSelectionChanged(adapter.selectedBeans);
            }
            adapter.notifyDataSetChanged(); // 刷新UI
        } else { // 如果复选框不可选中，则直接触发列表项的点击事件
            // callOnClick runs the container's ItemClickListener, so tapping the icon of a leaf
            // row acts like tapping the row.
            holder.container.callOnClick();
        }
    }
}
