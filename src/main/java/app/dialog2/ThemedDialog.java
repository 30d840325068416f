/*
 * Plain Dialog whose only constructor requires an explicit theme resource.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;

public class ThemedDialog extends Dialog {
    public ThemedDialog(Context context, int themeId) {
        super(context, themeId);
    }
}
