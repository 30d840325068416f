/*
 * Stores each focus change of a VerificationCodeView's input on the view and has the view refresh
 * its focus display. The event is then passed to the view's own focus listener, if it has one.
 */
package app.verification.input;

import android.view.View;

import com.edu.classroom.edulibrary.view.VerificationCodeView;

public class VerificationFocusListener implements View.OnFocusChangeListener {
    public final VerificationCodeView view;

    public VerificationFocusListener(VerificationCodeView view) {
        this.view = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        view.focused = hasFocus;
        view.updateFocusState();

        if (view.focusListener != null) {
            view.focusListener.onFocusChange(v, hasFocus);
        }
    }
}
