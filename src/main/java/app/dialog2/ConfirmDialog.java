/*
 * General confirm dialog with a title, content text, an optional warning line, and either a
 * cancel/confirm pair or a single acknowledge button. Callers pick the button mode with
 * showKnowOnly, then call one of the show methods, each of which sets a text and shows the dialog.
 * On every show, the Fadein effect runs on the layout with a 700 ms duration. Button taps go to
 * onClick, which reports to the optional Listener and then dismisses, except that confirm leaves
 * the dialog open when dismissOnConfirm is false.
 */
package app.dialog2;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.effects.EffectAnimator;

import com.edu.classroom.edulibrary.R;
import com.edu.classroom.edulibrary.effects.Effectstype;

public class ConfirmDialog extends OutsideTouchDialog implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    
    public TextView titleView;
    public TextView contentView;
    public TextView warningView;
    public LinearLayout buttonLayout;
    public TextView noButton;
    public TextView yesButton;
    public TextView knowButton;
    public RelativeLayout dialogLayout;

    public Listener listener;

    public boolean dismissOnConfirm = true;

    /**
     * Resource id 0 means no drawable, so while these keep the default the toggle clears the left
     * icon instead of showing one.
     */
    public int checkedDrawable = DEFAULT_VALUE;
    public int normalDrawable = DEFAULT_VALUE;

    /**
     * Flipped by each tap on the content text to choose between checkedDrawable and
     * normalDrawable; starts unchecked.
     */
    public boolean toggled = false;

    public interface Listener {
        void onKnow();
        void onConfirm();
        void onCancel();
    }

    public ConfirmDialog(Context context) {
        super(context, R.style.dialog_super);

        setContentView(R.layout.super_dialog_layout);
        // Outside taps do not close the dialog; OutsideTouchDialog still reports them to
        // onOutsideTouch, which does nothing here.
        setCanceledOnTouchOutside(false);

        titleView = findViewById(R.id.tv_tittle);
        contentView = findViewById(R.id.content);
        warningView = findViewById(R.id.tv_warning);
        buttonLayout = findViewById(R.id.cancel_and_confirm_ll);
        noButton = findViewById(R.id.no);
        yesButton = findViewById(R.id.yes);
        knowButton = findViewById(R.id.know);
        dialogLayout = findViewById(R.id.dialog_ll);

        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        knowButton.setOnClickListener(this);

        this.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                EffectAnimator animator = Effectstype.Fadein.getAnimator();
                animator.duration = 700L;
                // The pivot sits at the centre of the measured layout, so any scaling in the
                // effect is centred.
                dialogLayout.setPivotX(dialogLayout.getMeasuredWidth() / 2f);
                dialogLayout.setPivotY(dialogLayout.getMeasuredHeight() / 2f);
                animator.apply(dialogLayout);
                animator.animatorSet.start();
            }
        });
    }

    /**
     *
     * @param type 1：是否两个按钮 2：我知道了一个按钮
     */
    public void showKnowOnly(int type) {
        // Only 2 switches to the single acknowledge button; any other value leaves the layout's
        // button setup unchanged.
        if (type == 2) {
            knowButton.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.GONE);
        }
    }

    /**
     *
     * @param str 描述
     */
    public void showKnowText(int str) {
        // Takes a string resource id, not text, and shows the dialog at once, so set other texts
        // and the button mode before calling.
        knowButton.setText(str);
        this.show();
    }

    /**
     * 设置内容文案资源id
     * @param str
     */
    public void showContentResId(int str) {
        contentView.setText(str);
        this.show();
    }

    public void showContentText(String str) {
        contentView.setText(str);
        this.show();
    }

    /**
     * 设置标题文案资源id
     *
     * @param str 标题文案
     */
    public void showTitleResId(int str) {
        titleView.setText(str);
        this.show();
    }

    /**
     * 设置标题、内容、取消按钮、确定文案
     *
     * @param title 标题文案
     * @param content  内容文案
     * @param no 取消文案
     * @param yes 确定文案
     */
    public void showWithTexts(String title, String content, String no,
                             String yes) {
        titleView.setText(title);
        contentView.setText(content);
        noButton.setText(no);
        yesButton.setText(yes);
        this.show();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.yes) {
            if (listener != null) {
                listener.onConfirm();
            }
            // With dismissOnConfirm false, the dialog stays open after onConfirm and the caller
            // must dismiss it.
            if (dismissOnConfirm) {
                dismiss();
            }
        }else if (id == R.id.no) {
            if (listener != null) {
                listener.onCancel();
            }
            // Cancel and acknowledge always dismiss, whether or not a listener is set.
            dismiss();
        }else if (id == R.id.know) {
            if (listener != null) {
                listener.onKnow();
            }
            dismiss();
        } else if (id == R.id.content) {//切换内容左侧的选中图标
            toggled = !toggled;
            contentView.setCompoundDrawablesWithIntrinsicBounds(toggled ? checkedDrawable : normalDrawable , 0, 0, 0);
        }
    }

    @Override
    public void onOutsideTouch() {

    }
}
