/*
 * Span that removes the underline from any text it covers by clearing the underline flag on the
 * paint in updateDrawState.
 */
package com.edu.classroom.edulibrary.dialog;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

public class NoUnderlineSpan extends UnderlineSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);

    }

}
