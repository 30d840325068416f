/*
 * Clickable span for text in a UserAgreementDialog; a tap calls the dialog's listener
 * onAgreementClick, and does nothing while no listener is set.
 */
package app.dialog2;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 点击打开用户协议
 */
public class AgreementSpan extends ClickableSpan {

    public final UserAgreementDialog dialog;

    public AgreementSpan(UserAgreementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View widget) {
        if (dialog.listener != null) {
            dialog.listener.onAgreementClick();
        }
    }
}
