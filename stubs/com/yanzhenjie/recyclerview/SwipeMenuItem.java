// Stand-in for SwipeRecyclerView's SwipeMenuItem: an image (drawable res), a text (string res), a
// background colour, a text size (sp), a width and a height (px or -1).
package com.yanzhenjie.recyclerview;

import android.content.Context;

public class SwipeMenuItem {
    public final Context context;
    public int image;
    public String text;
    public int backgroundColor;
    public int textSize;
    public int width;
    public int height;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setImage(int drawableRes) {
        image = drawableRes;
    }

    public void setText(int stringRes) {
        text = context.getString(stringRes);
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }
}
