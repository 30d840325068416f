/*
 * Handles a tap in the layer column of the same picker: when another layer was chosen before, the
 * class selections under it are cleared, and a tap on a layer not yet selected makes it the only
 * selected layer, fills the class list with its classes and disables the confirm button.
 */
package app.listeners;

import android.view.View;

import com.zenribex.padjiaoxue.activity.StudyFlatFloorActivity;
import com.zenribex.padjiaoxue.bean.CentralFloorBean;
import com.zenribex.padjiaoxue.bean.CentralLayerBean;

public class LayerItemClickListener implements com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
    public final StudyFlatFloorActivity activity;
    
    public LayerItemClickListener(StudyFlatFloorActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // layerIndex is -1 after a floor change, which skips this clearing; the previous layer is
        // looked up in floorList at floorIndex, so floorIndex must point at the floor whose layers
        // are shown.
        if (this.activity.layerIndex != position && this.activity.layerIndex >= 0) {
            CentralFloorBean centralFloorBean = this.activity.floorList.get(this.activity.floorIndex);
            for (int i = 0; i < centralFloorBean.getList().size(); i++) {
                this.activity.clearSelection(centralFloorBean.getList().get(this.activity.layerIndex).getList());
            }
        }
        this.activity.layerIndex = position;
        CentralLayerBean centralLayerBean = this.activity.layerList.get(position);
        if (!centralLayerBean.isSel()) {
            this.activity.confirmButton.setEnabled(false);
            for (int j = 0; j < this.activity.layerList.size(); j++) {
                this.activity.layerList.get(j).setSel(false);
            }
            centralLayerBean.setSel(true);
            this.activity.layerAdapter.notifyDataSetChanged();
            this.activity.classList.clear();
            this.activity.classList.addAll(centralLayerBean.getList());
            this.activity.classAdapter.notifyDataSetChanged();
            this.activity.layerTitleView.setVisibility(View.VISIBLE);
        }
    }
}
