/*
 * Confirmation dialog with yes, no and "know" buttons that fades its layout in over 700 ms each
 * time it is shown. Pressing yes requires the listener to be a
 * RecordVoiceActivity.DiscardConfirmListener. Through it the dialog marks the recording as not to
 * be saved, stops recording, cancels the listener's dialog and finishes the activity. The other
 * two buttons only dismiss the dialog.
 */
package app.recordvoice.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.classroom.medialibrary.R;
import com.edu.classroom.edulibrary.effects.Effectstype;
import com.edu.classroom.medialibrary.recordvoice.activity.RecordVoiceActivity;

import app.effects.EffectAnimator;

public class ConfirmDialog extends TouchOutsideDialog implements View.OnClickListener {

    public TextView contentView;
    public LinearLayout buttonLayout;
    public RelativeLayout dialogLayout;
    public TextView noButton;
    public TextView yesButton;
    public TextView knowButton;//我知道
    public ConfirmListener listener;
    public boolean dismissOnAction = true;
    public static final int DEFAULT_FLAG = 0;

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    public ConfirmDialog(Context context) {
        super(context, R.style.dialog_super);
        setContentView(R.layout.super_dialog_layout);
        // Touches outside the window do not close the dialog, so it is closed only through one of
        // its buttons.
        setCanceledOnTouchOutside(false);

        contentView = findViewById(R.id.content);
        buttonLayout = findViewById(R.id.cancel_and_confirm_ll);
        noButton = findViewById(R.id.no);
        yesButton = findViewById(R.id.yes);
        knowButton = findViewById(R.id.know);
        dialogLayout = findViewById(R.id.dialog_ll);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        knowButton.setOnClickListener(this);

        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                EffectAnimator animator = Effectstype.Fadein.getAnimator();
                animator.duration=700;
                View mDialogView = dialogLayout;
                // Measured sizes are only known once the view has been laid out, which is why the
                // pivot is centred in onShow rather than in the constructor.
                mDialogView.setPivotX(mDialogView.getMeasuredWidth() / 2.0f);
                mDialogView.setPivotY(mDialogView.getMeasuredHeight() / 2.0f);

                //对对话框布局施加动画
                animator.apply(mDialogView);
                animator.animatorSet.start();
            }
        });
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.yes) {
            if (listener != null) {
                // Every branch casts a non-null listener to DiscardConfirmListener, so a listener
                // of any other ConfirmListener type throws ClassCastException on any button.
                RecordVoiceActivity.DiscardConfirmListener mc = (RecordVoiceActivity.DiscardConfirmListener) listener;
                // The steps run in this order: the save mode is set to "notSave" first, then
                // recording is stopped, the listener's dialog is cancelled and the activity is
                // finished.
                mc.activity.saveMode="notSave";//废弃录音
                mc.activity.finishRecording();
                mc.dialog.cancel();
                mc.activity.finish();
            }
            // With dismissOnAction false, this dialog stays open after yes unless it is the same
            // dialog that mc.dialog refers to.
            if (dismissOnAction) {
                dismiss();
            }
        } else if (id == R.id.no) {
            if (listener != null) {
                RecordVoiceActivity.DiscardConfirmListener mc = (RecordVoiceActivity.DiscardConfirmListener) listener;
            }
            dismiss();
        } else if (id == R.id.know) {
            if (listener != null) {
                RecordVoiceActivity.DiscardConfirmListener mc = (RecordVoiceActivity.DiscardConfirmListener) listener;
            }
            dismiss();
        }
    }

}
