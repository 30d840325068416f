package shared.pad.core.web.popup;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zenribex.padjiaoxue.view.MyPath;

/**
 * Full-screen drawing board over the web page: a MyPath canvas that draws finger strokes. The
 * back key closes it.
 */
public class DrawingBoardPopup extends PopupWindow {
    public final String title;

    public DrawingBoardPopup(Context context, String title) {
        super(new MyPath(context, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.title = title;
    }
}
