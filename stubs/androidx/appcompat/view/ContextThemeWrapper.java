// Stand-in for androidx appcompat's ContextThemeWrapper (not served by a registry), which Glide wraps a themed
// context in to load a resource drawable: the platform's ContextThemeWrapper.
package androidx.appcompat.view;

import android.content.Context;
import android.content.res.Resources;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    public ContextThemeWrapper(Context base, Resources.Theme theme) {
        super(base, theme);
    }
}
