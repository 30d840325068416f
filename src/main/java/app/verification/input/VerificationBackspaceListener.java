/*
 * Holds the VerificationCodeView that BackspaceInputConnection reaches by casting its listener, so
 * that backspaces go to that view.
 */
package app.verification.input;

import com.edu.classroom.edulibrary.view.VerificationCodeView;

public class VerificationBackspaceListener implements BackspaceInputConnection.OnBackspaceListener {
    public final VerificationCodeView view;

    public VerificationBackspaceListener(VerificationCodeView view) {
        this.view = view;
    }
}
