/*
 * Changes two views of the splash, so it must run on the main thread; the splash test expects this
 * swap after four seconds of idle time.
 */
package common;

import android.view.View;

import com.mivatec.recoverphotos.recoverimages.SplashActivity;

// Swaps the splash's name and logo for its buttons.
public class DelayedStartRunnable implements Runnable {
    private final SplashActivity activity;

    public DelayedStartRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity.getTopLayout(this.activity).setVisibility(View.GONE);
        SplashActivity.getBottomLayout(this.activity).setVisibility(View.VISIBLE);
    }
}
