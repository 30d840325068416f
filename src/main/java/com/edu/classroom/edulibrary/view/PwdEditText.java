/*
 * An AppCompatEditText whose input-method connection is wrapped in one BackspaceInputConnection
 * made at construction. Each time the IME asks for a connection, the platform's connection becomes
 * the wrapper's target and the wrapper is returned. A backspace listener set on the wrapper
 * therefore carries over when the connection is created again.
 */
package com.edu.classroom.edulibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import app.verification.input.BackspaceInputConnection;

/**
 * 密码输入框
 *

 */
public class PwdEditText extends AppCompatEditText {

    public BackspaceInputConnection inputConnection;

    public PwdEditText(Context context) {
        super(context);
        initConnection();
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initConnection();
    }

    public PwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initConnection();
    }

    /**
     * 监听键盘事件
     */
    public final void initConnection() {
        // Starts with no target; onCreateInputConnection sets one before the IME uses it.
        inputConnection = new BackspaceInputConnection(null, true);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The same wrapper is reused and only its target is replaced.
        inputConnection.setTarget(super.onCreateInputConnection(outAttrs));
        return inputConnection;
    }

    /**
     * 设置退格键监听
     *
     * @param backSpaceListener listener
     */
    public void setBackSpaceListener(BackspaceInputConnection.OnBackspaceListener backSpaceListener) {
        // Assigns straight to the wrapper's field; every constructor creates the wrapper first, so
        // it is never null here.
        this.inputConnection.backspaceListener = backSpaceListener;
    }


}
