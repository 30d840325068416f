/*
 * Switches a text label between a read-only display and an editable single-line field in the same
 * spot. The constructor inflates view_edit into this layout and starts in display mode.
 * setInputState swaps the two views, moves focus and shows or hides the soft keyboard.
 * setDragEditTextColor sets the shared text color and must run before setInputState, because both
 * branches of setInputState parse the stored color string for the hint.
 */
package com.edu.classroom.medialibrary.edit;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.edit.filter.EditDoneListener;
import app.edit.filter.NewlineFilter;

import com.edu.classroom.medialibrary.R;

public class EditTextDrag extends RelativeLayout implements View.OnClickListener {
    public InputEnterListener inputEnterListener;
    public Context context;
    public EditText editText;
    public TextView textView;
    public String dragTextColor;

    public EditTextDrag(Context context) {
        super(context);
        this.context = context;
        // Inflating with attachToRoot true makes this layout the parent, so the returned view is
        // this and the lookups below find its children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_edit, this, true);
        view.measure(0, 0);
        editText = (EditText) view.findViewById(R.id.edit);
        textView = (TextView) view.findViewById(R.id.text);
        RelativeLayout textRl = (RelativeLayout) view.findViewById(R.id.text_rl);
        ImageView animationView = (ImageView) view.findViewById(R.id.animation_mark);
        // INVISIBLE rather than GONE keeps both views in the layout, so swapping them does not
        // shift the layout.
        editText.setVisibility(INVISIBLE);
        textView.setVisibility(VISIBLE);
        editText.setMaxEms(40);
        editText.setBackground(null);
        editText.setSingleLine();
        // Done replaces the Enter key, and the no-extract-UI flag stops the keyboard from opening
        // a fullscreen edit box in landscape.
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
        editText.setGravity(Gravity.CENTER);
        editText.setPadding(13, 13, 13, 13);
        // Stays off until setInputState(true), so a touch alone cannot focus the field.
        editText.setFocusableInTouchMode(false);
        NewlineFilter filter = new NewlineFilter(this);
        // setFilters replaces any filters already set on the field, so this filter is the only
        // one.
        editText.setFilters(new InputFilter[]{filter});
        editText.setOnEditorActionListener(new EditDoneListener(this));
        textView.setSingleLine();
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(13, 13, 13, 13);
    }

    public void setOnSetAnimationListener(AnimationListener animationListener) {

    }

    private void setCanInput(boolean canInput) {
        if (canInput) {
            textView.setVisibility(INVISIBLE);
            editText.setVisibility(VISIBLE);
        } else {
            textView.setVisibility(VISIBLE);
            editText.setVisibility(INVISIBLE);
        }
    }

    /**
     * Inserts the given alpha hex digits into a "#RRGGBB" color before parsing it.
     */
    public final int parseColorWithAlpha(String color, String alpha) {
        int dragColor;
        // Only a seven-character "#RRGGBB" gets the alpha inserted: "#336699" with "80" becomes
        // "#80336699". Other strings, such as "#80336699", are parsed as given.
        if (!TextUtils.isEmpty(color) && color.length() == 7 && color.contains("#")) {
            StringBuffer sb = new StringBuffer(color);
            sb.insert(1, alpha);
            dragColor = Color.parseColor(sb.toString());
        } else {
            dragColor = Color.parseColor(color);
        }
        return dragColor;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    public void setDragEditTextColor(String dragEditTextColor) {
        dragTextColor = dragEditTextColor;
        int editAndTextColorInt = Color.parseColor(dragEditTextColor);
        editText.setTextColor(editAndTextColorInt);
        textView.setTextColor(editAndTextColorInt);
        if (editText.hasFocus()) {
            // The hint is drawn at alpha 0x80 while the field is focused and at full color
            // otherwise, matching setInputState.
            editText.setHintTextColor(parseColorWithAlpha(dragTextColor, "80"));
        } else {
            editText.setHintTextColor(Color.parseColor(dragTextColor));
        }
    }

    public void setInputState(boolean state) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        setCanInput(state);
        editText.setFocusableInTouchMode(state);
        editText.setCursorVisible(state);
        if (state) {
            // Moves the caret to the end of any existing text before the keyboard opens.
            String text = editText.getText().toString();
            editText.setHintTextColor(parseColorWithAlpha(dragTextColor, "80"));
            if (!TextUtils.isEmpty(text)) {
                editText.setSelection(text.length());
            }

            editText.setFocusable(true);
            editText.requestFocus();
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            editText.setHintTextColor(Color.parseColor(dragTextColor));
            editText.clearFocus();
            editText.setFocusable(false);
            // hideSoftInputFromWindow needs the field's window token to close the keyboard opened
            // for it.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public void setOnInPutEnterListener(InputEnterListener listener) {
        this.inputEnterListener = listener;
    }

    public interface InputEnterListener {
        void onInputEnter();
    }

    public interface AnimationListener {
    }
}
