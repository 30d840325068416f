/*
 * Shows device details (Android version, size, temperature and firmware) in a popup that neither
 * the back key nor outside taps can close, so only the close image dismisses it. Callers create it
 * and then call bindData with a CentralEquipmentBean to fill the four text views found in the
 * constructor.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.dialog2.OutsideTouchDialog;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.CentralEquipmentBean;

public class EquipmentDialog extends OutsideTouchDialog implements View.OnClickListener {
    public Context context;

    public TextView androidVersionView;
    public TextView equipmentSizeView;
    public TextView firmwareVersionView;
    public TextView temperatureView;

    public EquipmentDialog(Context context) {
        super(context, R.style.popupMessageTheme);
        this.context = context;

        setContentView(R.layout.equipment_dialog);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);

        // This is the only way out, since cancelling is disabled above and onOutsideTouch does
        // nothing.
        findViewById(R.id.close_img).setOnClickListener(this);

        androidVersionView = findViewById(R.id.android_version);
        equipmentSizeView = findViewById(R.id.equipment_size);
        firmwareVersionView = findViewById(R.id.firmware_version);
        temperatureView = findViewById(R.id.temperature);
    }

    public void bindData(CentralEquipmentBean bean) {

        // Each of the first three values is placed into a format string resource, while the
        // firmware version below is shown as given.
        androidVersionView.setText(String.format(context.getString(R.string.android_version), bean.getAndroidVersion()));
        equipmentSizeView.setText(String.format(context.getString(R.string.equipment_size), bean.getEquipmentSize()));
        temperatureView.setText(String.format(context.getString(R.string.temperature), bean.getEquipmentTemp()));
        firmwareVersionView.setText(bean.getFirmwareVersion());
    }

    @Override
    public void onOutsideTouch() {

    }

    @Override
    public void onClick(View view) {
        dismiss();
    }
}
