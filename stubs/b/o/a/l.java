// Stand-in for SwipeRecyclerView's SwipeMenuItem (shrunk name b.o.a.l): a() = setImage(drawable res),
// b() = setText(string res), c() = setBackgroundColor; e = text size (sp), f = width, g = height (px or -1).
package b.o.a;

import android.content.Context;

public class l {
    public final Context context;
    public int image;
    public String text;
    public int backgroundColor;
    public int e;
    public int f;
    public int g;

    public l(Context context) {
        this.context = context;
    }

    public void a(int drawableRes) {
        image = drawableRes;
    }

    public void b(int stringRes) {
        text = context.getString(stringRes);
    }

    public void c(int color) {
        backgroundColor = color;
    }
}
