/*
 * Limits the report remark field to two lines by undoing the last typed character whenever the
 * text grows past that.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenribex.padjiaoxue.activity.ReportActivity;

public class ReportTextWatcher implements android.text.TextWatcher {
    public final ReportActivity activity;
    
    public ReportTextWatcher(ReportActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        // 超过两行时删除刚输入的字符
        if (this.activity.remarkEdit.getLineCount() > 2) {
            String str = s.toString();
            int cursorEnd = this.activity.remarkEdit.getSelectionStart();
            String newStr;
            // With a collapsed cursor inside the text, the character just before it is removed:
            // "abcd" with the cursor at 3 becomes "abd"; otherwise the final character is dropped.
            if (cursorEnd == this.activity.remarkEdit.getSelectionEnd() &&
                    cursorEnd < str.length() &&
                    cursorEnd >= 1) {
                newStr = str.substring(0, cursorEnd - 1) + str.substring(cursorEnd);
            } else {
                newStr = str.substring(0, s.length() - 1);
            }
            // setText fires this watcher again, so removal repeats until the line count is two or
            // fewer; the cursor then goes to the end.
            this.activity.remarkEdit.setText(newStr);
            this.activity.remarkEdit.setSelection(this.activity.remarkEdit.getText().length());
        }
    }
}
