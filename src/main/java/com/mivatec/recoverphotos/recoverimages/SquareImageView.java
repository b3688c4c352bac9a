package com.mivatec.recoverphotos.recoverimages;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareImageView extends RelativeLayout {
    /**
     * This is computed once, when the class is first loaded, from FirstActivity.screenWidth. For
     * example, 1080 gives 1080 / 2 - 50 = 490. If the class loads before screenWidth is set, it
     * stays -50.
     */
    public static int size = (FirstActivity.screenWidth / 2) - 50;

    public SquareImageView(Context context, int border) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public SquareImageView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    // Forces a fixed square size derived from the screen width.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both dimensions are fixed to size, whatever the parent's specs say.
        setMeasuredDimension(size, size);
        int sizeSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        super.onMeasure(sizeSpec, sizeSpec);
    }
}
