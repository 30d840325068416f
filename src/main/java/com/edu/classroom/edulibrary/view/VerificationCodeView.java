/*
 * Lays out four one-character boxes in an equal-width row and keeps typing moving through them.
 * Every box reports its text changes to this view, which then moves focus to the first empty box.
 * Backspace, key and focus events go to listener objects that are given this view. handleBackspace
 * clears the last filled box. The public focused flag must be true for any refocusing to happen.
 */
package com.edu.classroom.edulibrary.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import app.verification.input.VerificationBackspaceListener;
import app.verification.input.VerificationFocusListener;
import app.verification.input.VerificationKeyListener;

/**
 * Row of one-character boxes for a verification code; typing moves on to the next empty box,
 * backspace clears the last filled one.
 */
public class VerificationCodeView extends LinearLayout implements TextWatcher {
    /**
     * The array length sets how many boxes there are; the constructor and both focus searches loop
     * over it.
     */
    public PwdEditText[] boxes = new PwdEditText[4];
    public boolean focused;
    public View.OnFocusChangeListener focusListener;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < boxes.length; i++) {
            PwdEditText box = new PwdEditText(context);
            // LengthFilter(1) limits each box to one character, so typing one character fills the
            // box and triggers the move to the next.
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.setGravity(Gravity.CENTER);
            box.setBackSpaceListener(new VerificationBackspaceListener(this));
            box.setOnKeyListener(new VerificationKeyListener(this));
            box.setOnFocusChangeListener(new VerificationFocusListener(this));
            box.addTextChangedListener(this);
            addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            boxes[i] = box;
        }
    }

    /** While the view has focus, the focus sits on the first empty box (the last box when all are filled). */
    public void updateFocusState() {
        // Without this guard, a text change in a view that is not focused would pull focus into
        // it.
        if (!focused) {
            return;
        }
        for (PwdEditText box : boxes) {
            if (box.length() == 0) {
                box.requestFocus();
                return;
            }
        }
        // For example, with all four boxes filled the loop finds no empty box, so focus goes to
        // the box at index 3.
        boxes[boxes.length - 1].requestFocus();
    }

    public static void handleBackspace(VerificationCodeView view) {
        // The scan runs from the end. With "12" in boxes 0 and 1, box 1 is cleared and focused and
        // box 0 keeps its digit. When every box is empty, nothing happens.
        for (int i = view.boxes.length - 1; i >= 0; i--) {
            if (view.boxes[i].length() > 0) {
                view.boxes[i].setText("");
                view.boxes[i].requestFocus();
                return;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs for every box after each edit, including handleBackspace's setText(""), so
        // focus is recomputed once the box is cleared.
        updateFocusState();
    }
}
