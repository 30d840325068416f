/*
 * Glide bitmap transformation that center-crops the image to the requested size and paints the
 * crop, through a clamped BitmapShader, into an ARGB_8888 bitmap shaped as a rounded rectangle. It
 * uses either one uniform radius or, when useCustomCorners is set, the per-corner cornerRadii
 * array. Radii are given in dp and converted to pixels with the system display density. The cache
 * key includes every setting, so instances configured differently do not share cached results.
 */
package app.bus;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;

public class RoundedCornersTransformation extends BitmapTransformation {
    public float radius = 0; // 圆角半径
    public boolean useCustomCorners = false;// 是否使用自定义圆角
    /**
     * Holds x/y radius pairs in the order Path.addRoundRect expects: top-left, top-right,
     * bottom-right, bottom-left.
     */
    public float[] cornerRadii = {0, 0, 0, 0, 0, 0, 0, 0};


    public RoundedCornersTransformation(float radius) {
        // Converts dp to pixels: a radius of 8 at density 2.0 becomes 16 px.
        this.radius = radius * Resources.getSystem().getDisplayMetrics().density;
    }
    // 带自定义圆角半径，依次是左上角、右上角、右下角、左下角
    public RoundedCornersTransformation(float radius, boolean useCustomCorners) {

        this.radius = radius * Resources.getSystem().getDisplayMetrics().density;
        this.useCustomCorners = useCustomCorners;
        // Only the first four entries are filled, so with custom corners the two top corners are
        // rounded by radius and both bottom corners stay square.
        this.cornerRadii[0] = this.radius; // 左上角的横向半径
        this.cornerRadii[1] = this.radius; // 左上角的纵向半径
        this.cornerRadii[2] = this.radius; // 右上角的横向半径
        this.cornerRadii[3] = this.radius; // 右上角的纵向半径
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        if (source == null) {
            return null;
        }
        //创建新的Bitmap
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        //创建paint
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0.0f, 0.0f, source.getWidth(), source.getHeight());

        if (useCustomCorners) {  //自定义圆角
            final Path path = new Path();
            // Fills the path with the shader paint, so only pixels inside the per-corner outline
            // are painted.
            path.addRoundRect(rectF, cornerRadii, Path.Direction.CW);
            Paint mBoundsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mBoundsPaint.setColor(Color.GREEN);
            canvas.drawPath(path, paint);
        } else {
            canvas.drawRoundRect(rectF, radius, radius, paint);
        }
        return result;
    }


    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Glide compares this digest to find cached results, so any new field that changes the
        // output must be added here as well.
        messageDigest.update((getClass().getName() + radius + useCustomCorners
                + Arrays.toString(cornerRadii)).getBytes(Charset.forName("UTF-8")));
    }
}
