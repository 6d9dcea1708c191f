/*
 * Clips the image's drawing to a rounded rectangle the size of the view, with a 4dp corner radius,
 * before the normal ImageView drawing runs.
 */
package qd.edu.com.jjdx.live.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView with rounded corners (4dp).
 */
public class NiceImageView extends ImageView {
    /**
     * The radius is in pixels, so on a density of 2.0 it is 8px.
     */
    private final float radius = 4 * getResources().getDisplayMetrics().density;
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public NiceImageView(Context context) {
        super(context);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt from the current size on each draw, so it follows any resize.
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Clipping happens before super.onDraw, so the image is only drawn inside the rounded
        // shape.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
