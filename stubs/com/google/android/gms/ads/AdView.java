// Stand-in for the ad service's banner: an empty frame that takes the calls and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Like the real banner, it reads the request, so a null one fails here.
    public void loadAd(AdRequest adRequest) {
        if (adRequest == null) {
            throw new NullPointerException("adRequest");
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
