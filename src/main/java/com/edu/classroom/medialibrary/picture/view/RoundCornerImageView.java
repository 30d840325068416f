/*
 * An ImageView that clips its drawing to a rounded rectangle with a separate radius for each
 * corner. The radii come from styleable attributes in initAttributes, and onLayout caches the
 * view's size. onDraw uses both to build the clip path, and draws unclipped when the corners would
 * not fit.
 */
package com.edu.classroom.medialibrary.picture.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.edu.classroom.medialibrary.R;

public class RoundCornerImageView extends AppCompatImageView {

    /**
     * Each constructor delegates and then calls initAttributes again, so the attributes may be
     * read several times, and every pass yields the same radii.
     */
    public RoundCornerImageView(Context context) {
        this(context, null);
        initAttributes(context, null);

    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttributes(context, attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // Runs after the field initializers, so defaultRadius is already 20 when it is used as the
        // fallback for every attribute.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);

        //读取属性的值 并赋值到各个角的半径
        radius = a.getDimensionPixelOffset(R.styleable.RoundCornerImageView_radius, defaultRadius);
        leftTopRadius = a.getDimensionPixelOffset(R.styleable.RoundCornerImageView_left_top_radius, defaultRadius);
        rightTopRadius = a.getDimensionPixelOffset(R.styleable.RoundCornerImageView_right_top_radius, defaultRadius);
        rightBottomRadius = a.getDimensionPixelOffset(R.styleable.RoundCornerImageView_right_bottom_radius, defaultRadius);
        leftBottomRadius = a.getDimensionPixelOffset(R.styleable.RoundCornerImageView_left_bottom_radius, defaultRadius);

        //1.只设置了统一  2.设置了四个方向值 3.有的不设置，这部分也是使用统一的
        if (defaultRadius == leftTopRadius) {
            // A corner still equal to defaultRadius counts as unset and takes radius. Example:
            // setting only radius=10px gives all four corners 10, and leaving radius unset as well
            // gives 20 everywhere. A corner set to exactly 20px is also replaced by radius.
            leftTopRadius = radius;
        }
        if (defaultRadius == rightTopRadius) {
            rightTopRadius = radius;
        }
        if (defaultRadius == rightBottomRadius) {
            rightBottomRadius = radius;
        }
        if (defaultRadius == leftBottomRadius) {
            leftBottomRadius = radius;
        }
        a.recycle();
    }


    public int defaultRadius = 20;//默认四个角的半径值
    public int radius;
    public int leftTopRadius;
    public int rightTopRadius;
    public int rightBottomRadius;
    public int leftBottomRadius;


    public float viewWidth; //多大圆角图片的宽
    public float viewHeight;//多大圆角图片的高

    @Override
    public void onDraw(Canvas canvas) {
        // The left corners set the room needed at the left edge and the right corners the room at
        // the right edge; the top and bottom pairs do the same for the height.
        int minWidth = Math.max(leftTopRadius, leftBottomRadius);
        int maxWidth = Math.max(rightTopRadius, rightBottomRadius);
        int minHeight = Math.max(leftTopRadius, rightTopRadius);
        int maxHeight = Math.max(leftBottomRadius, rightBottomRadius);
        //当圆角半径大于图片宽高的时候 不需要处理
        if (viewWidth < minWidth + maxWidth || viewHeight <= minHeight + maxHeight) {
            // Example: a width of 100 with a left radius of 20 and a right radius of 30 needs 50,
            // so the view clips. Before the first layout both sizes are 0, so drawing always falls
            // through here.
            super.onDraw(canvas);
            return;
        }

        // Each quadTo uses the corner point as its control point, which gives a quadratic curve
        // close to a quarter circle.
        Path path = new Path();
        path.moveTo(leftTopRadius, 0);
        path.lineTo(viewWidth - rightTopRadius, 0);
        path.quadTo(viewWidth, 0, viewWidth, rightTopRadius);
        path.lineTo(viewWidth, viewHeight - rightBottomRadius);
        path.quadTo(viewWidth, viewHeight, viewWidth - rightBottomRadius, viewHeight);
        path.lineTo(leftBottomRadius, viewHeight);
        path.quadTo(0, viewHeight, 0, viewHeight - leftBottomRadius);
        path.lineTo(0, leftTopRadius);
        path.quadTo(0, 0, leftTopRadius, 0);

        // Clipping before super.onDraw keeps the image drawing inside the path.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = (float) getWidth();
        viewHeight = (float) getHeight();
    }


}
