// Stand-in for the ad service's full-screen ad: loadAd makes it loaded at once, and show uses it
// up, so a loaded ad shows once. Nothing is fetched or drawn.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public boolean isLoading() {
        return false;
    }

    public void loadAd(AdRequest adRequest) {
        this.loaded = true;
    }

    public void show() {
        this.loaded = false;
    }
}
