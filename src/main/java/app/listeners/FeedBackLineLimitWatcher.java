/*
 * Keeps the feedback input to at most two lines. Each time the text grows past that, it removes
 * one character and places the cursor at the end.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenribex.padjiaoxue.activity.FeedBackActivity;

/**
 * 输入框 限制两行
 */
public class FeedBackLineLimitWatcher implements TextWatcher {
    public final FeedBackActivity activity;

    public FeedBackLineLimitWatcher(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.phoneInput.getLineCount() > 2) {
            String newStr = s.toString();
            // 获取光标之前的位置
            int i = activity.phoneInput.getSelectionStart();
            // 判断没有被选中内容
            if (i == activity.phoneInput.getSelectionEnd() &&
                    i < newStr.length() && i >= 1) {
                // 获取光标前后字符
                String before = newStr.substring(0, i - 1);
                // With the cursor at 3 in "abcd", before is "ab" and end is "d", giving "abd": the
                // character just before the cursor is removed.
                String end = newStr.substring(i);
                newStr = before + end;
            } else {
                // With a selection, a cursor at the very start or a cursor at the end, the last
                // character is dropped instead.
                newStr = newStr.substring(0, s.length() - 1);
            }
            activity.phoneInput.setText(newStr);
            activity.phoneInput.setSelection(activity.phoneInput.getText().length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
