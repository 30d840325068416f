/*
 * A TextView drawn rotated by a set number of degrees about its centre and measured as a square of
 * its measured width.
 */
package com.edu.classroom.edulibrary.view;

import com.edu.classroom.edulibrary.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;


@SuppressLint("AppCompatCustomView")
public class TiltTextView extends TextView {

    public int degrees;//倾斜角度

    public TiltTextView(Context context) {
        super(context);
    }

    public TiltTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //通过自定义属性来获取需要的旋转角度
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.TiltTextView);
        // Defaults to -45 when the attribute is absent; the one-argument constructor leaves it at
        // 0, so the text is not rotated.
        degrees = array.getInt(R.styleable.TiltTextView_text_degrees, -45);
        array.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        // Shifts by the left and top padding before rotating and drawing.
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        // Rotates about the centre of the measured square.
        canvas.rotate(degrees, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int specsize = getMeasuredWidth();
        // The height is forced to equal the width, so the view is always square.
        setMeasuredDimension(specsize, specsize);
    }
}
