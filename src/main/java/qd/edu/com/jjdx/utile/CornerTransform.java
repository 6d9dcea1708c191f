/*
 * transform first centre-crops the source to the target size, then paints it through a
 * BitmapShader as one rounded rectangle. For each excepted corner, it paints a radius-sized square
 * over that corner with the same shader, which fills the rounded-off curve back in. getId folds
 * the radius and the four flags into the cache key. setExceptCorner has to be called before the
 * load runs for its flags to apply.
 */
package qd.edu.com.jjdx.utile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Glide transformation: centre crop with rounded corners (radius in px); setExceptCorner keeps
 * the chosen corners square.
 */
public class CornerTransform extends BitmapTransformation {
    private float radius;
    /**
     * All four flags default to false, so every corner is rounded until setExceptCorner says
     * otherwise.
     */
    private boolean exceptLeftTop, exceptRightTop, exceptLeftBottom, exceptRightBottom;

    public CornerTransform(Context context, float radius) {
        super(context);
        this.radius = radius;
    }

    /** true leaves that corner square. */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        exceptLeftTop = leftTop;
        exceptRightTop = rightTop;
        exceptLeftBottom = leftBottom;
        exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The crop target comes from the pool and may be null, in which case centerCrop allocates
        // its own. A source already at the target size is returned as it is.
        Bitmap source = TransformationUtils.centerCrop(pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888), toTransform, outWidth, outHeight);
        int w = source.getWidth();
        int h = source.getHeight();
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        // pool.get can return null when no bitmap of that size and config is free, hence the
        // fallback.
        if (result == null) {
            result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader is exactly the canvas size, so it maps source pixels one to one. Every shape
        // drawn with this paint therefore shows the same part of the image.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        if (exceptLeftTop) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (exceptRightTop) {
            // With w = 200 and radius 16, this square spans x 184 to 200 and y 0 to 16, which is
            // exactly the area the rounded corner cleared.
            canvas.drawRect(w - radius, 0, w, radius, paint);
        }
        if (exceptLeftBottom) {
            canvas.drawRect(0, h - radius, radius, h, paint);
        }
        if (exceptRightBottom) {
            canvas.drawRect(w - radius, h - radius, w, h, paint);
        }
        return result;
    }

    @Override
    public String getId() {
        // Each flag changes the output, so leaving one out of the id would let Glide serve a
        // cached bitmap with the wrong corners.
        return getClass().getName() + radius + exceptLeftTop + exceptRightTop + exceptLeftBottom + exceptRightBottom;
    }
}
