package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.CommonUtils;
import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.activity.ModifyNameActivity;

/**
 * 名称长度限制监听器
 */
public class NameLengthWatcher implements TextWatcher {

    private final ModifyNameActivity activity;
    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;

    public NameLengthWatcher(ModifyNameActivity activity) {
        this.activity = activity;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    /**
     * Keeps the latest text for afterTextChanged and refreshes the save button on every change.
     */
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastText = s;
        activity.updateSaveButtonState();
    }

    @Override public void afterTextChanged(Editable s) {
        int editStart = s.length();
        selectionStart = activity.nameInput.getSelectionStart();
        selectionEnd = activity.nameInput.getSelectionEnd();
        // Above 11 characters, removes the excess characters before the cursor up to the selection end.
        // For example, typing a 12th character at the end gives delete(11, 12).
        if (lastText.length() > 11) {
            CommonUtils.showToast(activity.context, R.string.modify_name_max_text);
            s.delete(selectionEnd - (s.length() - 11), selectionEnd);
            int temp = selectionEnd;
            activity.nameInput.setText(s);
            // If the text was longer than 12, as after a paste, the cursor goes to 11. Otherwise
            // it returns to where the removed character was.
            if (editStart > 12) {
                activity.nameInput.setSelection(11);
            } else {
                activity.nameInput.setSelection(temp - 1);
            }
        }
    }
}
