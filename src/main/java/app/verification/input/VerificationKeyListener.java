/*
 * Handles hardware key events for a VerificationCodeView. Every key is logged, and a delete
 * key-down goes to the view's backspace handling and is consumed. Other keys return false, so
 * default handling goes on.
 */
package app.verification.input;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.edu.classroom.edulibrary.view.VerificationCodeView;

public class VerificationKeyListener implements View.OnKeyListener {
    public final VerificationCodeView view;

    public VerificationKeyListener(VerificationCodeView view) {
        this.view = view;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        Log.e("vcvClassNum", "keyCode:"+keyCode+",,getAction:"+event.getAction());
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            VerificationCodeView.handleBackspace(view);
            return true;
        }
        return false;
    }
}
