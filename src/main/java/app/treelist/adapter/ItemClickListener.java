/*
 * Row click handler: a parent row toggles whether its children are shown, and a leaf row for a
 * person toggles its selection. adapter.expandedIds holds the rows whose children are hidden, as
 * refreshVisibleBeans shows, so adding an id collapses the row and removing it opens it.
 * Visibility changes rebuild the visible list before rebinding; selection changes also go to the
 * adapter's listener.
 */
package app.treelist.adapter;

import android.view.View;

import com.zenribex.padjiaoxue.treelist.bean.BaseTreeBean;

// 列表项的点击事件监听器
// 当点击列表项时，它会控制该列表项的展开状态或更新选择状态
public class ItemClickListener implements View.OnClickListener {

    // 引用适配器和点击的数据对象
    public final TreeAdapter adapter;
    public final BaseTreeBean bean;

    // 构造函数，用于初始化点击监听器
    public ItemClickListener(TreeAdapter adapter, BaseTreeBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    // 当用户点击列表项时调用的方法
    @Override
    public void onClick(View v) {
        if (bean.isHasChild()) { // 如果当前项有子项
            if (adapter.expandedIds.contains(bean.getDataID())) {
                // 如果当前项已折叠，则展开它
                if (bean.getDataLevel() == 0) { // 根节点特殊处理：折叠其他根节点
                    // Opening a root first hides every other root's children, so only this root
                    // stays open; a non-root row opens without touching its siblings.
                    for (int i = 0; i < adapter.rootIds.size(); i++) {
                        String id = adapter.rootIds.get(i);
                        if (!bean.getDataID().equals(id)) {
                            if (!adapter.expandedIds.contains(id)) {
                                adapter.expandedIds.add(id);
                            }
                        }
                    }
                }
                adapter.expandedIds.remove(bean.getDataID());
            } else {
                // 折叠当前项
                adapter.expandedIds.add(bean.getDataID());
            }
            // 刷新可见列表并通知UI更新
            adapter.refreshVisibleBeans();
            adapter.notifyDataSetChanged();
        } else {
            // 当前项没有子项且不是人员，不允许操作
            if (!bean.getIsPeople()) {
                return;
            }
            // 如果该项已被选中，则取消选择，否则选择该项
            if (adapter.selectedBeans.contains(bean)) {
                adapter.selectedBeans.remove(bean);
                adapter.selectedIds.remove(bean.getDataID());
            } else {
                adapter.selectedBeans.add(bean);
                adapter.selectedIds.add(bean.getDataID());
            }
            // 通知监听器选择状态的变化
            if (adapter.listener != null) {
                adapter.listener.onSelectionChanged(adapter.selectedBeans);
            }
            adapter.notifyDataSetChanged(); // 刷新UI
        }
    }
}
