/*
 * Handles a tap in the floor column of a floor, layer and class picker whose state lives in
 * StudyFlatFloorActivity. Moving away from an earlier floor first clears that floor's layer and
 * class selections. Tapping a floor that is not yet selected then makes it the only selected
 * floor, refills the layer list from it, empties the class list and disables the confirm button.
 */
package app.listeners;

import android.view.View;

import com.zenribex.padjiaoxue.activity.StudyFlatFloorActivity;
import com.zenribex.padjiaoxue.bean.CentralFloorBean;
import com.zenribex.padjiaoxue.bean.CentralLayerBean;

import java.util.List;

/**
 * 楼层列表项点击监听器
 * 处理楼层选择事件，更新楼层和楼层下级列表
 */
public class FloorItemClickListener implements com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
    public final StudyFlatFloorActivity activity;
    
    public FloorItemClickListener(StudyFlatFloorActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // floorIndex below 0 means no floor was chosen yet, so there is nothing to clear; e.g.
        // floorIndex 0 and a tap on 2 unselects floor 0's selected layers and their classes and
        // resets layerIndex to -1.
        if (this.activity.floorIndex != position && this.activity.floorIndex >= 0) {
            List<CentralLayerBean> layerList = this.activity.floorList.get(this.activity.floorIndex).getList();
            for (int i = 0; i < layerList.size(); i++) {
                CentralLayerBean layer = layerList.get(i);
                if (layer.isSel()) {
                    this.activity.clearSelection(layer.getList());
                    layer.setSel(false);
                }
            }
            this.activity.layerIndex = -1;
        }
        this.activity.floorIndex = position;
        CentralFloorBean floor = this.activity.floorList.get(position);
        // Tapping the floor that is already selected only rewrites floorIndex and leaves the lists
        // and adapters as they are.
        if (!floor.isSel()) {
            this.activity.confirmButton.setEnabled(false);
            for (int j = 0; j < this.activity.floorList.size(); j++) {
                this.activity.floorList.get(j).setSel(false);
            }
            floor.setSel(true);
            this.activity.floorAdapter.notifyDataSetChanged();
            this.activity.layerList.clear();
            this.activity.classList.clear();
            this.activity.layerList.addAll(floor.getList());
            this.activity.layerAdapter.notifyDataSetChanged();
            this.activity.classAdapter.notifyDataSetChanged();
            this.activity.floorTitleView.setVisibility(View.VISIBLE);
        }
    }
}
