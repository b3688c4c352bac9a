/*
 * On each click, sends the splash to the store page of one fixed app id; nothing else changes.
 */
package common;

import android.view.View;

import com.mivatec.recoverphotos.recoverimages.SplashActivity;

public class HealthClickListener implements View.OnClickListener {
    private final SplashActivity activity;

    public HealthClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openStorePage("com.example.healthtracker");
    }
}
