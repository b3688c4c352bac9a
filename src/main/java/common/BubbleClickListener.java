/*
 * Opens the store page of the fixed app id below whenever the view it listens on is clicked, using
 * the splash's openStorePage.
 */
package common;

import android.view.View;

import com.mivatec.recoverphotos.recoverimages.SplashActivity;

public class BubbleClickListener implements View.OnClickListener {
    private final SplashActivity activity;

    public BubbleClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openStorePage("com.example.bubbleshooter");
    }
}
