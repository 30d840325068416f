package com.edu.classroom.edulibrary.view;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The lint suppression covers the missing standard Context constructors, so this view cannot be
 * inflated from XML.
 */
@SuppressLint("ViewConstructor")
public class ChangePassEdt extends LinearLayout implements View.OnClickListener {

    protected ChangePassEdt() {
        super(null);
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
