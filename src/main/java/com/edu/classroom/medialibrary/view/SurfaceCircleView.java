package com.edu.classroom.medialibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Mask over the face camera preview: dims everything but a centred circle, the box the liveness check
 * looks in.
 */
public class SurfaceCircleView extends View {
    public final RectF circleRect = new RectF();
    public final Path path = new Path();
    public final Paint paint = new Paint();

    public SurfaceCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x99000000);
    }

    // The circle spans 70% of the shorter side, centred.
    public RectF getCircleRect() {
        float r = Math.min(getWidth(), getHeight()) * 0.35f;
        circleRect.set(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
        return circleRect;
    }

    @Override
    public void onDraw(Canvas canvas) {
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addOval(getCircleRect(), Path.Direction.CW);
        canvas.drawPath(path, paint);
    }
}
