/*
 * Clickable span for text in a UserAgreementDialog; a tap calls the dialog's listener onLinkClick,
 * and does nothing while no listener is set.
 */
package app.dialog2;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 点击打开协议文本中的链接页面
 */
public class LinkSpan extends ClickableSpan {

    public final UserAgreementDialog dialog;

    public LinkSpan(UserAgreementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View widget) {
        if (dialog.listener != null) {
            dialog.listener.onLinkClick();
        }
    }
}
