/*
 * Opens the detail screen for a tapped information delivery row, passing that row's message from
 * activity.messages under the "bean" extra.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenribex.padjiaoxue.activity.InformationDeliverDetailActivity;
import com.zenribex.padjiaoxue.activity.InformationDeliveryActivity;

/**
 * 信息传达列表项点击监听器
 */
public class InformationDeliveryItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private final InformationDeliveryActivity activity;

    public InformationDeliveryItemClickListener(InformationDeliveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(activity.context, InformationDeliverDetailActivity.class);
        // The position indexes messages directly, so the list must keep the adapter's order, and
        // the bean's type must be Serializable or Parcelable for putExtra to accept it.
        intent.putExtra("bean", activity.messages.get(position));
        activity.startActivity(intent);
    }
}
