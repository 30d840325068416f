/*
 * Draws a four-line animated wave whose height follows a smoothed volume and, when progress
 * display is on, a draggable playback bar with a played-area fill, border lines, handle circles
 * and an elapsed-time label. The constructors set defaults, read XML attributes and then build
 * paints. The sample points are built lazily on the first draw, from sizes captured in onLayout.
 * Each onDraw eases currentAmplitude toward the targetAmplitude set by setVolume, advances or
 * freezes the phase according to clipBackground, and rebuilds the paths. Touch methods pick up the
 * bar within touchRadius, pause or resume playback through the listener, turn drags into
 * milliseconds and seek the activity's media player; setPlayPosition moves the bar from outside.
 */
package com.edu.classroom.medialibrary.recordvoice.View;

import app.utils.AppUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.edu.classroom.medialibrary.R;
import com.edu.classroom.medialibrary.recordvoice.activity.RecordVoiceActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * All state lives in public fields that the constructors, onLayout, onDraw and the touch methods
 * read and write, so sizes and positions stay zero until the first layout pass.
 */
public class WaveProgressView extends View {

    /**
     * Four paths are created to match the four entries of waveWeights, since onDraw indexes
     * waveWeights by path index. initAttributes must run before initPaints because the paints copy
     * the colors and widths it reads.
     */
    public WaveProgressView(Context context) {
        super(context);
        for (int i = 0; i < 4; i++)
            wavePaths.add(new Path());
        currentAmplitude = 30f;
        targetAmplitude = 50;
        sineCache = new SparseArray<>();
        samplingSize = 64;
        sensibility = 5;
        moveSpeed = 400;
        sliding = true;
        startOffset = 0f;
        startTime = System.currentTimeMillis();
        // While clipBackground is false this stored value is the phase; 5000 % 2 is 0, so the
        // frozen wave is plain sin(normX·π) times the shape factor.
        phaseTime = 5000;
        totalDuration = 60000L;
        maxDuration = 60000L;
        showProgress = false;
        pausePlay = false;
        // No layout attributes are passed here, so each value comes from the theme or from the
        // fallback given in initAttributes.
        initAttributes(null);//从XML读取波纹参数
        initPaints(context);//设置画笔样式
    }

