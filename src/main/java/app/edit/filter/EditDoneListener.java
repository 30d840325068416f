/*
 * Calls the drag view's input-enter callback when the keyboard's Done action fires, if a callback
 * is set.
 */
package app.edit.filter;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.edu.classroom.medialibrary.edit.EditTextDrag;

public class EditDoneListener implements TextView.OnEditorActionListener  {
    public final EditTextDrag drag;

    public EditDoneListener(EditTextDrag drag) {
        this.drag = drag;
    }

    @Override
    public boolean onEditorAction(TextView v, int i, KeyEvent event) {
        if(i == EditorInfo.IME_ACTION_DONE){
            if (drag.inputEnterListener != null) {
                drag.inputEnterListener.onInputEnter();
            }
        }
        // Returning false leaves the event unconsumed, so the default Done handling still runs.
        return false;
    }
}
