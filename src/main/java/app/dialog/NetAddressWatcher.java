/*
 * Calls AddNetDialog.updateConfirmButton whenever the address field's text changes, so the confirm
 * button follows the field as it is typed or cleared; the other two TextWatcher hooks do nothing.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入变化时更新确定按钮状态
 */
public class NetAddressWatcher implements TextWatcher {
    public final AddNetDialog dialog;
    public NetAddressWatcher(AddNetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        dialog.updateConfirmButton();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
