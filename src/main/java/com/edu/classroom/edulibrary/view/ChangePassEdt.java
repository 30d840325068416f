package com.edu.classroom.edulibrary.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The lint suppression covers the missing Context and AttributeSet constructor, so this view cannot
 * be inflated from XML.
 */
@SuppressLint("ViewConstructor")
public class ChangePassEdt extends LinearLayout implements View.OnClickListener {

    protected ChangePassEdt(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
        }
    }

    public void setErrorText(String error){
        throw null;
    }
}
