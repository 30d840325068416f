/*
 * Spreads a string across the full view width, one character per equal cell, using sizes measured
 * in setText. setText builds the paint, records the glyph width and height, splits the text into
 * single-character strings and invalidates. onDraw reads the current width and height, draws the
 * first character flush left with about a 2dp inset, the last flush right with the same inset, and
 * centres each middle character in its cell. Nothing is drawn until setText has been given
 * non-null, non-empty text.
 */
package com.edu.classroom.edulibrary.view;

import com.edu.classroom.edulibrary.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import app.util.CommonUtils;


@SuppressLint("AppCompatCustomView")
public class LineTextView extends TextView {

    public int charWidth; //字符宽度
    public String text;
    public Paint paint;
    public int viewWidth;
    public int viewHeight;
    public String[] chars;
    public int textLength;
    public int charHeight;
    public int textSize = 15;
    public Context context;

    public LineTextView(Context context) {
        super(context);
        this.context = context;
        updateSize();
    }

    public LineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        updateSize();
    }

    /**
     * Clears all padding so the cells span the whole view; width and height are 0 until the view
     * has been laid out.
     */
    public final void updateSize() {
        setPadding(0, 0, 0, 0);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateSize();
        if (textLength == 0)
            return;
        // Each cell is width divided by count, e.g. 300px and 5 characters give 60, so character 2
        // is centred at 120 + 30 - charWidth/2.
        int gap = viewWidth / textLength;
        // Centres the glyph height vertically and places the baseline at its bottom edge.
        int baseLine = (viewHeight - charHeight) / 2 + charHeight;
        for (int i = 0; i < textLength; i++) {
            if (i == textLength - 1) {
                // The inset is 2dp rounded to pixels by adding 0.5 before truncating.
                canvas.drawText(chars[i], viewWidth - charWidth - (int) (2 * context.getResources().getDisplayMetrics().density + 0.5f), baseLine, paint);
            } else if (i == 0 || i == textLength - 1) {
                canvas.drawText(chars[i], i * gap + (int) (2 * context.getResources().getDisplayMetrics().density + 0.5f), baseLine, paint);
            } else {
                canvas.drawText(chars[i], i * gap + gap / 2 - charWidth / 2, baseLine, paint);
            }
        }
    }

    /**
     * Runs setText again so that the new size reaches the paint and the measurements.
     */
    public void setTestSize(int textSize) {
        this.textSize = textSize;
        if (text != null)
            setText(text);
    }

    public void setText(String text) {
        if (text == null)
            return;
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true); // 使用抗锯齿功能
        paint.setColor(context.getResources().getColor(R.color.dialog_text)); // 设置颜色
        paint.setTextSize(CommonUtils.dp2px(context, textSize));

        this.text = text;
        textLength = text.length();
        Rect r = new Rect();
        // Every character uses the width of this one CJK glyph, so narrower characters are placed
        // as if they were this wide.
        paint.getTextBounds("汉", 0, 1, r);
        charWidth = r.width();

        Rect rect = new Rect();
        // The height is taken from the first character only.
        paint.getTextBounds(text, 0, Math.min(1, textLength), rect);
        charHeight = rect.height();

        String[] chars = new String[textLength];
        for (int i = 0; i < textLength; i++) {
            chars[i] = text.substring(i, i + 1);
        }
        this.chars = chars;
        invalidate();
    }

}
