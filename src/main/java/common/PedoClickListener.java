/*
 * Turns a click on any view into opening the store page for one fixed app id, through the splash
 * screen it holds.
 */
package common;

import android.view.View;

import com.mivatec.recoverphotos.recoverimages.SplashActivity;

public class PedoClickListener implements View.OnClickListener {
    private final SplashActivity activity;

    public PedoClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Where no store app answers, openStorePage opens the web page instead.
        this.activity.openStorePage("com.example.pedometer");
    }
}
