/*
 * An EditText that, while focused and non-empty, shows a clear icon as its right compound
 * drawable. When its input type is exactly text-password, it also draws an eye bitmap that
 * switches the text between masked and shown. Focus and text callbacks decide which icons are
 * visible. onDraw paints the toggle and stores its horizontal span in iconLeft/iconRight, and
 * onTouchEvent hit-tests an ACTION_UP against that span and against the clear icon's column.
 * Text-watcher callbacks go on to an optional TextChangeListener and focus changes to an optional
 * FocusChangeListener.
 */
package com.edu.classroom.edulibrary.view;

import com.edu.classroom.edulibrary.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.util.CommonUtils;


/**
 * 带删除按钮的输入框
 *
 */
@SuppressLint("AppCompatCustomView")
public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

    /**
     * Comes from the right compound drawable given in XML, or from the selector resource when none
     * is given.
     */
    public Drawable clearIcon;
    public FocusChangeListener focusListener;
    /**
     * Mirrors the last onFocusChange value; onTextChanged updates the icons only while this is
     * true.
     */
    public boolean hasFocus;
    public TextChangeListener textChangeListener;

    public int iconSize; // 删除图标和密码可见图标的大小
    public int rightMargin; // 删除图标和密码可见离右边的距离
    public int toggleHeight; // 密码是否可见的高度


    public Context context;
    public boolean showToggleIcon = false; // 是不是显示密码切换的功能
    public boolean passwordVisible = false; // 密码是否可见

    /**
     * Written only in onDraw and read in onTouchEvent, so the toggle hit area is the one from the
     * last draw; before the first toggle draw both are 0 and no x satisfies x > 0 && x < 0.
     */
    public int iconLeft, iconRight; // 密码图标的左右坐标

    public BitmapDrawable toggleIcon;

    private boolean textChangePending; // 由beforeTextChanged置位，保证外部监听每次变化只收到一次onTextChanged

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        iconSize = CommonUtils.dip2px(this.context, 14);
        rightMargin = CommonUtils.dip2px(this.context, 16);
        toggleHeight = CommonUtils.dip2px(this.context, 30);

        clearIcon = getCompoundDrawables()[2];//获取输入框动态添加图片的DrawableRight属性
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.selector_delete_text);
        }
        // setCompoundDrawables uses the drawable's existing bounds rather than its intrinsic size,
        // so without this square the icon would draw with empty bounds.
        clearIcon.setBounds(0, 0, iconSize, iconSize);
        // Starts hidden, which also sets the right padding to its 27dp hidden value.
        setClearIconVisible(false);

        // The view registers itself as its own focus listener, so outside code should use
        // setOnFocusListener; calling setOnFocusChangeListener would replace this and stop the
        // icon updates.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // An exact equality, so a password input type that carries any extra flag gets no toggle.
        if (getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            // The bitmap is fetched again on every draw so that it matches the current visibility
            // state.
            if (passwordVisible)
                toggleIcon = (BitmapDrawable) context.getResources().getDrawable(R.mipmap.can_see_pass);
            else toggleIcon = (BitmapDrawable) context.getResources().getDrawable(R.mipmap.can_not_see_pass);
            toggleIcon.setAntiAlias(true);
            toggleIcon.setDither(true);
            if (showToggleIcon) {
                // With empty text the clear icon is hidden, so the toggle sits at the right
                // margin; otherwise it moves left by 2.5 icon widths to make room, e.g. width 600,
                // margin 32, icon 28 gives 540 when empty and 498 otherwise.
                if (TextUtils.isEmpty(getText()))
                    iconLeft = width - rightMargin - iconSize;
                else
                    iconLeft = (int) (width - rightMargin - iconSize * 2.5);
                // The drawn rect and the touch span are rightMargin wide, not iconSize wide.
                iconRight = iconLeft + rightMargin;
                // Centres a box toggleHeight tall, e.g. height 100 and toggleHeight 60 give top 20
                // and bottom 80.
                int top = (height - toggleHeight) / 2;
                int bottom = height - top;
                Bitmap bitmap = toggleIcon.getBitmap();
                RectF rectF = new RectF(iconLeft, top, iconRight, bottom);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setDither(true);
                canvas.drawBitmap(bitmap, null, rectF, paint);
            }
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        getMeasuredWidth();
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件
     * 当我们按下的位置在 EditText的宽度 - 图标到控件右边的间距 - 图标的宽度 和 EditText的宽度 -
     * 图标到控件右边的间距之间我们就算点击了图标，竖直方向就没有考虑
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every ACTION_UP, whether or not it hits an icon, also asks for the soft keyboard.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
            if (getCompoundDrawables()[2] != null) {
                // The clear icon counts as hit when x lies between the right edge of the text area
                // and the right padding, which is the column of the right compound drawable.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight()) && (event.getX() < (getWidth() - getPaddingRight()));
                if (touchable) {
                    // Clearing the text runs onTextChanged, which hides the clear icon again when
                    // focused.
                    this.setText("");
                }
            }
            if (showToggleIcon) {
                boolean touchable = event.getX() > iconLeft && (event.getX() < iconRight);
                if (touchable) {
                    // HideReturnsTransformationMethod shows the characters,
                    // PasswordTransformationMethod masks them, and the flag is flipped to match.
                    if (passwordVisible) {
                        setTransformationMethod(PasswordTransformationMethod.getInstance());
                        passwordVisible = false;
                    } else {
                        setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        passwordVisible = true;
                    }
                    // Moves the cursor to the end of the text after the transformation is swapped.
                    Editable text = getText();
                    if (text != null) {
                        Selection.setSelection(text, text.length());
                    }
                }
            }
        }

        // The event still goes to EditText, so normal focus and cursor placement happen as well.
        return super.onTouchEvent(event);
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean isFocus) {
        hasFocus = isFocus;
        if (isFocus) {
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
        // The toggle appears only when the field is focused, is a password field and is non-empty;
        // invalidate makes onDraw add or remove it.
        if (isFocus && getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            showToggleIcon = getText().length() > 0;
            invalidate();
        } else {
            showToggleIcon = false;
            invalidate();
        }

        // The external listener is called after the icons have been updated.
        if (focusListener != null)
            focusListener.onFocusChanged(this, isFocus);
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    public void setClearIconVisible(boolean visible) {
        // Right padding is 13dp with the icon and 27dp without it, since a visible drawable takes
        // up its own room.
        Drawable right = visible ? clearIcon : null;
        if (visible)
            setPadding(getPaddingLeft(), getPaddingTop(), CommonUtils.dip2px(context, 13), getPaddingBottom());
        else
            setPadding(getPaddingLeft(), getPaddingTop(), CommonUtils.dip2px(context, 27), getPaddingBottom());
        // Only the right drawable is swapped; left, top and bottom stay as they were.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // While unfocused, text set from code leaves both icons as they are.
        if (hasFocus) {
            if (s.length() > 0 && getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                showToggleIcon = true;
            } else {
                showToggleIcon = false;
            }
            setClearIconVisible(s.length() > 0);
        }

        // Forwards only if beforeTextChanged ran since the last forward, then clears the flag, so
        // a repeated onTextChanged without a new beforeTextChanged is not passed on.
        boolean forward = textChangePending;
        textChangePending = false;
        if (this.textChangeListener != null && forward) {
            this.textChangeListener.onTextChanged(s, start, count, after);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        textChangePending = true;
        if (this.textChangeListener != null) {
            this.textChangeListener.beforeTextChanged(s,start,count,after);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (this.textChangeListener != null) {
            this.textChangeListener.afterTextChanged(s);
        }
    }

    /**
     * Holds one listener; a new call replaces the old one and null stops forwarding.
     */
    public void setClearEditTextWatch(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }


    public void setOnFocusListener(FocusChangeListener focusListener) {
        this.focusListener = focusListener;
    }

    public interface FocusChangeListener {
        public void onFocusChanged(View v, boolean hasFocus);
    }
    public interface TextChangeListener {

        public void onTextChanged(CharSequence s, int start, int count, int after);

        public void beforeTextChanged(CharSequence s, int start, int count, int after);

        public void afterTextChanged(Editable s);
    }
}
