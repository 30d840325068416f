/*
 * Privacy agreement dialog with agree and disagree buttons whose taps go to an optional Listener.
 * Clickable spans in the content text report link and agreement taps through the same listener.
 */
package app.dialog2;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.edu.classroom.edulibrary.R;

/**
 * 隐私弹窗
 */
public class UserAgreementDialog extends OutsideTouchDialog implements View.OnClickListener {
    public Context context;
    public TextView contentView;

    /**
     * 同意、不同意及点击协议链接时的接口
     */
    public interface Listener {
        void onAgree();

        void onNoAgree();

        void onLinkClick();

        void onAgreementClick();
    }

    public Listener listener;

    public UserAgreementDialog(Context context) {
        super(context, R.style.dialog_super);
        this.context = context;
        setContentView(R.layout.user_agreement_layout);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.notAgree).setOnClickListener(this);
        findViewById(R.id.btnAgree).setOnClickListener(this);

        contentView = findViewById(R.id.tvContent);
        // LinkMovementMethod makes ClickableSpans in this text, such as AgreementSpan and
        // LinkSpan, respond to taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Disagree only notifies the listener; the dialog stays open, and the listener decides
        // what happens next.
        if (id == R.id.notAgree) {
            if (listener != null) {
                listener.onNoAgree();
            }
        } else if (id == R.id.btnAgree) {
            // Agree dismisses before notifying, so the listener runs after the dialog is already
            // closed.
            dismiss();
            if (listener != null) {
                listener.onAgree();
            }
        }
    }

    @Override
    public void onOutsideTouch() {

    }
}
