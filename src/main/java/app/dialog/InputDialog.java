/*
 * Collects a short code and publishes it on the RxBus subject when confirmed. The confirm button
 * starts disabled until LengthTextWatcher enables it at six characters. The dialog can't be
 * cancelled, so it closes only through its two buttons.
 */
package app.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.bus.RxBus;

import app.dialog2.OutsideTouchDialog;

import app.net.AlphanumericInputFilter;

import com.zenribex.padjiaoxue.R;

public class InputDialog extends OutsideTouchDialog implements View.OnClickListener {

    public EditText inputField;
    public TextView confirmButton;

    public InputDialog(Context context) {
        super(context, R.style.popupMessageTheme);

        setContentView(R.layout.dialog_input_layout);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);

        inputField = findViewById(R.id.input_field);
        confirmButton = findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(this);
        confirmButton.setEnabled(false);
        findViewById(R.id.close_button).setOnClickListener(this);
        
        inputField.addTextChangedListener(new LengthTextWatcher(this));

        AlphanumericInputFilter alphanumericInputFilter = new AlphanumericInputFilter();
        // Caps input at six characters, the same count LengthTextWatcher needs to enable confirm,
        // so confirm works only at exactly six.
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(6);

        InputFilter[] filter = {alphanumericInputFilter, lengthFilter};
        inputField.setFilters(filter);
    }

    @Override
    public void onOutsideTouch() {

    }

    @Override
    public void onClick(View v) {
        // Any view other than the close button, meaning confirm, emits the trimmed text; both
        // paths then dismiss.
        if (v.getId() != R.id.close_button) {
            RxBus.getInstance().subject.onNext(inputField.getText().toString().trim());
        }

        dismiss();
    }
}