    /**
     * Same defaults as the one-argument constructor, except that attrs can override them from XML.
     */
    public WaveProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < 4; i++)
            wavePaths.add(new Path());
        currentAmplitude = 30f;
        targetAmplitude = 50;
        sineCache = new SparseArray<>();
        samplingSize = 64;
        sensibility = 5;
        moveSpeed = 400;
        sliding = true;
        startOffset = 0f;
        startTime = System.currentTimeMillis();
        phaseTime = 5000;
        totalDuration = 60000L;
        maxDuration = 60000L;
        showProgress = false;
        pausePlay = false;
        initAttributes(attrs);//从XML读取波纹参数
        initPaints(context);//设置画笔样式
    }

    /**
     * Same defaults as the other constructors; defStyleAttr only reaches the View superclass,
     * because initAttributes reads attrs without it.
     */
    public WaveProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        for (int i = 0; i < 4; i++)
            wavePaths.add(new Path());
        currentAmplitude = 30f;
        targetAmplitude = 50;
        sineCache = new SparseArray<>();
        samplingSize = 64;
        sensibility = 5;
        moveSpeed = 400;
        sliding = true;
        startOffset = 0f;
        startTime = System.currentTimeMillis();
        phaseTime = 5000;
        totalDuration = 60000L;
        maxDuration = 60000L;
        showProgress = false;
        pausePlay = false;
        initAttributes(attrs);//从XML读取波纹参数
        initPaints(context);//设置画笔样式
    }

    // 位置
    public float progressX;//进度条的X坐标
    public float topY;//进度条的Y坐标
    /**
     * Kept equal to progressX by onDraw, onActionMove and setPlayPosition, so the line drawn
     * between them is vertical and the handle midpoint equals progressX.
     */
    public float prevProgressX;//用来处理进度条填充情况
    public float bottomY;//进度条的Y坐标
    /**
     * Set in initPaints to 50 dp in pixels, rounded; for example, density 3 gives 150.5, stored as
     * 150.
     */
    public float touchRadius;//触摸有效的半径
    /**
     * Only x is used: it holds the gap between the bar and the finger at press time, so dragging
     * keeps that gap instead of jumping the bar under the finger.
     */
    public PointF touchOffset = new PointF();//按下时触摸点与进度条的偏移
    public long playTime = 0;//当前播放时间
    public boolean sliding;//滑动
    public boolean touchActive;//触摸有效
    // 画笔
    public Paint progressPaint;//进度条画笔
    public Paint playedFillPaint;//已播放部分进度条画笔
    public Paint circleStrokePaint;//圆圈画笔
    public Paint circleFillPaint;//填充圆圈画笔（白色）
    public Paint edgeLinePaint;//进度条边框画笔
    public Paint textPaint;//时长字体画笔
    public Paint wavePaint;//波纹画笔
    // 个性化设置
    public int waveLineColor;//波纹线条的颜色
    public int playLineColor;//正在播放的波纹线条的颜色
    public int alreadyPlayColor;//已经播放过的背景颜色
    public int playTextColor;//播放时长字体颜色
    public int playSlideColor;//进度条边框颜色
    public int playTextSize;//播放时长字体大小
    public int thickLineWidth = 3;//波纹线条的宽度
    public int fineLineWidth = 1;//波纹背景线条的宽度
    public int viewWidth;//界面宽度
    public int viewHeight;//界面高度
    public int waveHeight;//波纹高度
    public float startOffset;//动画偏移量
    public boolean clipBackground = false;//是否清除背景并让波纹动起来
    /**
     * The negative last weight draws the fourth line mirrored about the baseline.
     */
    public float[] waveWeights = {0.6F, 0.35F, 0.1F, -0.1F}; //四条波纹的振幅系数
    public List<Path> wavePaths = new ArrayList<>();//四条波纹路径
    public long startTime;//开始时间
    public int baseLineY;//波纹中心坐标
    /**
     * Holds samplingSize + 1 points, from 0 to viewWidth, so the last lineTo reaches the right
     * edge.
     */
    public float[] sampleScreenX;// 采样点X坐标（屏幕坐标）
    /**
     * Maps 0..viewWidth onto -2..2; it works out to i·4/samplingSize − 2, so it depends only on
     * samplingSize.
     */
    public float[] sampleNormX;// 归一化X坐标
    public float waveScale;// 波纹缩放比例
    /**
     * Written with the live phase while clipBackground is true, and read back as the phase while
     * it is false.
     */
    public float phaseTime;// 动画相位时间
    public long totalDuration;// 总时长
    public long maxDuration;// 最大播放时长
    public float currentAmplitude;// 当前音量（波纹幅度）
    public float moveSpeed;// 移动速度
    public float waveAmplitude;// 波形基础振幅
    public boolean showProgress;// 是否显示进度
    public int targetAmplitude;// 目标音量值
    public int sensibility;// 音量灵敏度（设置文件设置）
    /**
     * Keys are sampleNormX·1000 truncated; for example, -1.875 gives -1875. Since normX depends
     * only on samplingSize, at most samplingSize + 1 entries are ever stored.
     */
    public SparseArray<Double> sineCache;// 波纹形状因子缓存（优化性能）
    public int samplingSize;//波纹绘制密度
    public boolean pausePlay;//是否暂停播放

    /**
     * @param context 上下文
     *                画笔初始化
     */
    public final void initPaints(Context context) {//初始化画笔参数
        //进度条画笔
        progressPaint = new Paint();
        // Fill and stroke paints here are built from the colors already read by initAttributes;
        // changing a color field afterwards does not update these paints.
        progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);//填充和描边
        progressPaint.setStrokeWidth(4);//边缘宽度
        progressPaint.setColor(waveLineColor);
        //已播放过的部分进度条画笔
        playedFillPaint = new Paint();
        playedFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);//填充和描边
        playedFillPaint.setStrokeWidth(2);//边缘宽度
        playedFillPaint.setColor(alreadyPlayColor);
        //圆圈画笔
        circleStrokePaint = new Paint();
        circleStrokePaint.setStyle(Paint.Style.STROKE);//空心圆
        circleStrokePaint.setStrokeWidth(2);
        circleStrokePaint.setColor(waveLineColor);
        //填充圆圈画笔（白色）
        circleFillPaint = new Paint();
        circleFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);//边缘填充
        circleFillPaint.setStrokeWidth(2);
        circleFillPaint.setColor(this.getResources().getColor(R.color.white));
        //进度条边框画笔
        edgeLinePaint = new Paint();
        edgeLinePaint.setStyle(Paint.Style.FILL);//填充
        edgeLinePaint.setStrokeWidth(2);//边缘宽度
        edgeLinePaint.setColor(playSlideColor);
        //时长字体画笔
        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(2);
        textPaint.setTextSize(playTextSize);
        textPaint.setColor(playTextColor);
        //波纹画笔
        wavePaint = new Paint();
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setStrokeWidth(thickLineWidth);//四条波纹默认的宽度
        wavePaint.setColor(waveLineColor);
        //抖动
        progressPaint.setDither(true);
        playedFillPaint.setDither(true);
        circleStrokePaint.setDither(true);
        edgeLinePaint.setDither(true);
        circleFillPaint.setDither(true);
        wavePaint.setDither(true);
        textPaint.setDither(true);
        //抗锯齿
        progressPaint.setAntiAlias(true);
        playedFillPaint.setAntiAlias(true);
        circleStrokePaint.setAntiAlias(true);
        edgeLinePaint.setAntiAlias(true);
        circleFillPaint.setAntiAlias(true);
        wavePaint.setAntiAlias(true);
        textPaint.setAntiAlias(true);
        //设置触摸有效半径
        touchRadius = (int) (50 * context.getResources().getDisplayMetrics().density + 0.5f);//dp转px
    }

    /**
     * @param attrs 读取设置属性
     */
    public final void initAttributes(AttributeSet attrs) {
        // Requires a Context with resources, because every fallback color comes from
        // getResources().
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.WaveProgressView);
        waveLineColor = array.getColor(R.styleable.WaveProgressView_waveLineColor, getResources().getColor(R.color.theme_color));//波纹线条的颜色
        playLineColor = array.getColor(R.styleable.WaveProgressView_playLineColor, getResources().getColor(R.color.play_color));//正在播放的波纹线条的颜色
        playTextColor = array.getColor(R.styleable.WaveProgressView_playTextColor, getResources().getColor(R.color.theme_color));//播放时长字体颜色
        alreadyPlayColor = array.getColor(R.styleable.WaveProgressView_alreadyPlayColor, getResources().getColor(R.color.already_play_color));//已经播放过的背景颜色
        playSlideColor = array.getColor(R.styleable.WaveProgressView_playSlide, getResources().getColor(R.color.play_slide));//进度条边框颜色
        // getDimension returns pixels; the fallback is 36 px when the attribute is absent.
        playTextSize = (int) array.getDimension(R.styleable.WaveProgressView_playTextSize, 12 * 3);//播放时长字体大小
        thickLineWidth = (int) array.getDimension(R.styleable.WaveProgressView_thickLineWidth, 3);//波纹线条的宽度
        fineLineWidth = (int) array.getDimension(R.styleable.WaveProgressView_fineLineWidth, 1);//波纹背景线条的宽度
        moveSpeed = array.getFloat(R.styleable.WaveProgressView_moveSpeed, 400);//波纹移动速度
        sensibility = array.getInt(R.styleable.WaveProgressView_sensibility, 5);
        samplingSize = array.getInt(R.styleable.WaveProgressView_samplingSize, 64);
        // After recycle the array goes back to the pool and must not be read again.
        array.recycle();
    }

    //初始化采样点
    public final void initWaveSamples() {
        // Needs waveHeight and viewWidth from onLayout. For example, viewHeight 300 gives
        // waveHeight 201, and 201 / 2 + 22 = 122; the 22 matches the top border line at topY.
        baseLineY = waveHeight / 2 + 14 + 8;
        // For waveHeight 201 this gives 167.5 px before the shape factor and the weights scale it
        // down.
        waveAmplitude = waveHeight / 1.2F;
        // With sensibility 5, waveScale is 1.75. It serves as the per-frame easing step in onDraw
        // and as the change threshold in setVolume.
        waveScale = 0.35f * sensibility;
        // onDraw calls this only while these arrays are null, so a later size change does not
        // rebuild the samples.
        sampleScreenX = new float[samplingSize + 1];
        sampleNormX = new float[samplingSize + 1];
        // For example, width 640 with 64 samples gives a step of 10 px.
        float step = (float) viewWidth / samplingSize;//采样点像素单位
        for (int i = 0; i <= samplingSize; i++) {
            float x = i * step;
            sampleScreenX[i] = x;
            // x = 0 maps to -2, x = viewWidth to 2, and the middle to 0, where the shape factor
            // peaks.
            sampleNormX[i] = (x / viewWidth) * 4 - 2;
        }
        // initPaints left this paint as FILL; STROKE makes the open paths draw as lines rather
        // than filled shapes.
        wavePaint.setStyle(Paint.Style.STROKE);
        wavePaint.setColor(waveLineColor);
        wavePaint.setStrokeWidth(thickLineWidth);
    }

    //波纹绘制
    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        // Each frame draws only once; motion relies on other calls invalidating the view, such as
        // setVolume and the touch methods.
        super.onDraw(canvas);
        // A transparent ColorDrawable is set as the background on every frame while this flag is
        // on.
        if (clipBackground)
            setBackgroundDrawable(new ColorDrawable(0));
        //约束，定芯，拖拽圈完全在框内
        if (progressX - 8 < 0)
            progressX = 9;
        // With a handle radius of 8, the lower clamp puts progressX at 9 and this one at viewWidth
        // − 9, so both circles stay inside the view.
        if (progressX + 8 > viewWidth)
            progressX = viewWidth - 8 - 1;
        // Ties prevProgressX to the clamped position before the paths are drawn.
        prevProgressX = progressX;
        long currentTime = System.currentTimeMillis();
        // t grows by 1 every moveSpeed ms. Because the phase uses t % 2, with 400 the wave repeats
        // every 800 ms.
        float t = (currentTime - startTime) / moveSpeed;//时间运算
        // Sizes come from onLayout, so the first draw must follow layout for the samples to span
        // the view.
        if (sampleScreenX == null || sampleNormX == null || waveWeights == null)//初始化采样点
            initWaveSamples();
        //rewind初始化path，moveTo绘制下一条path的起点
        for (int i = 0; i < wavePaths.size(); i++) {
            // rewind clears each path but keeps its storage, so the paths are reused every frame;
            // every path starts at the left end of the baseline.
            wavePaths.get(i).rewind();
            wavePaths.get(i).moveTo(0, baseLineY);
        }
        // 平滑过渡
        float old = currentAmplitude;
        // Moves at most waveScale per frame. For example, with step 1.75, current 30 and target
        // 50, it becomes 31.75. Within one step of the target it snaps to the target.
        if (old < targetAmplitude - waveScale)
            old += waveScale;
        else if (old > targetAmplitude + waveScale)
            if (old < 2 * waveScale) {
                // Going down from above the target while already under 2·waveScale, the value
                // settles at 2·waveScale rather than stepping lower.
                old = 2 * waveScale;
            } else
                old -= waveScale;
        else
            old = targetAmplitude;
        currentAmplitude = old;
        //不清除背景时沿用上次的相位，波纹静止
        if (!clipBackground) {
            // A false flag swaps the clock phase for the stored one, so the wave keeps the same
            // shape frame after frame.
            t = phaseTime;
        } else {
            // Saving the live phase means that turning the flag off freezes the wave at its last
            // shape.
            phaseTime = t;
        }
        for (int i = 0; i <= samplingSize; i++) {
            float x = sampleScreenX[i];
            // t % 2 lies in [0, 2), so the sine shifts by up to one full cycle.
            double base = Math.sin(sampleNormX[i] * Math.PI - t % 2 * Math.PI);
            double shapeFactor;//波纹形状因子（缓存优化）
            int key = (int) (sampleNormX[i] * 1000);
            if (sineCache.indexOfKey(key) >= 0) {
                shapeFactor = sineCache.get(key);
            } else {
                // The factor 4 / (x⁴ + 4) is 1 at the center and 4/20 = 0.2 at x = ±2, so the wave
                // tapers toward both ends.
                double denominator = Math.pow(sampleNormX[i], 4) + 4;//宽度
                shapeFactor = 4 / denominator;//高度
                sineCache.put(key, shapeFactor);
            }
            // This is the shared height for the sample; each path then scales it by its own
            // weight.
            float y = (float) (base * shapeFactor * waveAmplitude);
            //波纹绘制
            for (int n = 0; n < wavePaths.size(); n++) {
                // At amplitude 50, the main line's scale is 0.6 × 50 × 0.011 = 0.33 of y.
                float v = waveWeights[n] * y * currentAmplitude * 0.011f;
                wavePaths.get(n).lineTo(x, baseLineY + v);
            }
        }
        //路径终点移到右端
        for (int i = 0; i < wavePaths.size(); i++) {
            // moveTo only moves the pen, so nothing is drawn back to the baseline at the right
            // end.
            wavePaths.get(i).moveTo(viewWidth, baseLineY);
        }
        // The same Paint is reconfigured for each path, so shader, width and alpha must be set
        // again on every pass.
        for (int i = 0; i < wavePaths.size(); i++) {
            if (showProgress) {
                // The gradient runs from waveLineColor at x = 0 to playLineColor at progressX +
                // 100; CLAMP keeps playLineColor to the right of that.
                LinearGradient mLinearGradient = new LinearGradient(0, 50, progressX + 100, 50, waveLineColor, playLineColor, Shader.TileMode.CLAMP);
                wavePaint.setShader(mLinearGradient);
            } else {
                wavePaint.setColor(waveLineColor);
                wavePaint.setShader(null);
            }
            // The first path is drawn thick and opaque, the other three thin at alpha 100 of 255,
            // since waveAlpha returns 1.
            if (i == 0) {
                wavePaint.setStrokeWidth(thickLineWidth);//线条宽度
                // setAlpha follows the color and shader setup, so it overrides whatever alpha the
                // color carried.
                wavePaint.setAlpha((int) (waveAlpha() * 255));
            } else {
                wavePaint.setStrokeWidth(fineLineWidth);
                wavePaint.setAlpha((int) (waveAlpha() * 100));
            }
            canvas.drawPath(wavePaths.get(i), wavePaint);
        }

        // The bar, fill, borders, circles and label are drawn only in progress mode, and they are
        // drawn over the waves.
        if (showProgress) {//显示播放进度
            //进度条
            currentAmplitude = 50;
            progressX = progressX + viewWidth / totalDuration;
            prevProgressX = prevProgressX + viewWidth / totalDuration;
            canvas.drawLine(progressX, topY, prevProgressX, bottomY, progressPaint);
            // The played area spans from 0 to the handle's right edge, between the top border at
            // 22 and the bottom border at viewHeight − 77.
            canvas.drawRect(0, 22, progressX + 8, viewHeight - 69 - 8, playedFillPaint);//已播放过的路程
            canvas.drawLine(0, 22, viewWidth, 22, edgeLinePaint);//上边框
            canvas.drawLine(0, viewHeight - 69 - 8, viewWidth, viewHeight - 69 - 8, edgeLinePaint);//下边框
            // This is the midpoint of the bar's two x values, which equals progressX while they
            // are kept equal.
            float circlePosition = (prevProgressX - progressX) / 2 + progressX;
            canvas.drawCircle(circlePosition, 22, 8, circleFillPaint);
            canvas.drawCircle(circlePosition, viewHeight - 69 - 8, 8, circleFillPaint);
            canvas.drawCircle(circlePosition, 22, 8, circleStrokePaint);//空心圆边框
            canvas.drawCircle(circlePosition, viewHeight - 69 - 8, 8, circleStrokePaint);
            // The label starts 71 px left of the bar and is clamped to 2 on the left. For example,
            // at width 640 and progressX 600, 529 exceeds 498 and is replaced by 496.
            float time_locus = (progressX - 71 <= 0) ? 2 : progressX - 71;
            time_locus = (time_locus > viewWidth - 142) ? viewWidth - 142 - 2 : time_locus;
            canvas.drawText(AppUtils.formatDuration(playTime) + "", time_locus, viewHeight - 5, textPaint);
        }
    }

    //初始化宽高、进度条位置
    @SuppressLint("DrawAllocation")
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Measured sizes are copied here and the bar is reset to its start, so every layout pass
        // puts progress back at 9.
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = this.getMeasuredWidth();
        viewHeight = this.getMeasuredHeight();
        progressX = 9;//进度条位置
        topY = 22;
        prevProgressX = 7;
        // Matches the bottom border line drawn in onDraw, viewHeight − 77.
        bottomY = viewHeight - 69 - 8;
        // Leaves room for the 22 px top offset and the 77 px bottom strip that holds the time
        // label.
        waveHeight = viewHeight - 69 - 8 - 14 - 8;//波纹高度
    }

    /**
     * Constant 1, so the thick line draws at alpha 255 and the thin lines at alpha 100.
     */
    public final float waveAlpha() {
        return 1.0F;
    }

    //触摸事件
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false, so events pass to other handlers.
        if (!isEnabled())
            return false;
        switch (event.getAction()) {
            // A press is consumed even without progress mode so the gesture keeps reaching this
            // view, but dragging starts only in progress mode.
            case MotionEvent.ACTION_DOWN:
                if (showProgress)//显示进度时才能拖动
                    onActionDown(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (showProgress)//显示进度时才能拖动
                    onActionMove(event.getX(), event.getY());
                // Stops a scrolling parent from taking over the drag once movement starts.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Parent interception is restored when the finger lifts or the gesture is
                // cancelled.
                getParent().requestDisallowInterceptTouchEvent(false);
                if (showProgress) {//显示进度时才能拖动
                    Log.i("录音进度条", "onActionUp");
                    if (touchActive) {
                        // The cast requires the listener to be a RecordVoiceActivity.
                        // togglePlay(false) is called only after an active drag, when the user has
                        // not set pausePlay and the activity reports playPaused.
                        if (listener != null && !pausePlay && ((RecordVoiceActivity) listener).playPaused) {
                            ((RecordVoiceActivity) listener).togglePlay(false);
                        }
                        touchActive = false;
                        invalidate();
                    }
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * The nearest of five points counts: the bar's top and bottom ends at both x values, plus its
     * center.
     */
    public final void onActionDown(float x, float y) {
        float progressA_x = progressX, progressA_y = topY;
        float progressB_x = prevProgressX, progressB_y = topY;
        float progressC_x = progressX, progressC_y = bottomY;
        float progressD_x = prevProgressX, progressD_y = bottomY;
        float progressPoint_x = progressX + ((prevProgressX - progressX) / 2);
        float progressPoint_y = topY + ((bottomY - topY) / 2);
        float distance_point;//距离
        // Any finite distance beats infinity, so touchOK is set by the first check and the result
        // rests on distanceMin ≤ touchRadius.
        float distanceMin = Float.POSITIVE_INFINITY;//距离调用的触摸有效值
        boolean touchOK = false;
        // For example, with the bar at x 100 and a touch at (130, 40), the distance to the top end
        // is about 35, within a 100 px radius.
        distance_point = AppUtils.pointDistance(x, y, progressA_x, progressA_y);
        if (distance_point < distanceMin) {
            distanceMin = distance_point;
            touchOK = true;
        }
        distance_point = AppUtils.pointDistance(x, y, progressB_x, progressB_y);
        if (distance_point < distanceMin) {
            distanceMin = distance_point;
            touchOK = true;
        }
        distance_point = AppUtils.pointDistance(x, y, progressC_x, progressC_y);
        if (distance_point < distanceMin) {
            distanceMin = distance_point;
            touchOK = true;
        }
        distance_point = AppUtils.pointDistance(x, y, progressD_x, progressD_y);
        if (distance_point < distanceMin) {
            distanceMin = distance_point;
            touchOK = true;
        }
        distance_point = AppUtils.pointDistance(x, y, progressPoint_x, progressPoint_y);
        if (distance_point < distanceMin) {
            distanceMin = distance_point;
            touchOK = true;
        }
        Log.i("录音进度条", "计算" + distanceMin + ",," + touchRadius);
        this.touchActive = (distanceMin <= touchRadius) && touchOK;
        Log.i("录音进度条", "onActionDown" + touchActive);
        if (this.touchActive) {
            // On pickup, togglePlay(false) is called if the activity does not report playPaused;
            // this also requires the listener to be a RecordVoiceActivity.
            if (listener != null && !((RecordVoiceActivity) listener).playPaused) {
                ((RecordVoiceActivity) listener).togglePlay(false);
            }
            // Stores the bar's offset from the finger for onActionMove.
            touchOffset.x = (progressX) - x;
            touchOffset.y = 0;
            invalidate();
        }
    }

    //移动事件
    public final void onActionMove(float x, float y) {
        // Moves are ignored unless the press landed near the bar.
        if (!touchActive) {
            return;
        }
        // The position is not clamped here; the next onDraw pulls it back inside 9..viewWidth − 9.
        progressX = x + touchOffset.x;
        prevProgressX = progressX;
        Log.i("录音进度条", "onActionMove" + progressX);
        if (listener != null) {
            long duration = totalDuration;//总时长
            // For example, progressX 320 with 60000 ms over 640 px gives 30000 ms.
            long msecRelative = (long) progressX * duration / viewWidth;//相对时长
            if (msecRelative >= duration) {
                msecRelative = duration - 100;//收尾处理
            }
            // These edge checks match the onDraw clamps: at the left limit the time is 0, and at
            // the right limit it is duration − 100.
            if (progressX <= 9) {
                msecRelative = 0;//收头处理
            }
            if (progressX >= viewWidth - 8 - 1) {
                msecRelative = duration - 100;//收尾处理
            }
            // With equal defaults for maxDuration and totalDuration, playTime equals the seek
            // position.
            playTime = msecRelative * maxDuration / duration;
            // Seeks only when the activity has a player; a position at or past mediaDuration is
            // pulled back 100 ms.
            if (((RecordVoiceActivity) listener).mediaPlayer != null) {
                ((RecordVoiceActivity) listener).mediaPlayer.seekTo((int) (msecRelative < ((RecordVoiceActivity) listener).mediaDuration ? msecRelative : msecRelative - 100));//媒体播放器移动播放进度
            }
        }
        invalidate();
    }

    /**
     * Declared as the empty interface, but every use casts it to RecordVoiceActivity.
     */
    public WaveProgressListener listener;

    /**
     * Declares no methods, so it only marks the type the listener field accepts.
     */
    public interface WaveProgressListener {
    }

    /**
     * The listener is stored as given, so the touch methods depend on it being a
     * RecordVoiceActivity.
     */
    public void setWaveProgressListener(WaveProgressListener listener) {
        this.listener = listener;
    }

    /**
     * 设置播放位置
     *
     * @param time 时间
     */
    public void setPlayPosition(long time) {
        // A totalDuration of zero makes this long division throw an ArithmeticException.
        playTime = time * maxDuration / totalDuration;
        Log.i("录音文件播放进度",playTime+",,"+time+",,"+totalDuration+",,"+maxDuration);
        // For example, 15000 ms of 60000 at width 640 puts the bar at 160.
        float newProgressX = (float) (viewWidth * time) / totalDuration;
        Log.i("录音文件新位置",newProgressX+",,");
        progressX = newProgressX;
        prevProgressX = newProgressX;
        invalidate();
    }

    /**
     * 设置画图的音量
     *
     * @param volume 音量
     */
    public void setVolume(int volume) {
        // The +10 offset means silence maps to 10, not 0.
        volume += 10;
        // Only changes larger than waveScale update the target, capped at 100. Before
        // initWaveSamples runs, waveScale is 0, so any change counts.
        if (Math.abs(targetAmplitude - volume) > waveScale) {
            targetAmplitude = volume;
            if (targetAmplitude > 100) {
                targetAmplitude = 100;
            }
            invalidate();//触发ondraw
        }
    }

    /**
     * 是否正处于播放状态
     *
     * @param pausePlay 是否暂停
     */
    public void setPausePlay(boolean pausePlay) {
        // Read on touch release: when true, playback is not resumed after a drag.
        this.pausePlay = pausePlay;
    }
}
