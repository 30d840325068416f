/*
 * Blocks a newline typed on its own in the edit text; the constructor argument is not kept.
 */
package app.edit.filter;

import android.text.InputFilter;
import android.text.Spanned;

import com.edu.classroom.medialibrary.edit.EditTextDrag;

public class NewlineFilter implements InputFilter {
    public NewlineFilter(EditTextDrag editTextDrag) {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // Only input that is exactly a single newline is dropped; pasted text containing newlines
        // passes, since returning null keeps input unchanged.
        if (source.toString().contentEquals("\n")) {
            return "";
        }
        return null;
    }
}
