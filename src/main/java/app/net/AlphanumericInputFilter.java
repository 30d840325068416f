/*
 * Rejects any edit whose resulting text would not consist solely of ASCII letters, digits and
 * underscores, by rebuilding the full text after the edit and matching it.
 */
package app.net;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public class AlphanumericInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // An empty source is a deletion; returning an empty string lets the deletion stand.
        if (TextUtils.isEmpty(source))
            return "";
        String destTxt = dest.toString();
        //重组
        String resultingTxt = destTxt.substring(0, dstart) +  source + destTxt.substring(dend, destTxt.length());
        // Example: with "ab" in the field, typing "-" at the end gives "ab-", which fails the
        // pattern, so the insertion is dropped.
        if (!resultingTxt.matches ("^[0-9a-zA-Z_]{1,}$")) {
            return "";
        }
        return source;
    }
}
