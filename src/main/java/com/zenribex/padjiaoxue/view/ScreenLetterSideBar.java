/*
 * A vertical index bar with A–Z and "#". dispatchTouchEvent turns the touch y into a letter index,
 * tells the listener, and places an optional hint TextView next to that letter. onDraw draws the
 * letters and puts a circle behind selectedIndex. letterHeight is worked out in onDraw and read
 * during touch handling to place the hint, so a touch before the first draw puts the hint at y 0.
 */
package com.zenribex.padjiaoxue.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zenribex.padjiaoxue.R;

public class ScreenLetterSideBar extends View {
    public OnLetterTouchListener listener;
    /**
     * -1 means no letter is selected, and it is restored on UP or CANCEL.
     */
    public int selectedIndex = -1;
    public Paint paint = new Paint();
    public TextView letterHintView;
    public float letterHeight;
    public static String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z","#" };
    /**
     * There are five entries. c / 6 for c from 0 to 26 gives 0 to 4, which covers all 27 letters.
     */
    public static int[] backgroundIds = { R.color.color_F3F9FF,
            R.color.color_F3F9FF, R.color.color_F3F9FF, R.color.color_F3F9FF,
            R.color.color_F3F9FF };

    public ScreenLetterSideBar(Context context) {
        super(context);
    }

    public ScreenLetterSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScreenLetterSideBar(Context context, AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        int oldSelectedIndex = selectedIndex;
        OnLetterTouchListener listener = this.listener;
        // Divides the full height into 27 equal bands. For example, a height of 540 gives bands of
        // 20, and y = 250 gives c = 12 ("M"). A y slightly above the view, such as -10, still
        // gives 0, because the cast truncates toward zero. A y at or below the bottom gives 27 or
        // more, which the range check rejects.
        final int c = (int) (y / getHeight() * LETTERS.length);

        switch (action) {
            // Handles DOWN, MOVE and every other action besides UP and CANCEL. Anything happens
            // only when the index changes.
            default:
                if (oldSelectedIndex != c) {
                    if (c >= 0 && c < LETTERS.length) {
                        if (listener != null) {
                            listener.onLetterSelected(LETTERS[c]);
                        }
                        if (letterHintView != null) {
                            letterHintView.setText(LETTERS[c]);
                            letterHintView.setVisibility(View.VISIBLE);
                            int mleft=letterHintView.getLeft();
                            // Integer arithmetic: a left of 101 gives 101/2*3 = 150.
                            letterHintView.setX(mleft/2*3);
                            // Y, Z and # (indexes 25 and 26) share the hint position of index 24,
                            // so the hint is not placed lower than that.
                            if (c>24){
                                letterHintView.setY(letterHeight*24);
                            }else{
                                letterHintView.setY(letterHeight*c);
                            }
                            letterHintView.setBackground(getContext().getResources().getDrawable(backgroundIds[c / 6]));
                        }
                        selectedIndex = c;
                        invalidate();
                    }
                }
                break;

            // Ends the selection: clears the highlight, hides the hint and tells the listener.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedIndex = -1;
                invalidate();
                if (letterHintView != null) {
                    letterHintView.setVisibility(View.INVISIBLE);
                }
                if (listener != null) {
                    listener.onTouchEnded();
                }
                break;
        }
        // Consumes every event so the bar keeps getting MOVE events while the finger slides.
        return true;
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();// 获取控件高度
        int width = getWidth();// 获取控件宽度
         letterHeight = height * 1.0f / LETTERS.length;// 平均单个字母占据的高度
        // Shrinks each slot so the last baseline falls half a band above the bottom. For height
        // 540: the band is 20, and (540 - 10) / 27 ≈ 19.63.
        letterHeight=(height * 1.0f - letterHeight/2) / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(getContext().getResources().getColor(R.color.text_color2));
            paint.setTypeface(Typeface.DEFAULT_BOLD);  // 字体加粗
            paint.setAntiAlias(true); // 设置抗锯齿
            paint.setTextSize(20);
            float textX=width/2-paint.measureText(LETTERS[i])/2;
            // Baselines sit at (i + 1) slots, so letter i is drawn at the bottom of its slot.
            float textY=letterHeight*i+letterHeight;
            //设置选中时的样式
            if (i == selectedIndex) {
                Rect rect=new Rect();
                paint.getTextBounds(LETTERS[i],0,LETTERS[i].length(),rect);
                paint.setColor(getContext().getResources().getColor(R.color.color_F3F9FF));
                paint.setStyle(Paint.Style.FILL);
                // A circle of radius 20, raised 8 px above the baseline, is drawn before the text
                // so that it sits behind the selected letter.
                canvas.drawCircle(width/2,textY-8,20,paint);
                paint.setColor(getContext().getResources().getColor(R.color.color_2668CE));
                paint.setFakeBoldText(true); // 设置字体样式粗体
            }
            canvas.drawText(LETTERS[i], textX, textY, paint);
            // Resetting clears colour, size, style and fake bold, which is why every setting is
            // applied again at the top of each loop.
            paint.reset();// 重置画笔
        }
    }

    public void setOnTouchingLetterChangedListener(OnLetterTouchListener listener) {
        this.listener = listener;
    }

    public void setTextView(TextView letterHintView) {
        this.letterHintView = letterHintView;
    }

    public interface OnLetterTouchListener {
        public void onTouchEnded();

        public void onLetterSelected(String letter);
    }
}
