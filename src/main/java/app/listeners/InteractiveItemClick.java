/*
 * Selecting a floor marks only that row as selected and records its index. allFloors is set when
 * row 0 is chosen. Paging is reset to page 1 and the device list is reloaded for the new choice.
 */
package app.listeners;

import android.view.View;

import com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivity;
import com.zenribex.padjiaoxue.bean.CentralFloorBean;

public class InteractiveItemClick implements com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {

    private final InteractiveLargeScreenActivity activity;

    public InteractiveItemClick(InteractiveLargeScreenActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {

        activity.selectedFloor = position;

        // Every bean is rewritten, so afterwards only the tapped floor has sel set to true.
        for (int i = 0; i < activity.floors.size(); i++) {

            CentralFloorBean bean = activity.floors.get(i);

            if (position == i) {

                bean.setSel(true);

            } else {

                bean.setSel(false);
            }
        }

        activity.floorAdapter.notifyDataSetChanged();

        // Index 0 stands for the all-floors entry; for example, tapping row 2 sets allFloors to
        // false.
        if (activity.selectedFloor != 0) {

            activity.allFloors = false;

        } else {

            activity.allFloors = true;
        }

        // Paging restarts before loadDevices so the reload begins from the first page.
        activity.currentPage = 1;

        activity.loadDevices();
    }
}
