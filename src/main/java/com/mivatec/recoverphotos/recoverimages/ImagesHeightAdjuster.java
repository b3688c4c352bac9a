/*
 * Lays out as a square whose side is the measured width. It writes that width minus 10 into the
 * static thumbnailSize, so every measure of any instance overwrites it.
 */
package com.mivatec.recoverphotos.recoverimages;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ImagesHeightAdjuster extends LinearLayout {
    public static int thumbnailSize;

    public ImagesHeightAdjuster(Context context) {
        super(context);
    }

    public ImagesHeightAdjuster(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ImagesHeightAdjuster(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Measures as a square, using the width spec for both dimensions.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
        // For example, a measured width of 530 gives a 530 by 530 view and a thumbnailSize of 520.
        thumbnailSize = getMeasuredWidth() - 10;
    }
}
