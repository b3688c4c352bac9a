/*
 * Hands each click to SplashActivity.scanStorage with this splash, adding nothing of its own.
 */
package common;

import android.view.View;

import com.mivatec.recoverphotos.recoverimages.SplashActivity;

public class LoadClickListener implements View.OnClickListener {
    private final SplashActivity activity;

    public LoadClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SplashActivity.scanStorage(this.activity);
    }
}
