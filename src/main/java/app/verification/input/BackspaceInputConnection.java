/*
 * Wraps an input connection so that a backspace from the soft keyboard reaches a
 * VerificationCodeView's backspace handling. Deletes that arrive as text edits and delete key
 * presses are both caught. When a listener is set, it is cast to VerificationBackspaceListener to
 * find the view, and the event is consumed; with no listener, the call goes on to the wrapped
 * connection.
 */
package app.verification.input;

import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.edu.classroom.edulibrary.view.VerificationCodeView;

public class BackspaceInputConnection extends InputConnectionWrapper {
    public OnBackspaceListener backspaceListener;

    /**
     * Has no methods; the view to act on comes from the implementing class.
     */
    public interface OnBackspaceListener {
    }

    public BackspaceInputConnection(InputConnection target, boolean mutable) {
        super(target, mutable);
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        if (backspaceListener != null) {
            VerificationBackspaceListener vcListener = (VerificationBackspaceListener) backspaceListener;
            Log.e("vcvClassNum", "onBackspace");
            VerificationCodeView.handleBackspace(vcListener.view);
            return true;
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        // Only the key-down of delete is caught, so one press makes one backspace and the key-up
        // passes through.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && backspaceListener != null) {
            VerificationBackspaceListener vcListener = (VerificationBackspaceListener) backspaceListener;
            Log.e("vcvClassNum", "onBackspace");
            VerificationCodeView.handleBackspace(vcListener.view);
            return true;
        }
        return super.sendKeyEvent(event);
    }
}
