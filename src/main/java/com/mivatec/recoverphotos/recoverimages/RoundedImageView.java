/*
 * An image view that clips its drawing to a rounded rectangle covering its full bounds before the
 * image is drawn.
 */
package com.mivatec.recoverphotos.recoverimages;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {
    /**
     * The radius is in raw pixels, not scaled by screen density, and all instances share it.
     */
    private static float cornerRadius = 18.0f;

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF bounds = new RectF(0.0f, 0.0f, getWidth(), getHeight());
        Path clippingPath = new Path();
        clippingPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        // The clip must be set before super.onDraw so the image is clipped. View.draw paints the
        // background before onDraw, so the background is not clipped.
        canvas.clipPath(clippingPath);
        super.onDraw(canvas);
    }
}
