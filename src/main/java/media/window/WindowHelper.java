/*
 * Looks up the WindowManager through the given context's WINDOW_SERVICE when constructed and keeps
 * both in public fields.
 */
package media.window;

import android.content.Context;
import android.view.WindowManager;

public class WindowHelper {

    public static WindowHelper instance;
    public Context context;
    public WindowManager windowManager;

    public WindowHelper(Context context){
        this.context = context;
        windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
    }


}
