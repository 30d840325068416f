/*
 * Draws a round audio badge: a teal ring, a filled teal disc and five white rounded bars centered
 * in it. When the damaged flag is set, it draws none of these and only the damage background
 * shows. frameHandler animates the bars: each message with what == 1 moves every bar one unit up
 * or down and redraws. AudioImage drives it by scheduling a Timer with refreshPeriod, toggling
 * playing and timer, and calling setDamage for missing or unreadable files.
 */
package com.edu.classroom.medialibrary.audio.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.edu.classroom.medialibrary.R;

import java.util.Random;
import java.util.Timer;

public class SpectrumView extends View {
    public int barCount = 5;//频谱柱子个数
    public int refreshPeriod = 15;//画线程刷新间隔
    public int ringStrokeWidth = 2;//外圈宽度
    public int ringGap = 4;//外圈与内圈间隔
    public int barWidth = 5;//柱子宽度
    public int barGap = 10;//柱子间隔
    public boolean firstDraw = true;//标记第一次绘图，绘图要用
    public int width;//控件宽度
    public int height;//控件高度
    public Paint ringPaint;
    public Paint circlePaint;
    public Paint bPaint;
    public int minBarHeight = 15;//柱子的最小高度
    public int maxBarHeight = 60;//柱子的最大高度
    /**
     * The array is fixed at five entries, so barCount must stay at most 5, and the random flip in
     * frameHandler also picks from indexes 0 to 4.
     */
    public Bar[] bars = new Bar[5];
    public Timer timer;
    public boolean playing;
    public boolean damage;//Audio文件是否损坏

    public SpectrumView(Context context) {
        super(context);
        initView();
    }

    public SpectrumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        for (int i = 0; i < barCount; i++) {
            // Starting heights form a peak: 15 and 40 rising, then 60, 35 and 10 falling. Bar 4
            // starts below minBarHeight, so its first frame turns it rising at 11.
            if (i >= 2) {
                bars[i] = new Bar(maxBarHeight - 25 * (i - 2), false);
            } else {
                bars[i] = new Bar(minBarHeight + 25 * i, true);
            }
        }
        ringPaint = new Paint();
        int ringPaintColor = Color.parseColor("#00b2b0");
        ringPaint.setColor(ringPaintColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(ringStrokeWidth);

        circlePaint = new Paint();
        int paintColor = Color.parseColor("#00b2b0");
        circlePaint.setColor(paintColor);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setAntiAlias(true);

        bPaint = new Paint();
        bPaint.setColor(Color.WHITE);
        bPaint.setStyle(Paint.Style.FILL);
        bPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Width and height are read only on the first draw, so later size changes keep the first
        // measurement.
        if (firstDraw) {
            width = getMeasuredWidth();
            height = getMeasuredHeight();
        }
        firstDraw = false;
        if (damage) return;//Audio是否损坏，损坏则不绘制动画
        //外圆
        canvas.drawCircle(width / 2, width / 2, width / 2 - ringStrokeWidth, ringPaint);
        //内圆
        canvas.drawCircle(width / 2, width / 2, width / 2 - ringStrokeWidth - ringGap, circlePaint);

        //柱子
        int left = width / 2 - barWidth * 2 - barGap * 2 - barWidth / 2;
        // With the defaults (width 5, gap 10) the five bars span 5*5 + 4*10 = 65 pixels, and left
        // is width/2 - 32, so the bars run from width/2 - 32 to width/2 + 33.
        int centerY = height / 2;
        for (int i = 0; i < barCount; i++) {
            int currentLeft = left + (barWidth + barGap) * i;
            RectF rect = new RectF(currentLeft
                    , centerY - bars[i].height / 2
                    , currentLeft + barWidth
                    , centerY + bars[i].height / 2);
            canvas.drawRoundRect(rect, 20, 20, bPaint);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so
     * handleMessage runs there.
     */
    public Handler frameHandler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                int randomI = 0 + new Random().nextInt(70);//约1/70的概率随机翻转一根柱子的升降方向
                if (randomI == 10) {
                    randomI = 0 + new Random().nextInt(5);
                    bars[randomI].rising = !bars[randomI].rising;
                }
                // Each bar moves one unit in its direction and bounces at the limits: a rising bar
                // at 60 turns falling and drops to 59, and a falling bar at 15 turns rising and
                // goes to 16.
                for (int i = 0; i < bars.length; i++) {
                    if (bars[i].rising) {
                        if (bars[i].height < maxBarHeight) {
                            ++bars[i].height;
                        } else {
                            bars[i].rising = false;
                            --bars[i].height;
                        }
                    } else {
                        if (bars[i].height > minBarHeight) {
                            --bars[i].height;
                        } else {
                            bars[i].rising = true;
                            ++bars[i].height;
                        }
                    }
                }
                invalidate();
            }
        }
    };

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置audio文件是否损坏
     */
    public void setDamage(boolean damage) {
        this.damage = damage;
        if (damage) {
            // The damage image replaces the background, and onDraw skips the ring and bars while
            // damage is set.
            setBackgroundResource(R.mipmap.audio_damage);
        } else {
            setBackground(null);
        }
    }

    public class Bar {
        public boolean rising;
        public int height;

        public Bar(int height, boolean rising) {
            this.height = height;
            this.rising = rising;
        }

    }
}
