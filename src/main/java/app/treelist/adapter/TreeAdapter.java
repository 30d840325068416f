/*
 * RecyclerView adapter that shows a flat list of tree nodes as a collapsible, checkable tree.
 * allBeans must be in depth-first order, with each node's descendants right after it at higher
 * levels, because the visible list is built by skipping the run of deeper nodes after each
 * collapsed node. Selection is held in selectedBeans with a parallel id list, and a parent's icon
 * is derived at bind time from which of its child ids are selected. The click listeners created in
 * onBindViewHolder edit these shared lists directly, then ask the adapter to rebuild or rebind.
 */
package app.treelist.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.treelist.bean.BaseTreeBean;

import java.util.ArrayList;

public class TreeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 成员变量，用于存储当前树形适配器的所有数据
    public ArrayList<BaseTreeBean> allBeans = new ArrayList<>(); // 所有树形项目数据
    /**
     * Rebuilt by refreshVisibleBeans; its indices are the adapter positions.
     */
    public ArrayList<BaseTreeBean> visibleBeans = new ArrayList<>(); // 当前可见的树形项目
    public ArrayList<BaseTreeBean> selectedBeans = new ArrayList<>(); // 已选中的项目
    /**
     * Kept in step with selectedBeans; CheckBoxClickListener removes from both lists at the same
     * index.
     */
    public ArrayList<String> selectedIds = new ArrayList<>(); // 存储所有已选择项的ID（去重使用）
    public ArrayList<BaseTreeBean> leafBeans = new ArrayList<>(); // 叶子节点项目（没有子项）
    /**
     * An id here means the node's children are hidden; every parent starts in this list.
     */
    public ArrayList<String> expandedIds = new ArrayList<>(); // 已折叠（子项被隐藏）的树形项目ID
    /**
     * ItemClickListener uses this to hide the other roots' children when one root is opened.
     */
    public ArrayList<String> rootIds = new ArrayList<>(); // 根节点项目ID列表
    public OnSelectionChangedListener listener; // 选择变化的监听器

    // 上下文对象
    public Context context;

    // 构造函数，用于初始化适配器并加载树形数据
    public TreeAdapter(Context context, ArrayList<BaseTreeBean> allData, ArrayList<BaseTreeBean> selectedData) {
        this.context = context; // 获取上下文
        this.allBeans = allData; // 设置所有数据
        // allData is kept by reference, not copied, so later changes to that list appear after the
        // next refresh.
        this.visibleBeans = new ArrayList<>(this.allBeans.size());
        if (this.allBeans.size() > 0) { // 如果数据不为空
            for (int i = 0; i < this.allBeans.size(); i++) {
                // 初始化已选择项
                if (selectedData != null && selectedData.size() > 0) {
                    for (int j = 0; j < selectedData.size(); j++) {
                        String id = selectedData.get(j).getDataID();
                        // Preselection matches by id but stores the bean from allBeans, so later
                        // equals checks compare the adapter's own objects; ids absent from allData
                        // are ignored.
                        if (!selectedIds.contains(id) && id.equals(this.allBeans.get(i).getDataID())) {
                            selectedBeans.add(this.allBeans.get(i));
                            selectedIds.add(this.allBeans.get(i).getDataID());
                        }
                    }
                }

                // Nodes without children form the leaf pool that CheckBoxClickListener selects
                // from; every parent starts hidden-children.
                if (!this.allBeans.get(i).isHasChild()) {
                    // 如果当前节点没有子项，则认为是叶子节点
                    leafBeans.add(this.allBeans.get(i));
                } else {
                    // 有子项的节点初始为折叠状态
                    expandedIds.add(this.allBeans.get(i).getDataID());
                }
                if (this.allBeans.get(i).getDataLevel() == 0) {
                    // 如果是根节点（层级为0），将其ID加入根节点列表
                    rootIds.add(this.allBeans.get(i).getDataID());
                }
            }
        }
        // 计算当前显示的所有数据
        refreshVisibleBeans();
    }

    // 刷新当前可见的树形项目
    public void refreshVisibleBeans() {
        // 在数据改变时需要调用此方法以更新显示的列表
        visibleBeans.clear();
        // Example with levels A0, B1, C2, D0 and A collapsed: A is added, i skips past B and C to
        // D, then i-- undoes one step so the loop's i++ lands on D. With only B collapsed, A and B
        // show, C is skipped, D shows.
        for (int i = 0; i < allBeans.size(); i++) {
            BaseTreeBean node = allBeans.get(i);
            if (expandedIds.contains(node.getDataID())) {
                // 如果当前节点已折叠，只显示该节点本身
                visibleBeans.add(node);
                int levelOfParent = node.getDataLevel();
                i++;
                // 跳过该节点的所有子节点
                while (i < allBeans.size() && allBeans.get(i).getDataLevel() > levelOfParent) {
                    i++;
                }
                i--;
            } else {
                // 如果当前节点已展开，显示该节点，其子节点随后依次加入
                visibleBeans.add(node);
            }
        }
    }

    // 设置已选择的树形项目
    public void setSelectedBeans(ArrayList<BaseTreeBean> selectedData) {
        // The caller's list itself becomes selectedBeans and selectedIds is rebuilt from it
        // without duplicates; visibility does not depend on selection, so no refresh of
        // visibleBeans is done.
        this.selectedBeans = selectedData;
        this.selectedIds.clear();
        for (int i = 0; i < selectedBeans.size(); i++) {
            if (!selectedIds.contains(selectedBeans.get(i).getDataID())) {
                // 确保选择项ID唯一
                selectedIds.add(selectedBeans.get(i).getDataID());
            }
        }
        notifyDataSetChanged(); // 刷新UI
    }

    // 获取当前可见的树形项目数量
    @Override
    public int getItemCount() {
        return visibleBeans.size(); // 返回可见树形项目的数量
    }


    @SuppressLint({"ResourceType", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TreeViewHolder viewHolder = (TreeViewHolder) holder; // 转换为自定义的ViewHolder
        BaseTreeBean bean = visibleBeans.get(position); // 获取当前位置的树形项目
        // 设置节点名称
        viewHolder.nameText.setText(bean.getDataName());
        // 判断当前节点是否有子项
        boolean hasChild = bean.isHasChild();
        // 判断是否是人员
        boolean isPeople = bean.getIsPeople();
        // 默认未选中图标
        int icon = R.drawable.svg_push_man_select_no;
        ImageView imageView = null;
        // Only parents and people get a computed icon; other rows, and every row when nothing is
        // selected, show the empty icon.
        if (selectedBeans.size() != 0 && (hasChild || isPeople)) {
            // 是否选中
            boolean checked = false;
            ArrayList<String> ids = new ArrayList<>();
            for (int i = 0; i < selectedBeans.size(); i++) {
                ids.add(selectedBeans.get(i).getDataID());
                // 查找第一个与当前节点相关的已选项（当前节点本身或其子项）
                if (!checked) {
                    // 设置为未选中
                    icon = R.drawable.svg_push_man_select_no;
                    // The first selected item equal to this bean gives the full icon, and the
                    // first that is one of its children gives the partial icon; later items only
                    // add to ids.
                    if (bean.equals(selectedBeans.get(i))) {
                        checked = true;
                        icon = R.drawable.svg_push_man_select_all; // 标记为已选中
                    } else {
                        if (bean.getChildIdList().contains(selectedBeans.get(i).getDataID())) {
                            // 设置为部分选中
                            checked = true;
                            icon = R.drawable.svg_push_man_select_one_of;
                        }
                    }
                }
            }
            // The child counts use every selected id. Example: children [a,b,c] with a and b
            // selected gives checkSubNum 2 and allSelect false, so the icon stays partial and a
            // non-root label is formatted with 2 and 3.
            if (bean.getChildIdList().size() > 0) {
                // 子项选中数量
                int checkSubNum = 0;
                // 如果当前子项全选了，则当前节点选中
                boolean allSelect = true;
                for (int i = 0; i < bean.getChildIdList().size(); i++) {
                    if (ids.contains(bean.getChildIdList().get(i))) {
                        // 该子项被选择了。
                        checkSubNum++;
                    }
                    if (!ids.contains(bean.getChildIdList().get(i))) {
                        // 该子项没有被选择了，设置全选为false
                        allSelect = false;
                    }
                }
                if (bean.getDataLevel() > 0 && checkSubNum > 0) {
                    // 显示已选择状态
                    CommonUtils.setFormattedText(context, viewHolder.nameText, R.string.select_push_num, bean.getDataName(), checkSubNum, bean.getChildIdList().size());
                }
                // Every child being selected sets the full icon even when the bean itself is not
                // in the selection.
                if (allSelect) {
                    Log.i("lh点击-------333", bean.getDataName() + "," + "," + bean.getChildIdList());
                    icon = R.drawable.svg_push_man_select_all;
                }
            }
        } else {
            // 没有已选项，或当前项既无子项也不是人员
            icon = R.drawable.svg_push_man_select_no;
        }
        imageView = viewHolder.checkIcon;
        imageView.setImageDrawable(context.getResources().getDrawable(icon));
        //设置标记
        viewHolder.checkIcon.setTag(icon);
        int level = bean.getDataLevel();
        if (hasChild) {
            // 如果当前节点有子项，显示展开/折叠图标
            viewHolder.expandIcon.setVisibility(View.VISIBLE);
            if (expandedIds.contains(bean.getDataID())) {
                // 当前节点已折叠
                viewHolder.expandIcon.setImageResource(R.drawable.svg_push_man_arrow_right);
            } else {
                // 当前节点已展开
                viewHolder.expandIcon.setImageResource(R.drawable.svg_push_man_arrow_down);
            }
        } else {
            // 如果当前节点没有子项，隐藏展开/折叠图标
            viewHolder.expandIcon.setVisibility(View.GONE);
        }
        // 设置复选框的左边距以根据层级调整
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // The margin in dp starts at 10 and grows 37 per level: level 2 gives 84 dp, which at
        // density 2.0 is 168 px after adding 0.5 and truncating.
        int density = 10 + (37 * level);
        // 不同层级的X轴偏移量。根据层级动态调整复选框的左边距
        params.setMargins((int) (density * context.getResources().getDisplayMetrics().density + 0.5f), 0, 0, 0);
        imageView.setLayoutParams(params);
        // 设置复选框点击事件
        imageView.setOnClickListener(new CheckBoxClickListener(this, hasChild, viewHolder, bean));
        // 设置项目点击事件
        viewHolder.container.setOnClickListener(new ItemClickListener(this, bean));
    }

    // 创建ViewHolder，用于绑定视图
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 填充布局文件，创建ViewHolder
        View view = LayoutInflater.from(context).inflate(R.layout.item_tree_node, parent, false);

        return new TreeViewHolder(view); // 返回自定义的TreeViewHolder
    }

    // ViewHolder类，用于绑定每个树形项目的视图
    public static class TreeViewHolder extends TreeBaseViewHolder {
        public LinearLayout container;
        public ImageView checkIcon; // 复选框图标
        public ImageView expandIcon; // 展开/折叠图标
        public TextView nameText; // 树形项目的名称

        // 构造函数，用于初始化ViewHolder中的视图
        public TreeViewHolder(@NonNull View v) {
            super(v);
            // 从布局中查找并绑定各个视图组件
            container = v.findViewById(R.id.container);
            checkIcon = v.findViewById(R.id.checkIcon);
            expandIcon = v.findViewById(R.id.expandIcon);
            nameText = v.findViewById(R.id.textName);
        }
    }

    // 监听器接口，当选择状态变化时触发
    public interface OnSelectionChangedListener {
        void onSelectionChanged(ArrayList<BaseTreeBean> selectedBeans); // 当选择的项目变化时调用
    }
}
