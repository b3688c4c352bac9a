package common;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;

public class BaseActivity extends Activity {

    // Makes the screen's toolbar its action bar.
    public void setToolbar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    // The activity is its own delegate: it gives the bar that its toolbar became.
    public BaseActivity getActivityDelegate() {
        return this;
    }

    public SupportBar getSupportBar() {
        ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new SupportBar(actionBar);
    }

    // Opens the store page of the app, or its web page where no store app answers.
    public void openStorePage(String appId) {
        Intent goToMarket = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + appId));
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + appId)));
        }
    }

    public static class SupportBar {
        private final ActionBar actionBar;

        SupportBar(ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        public void setHomeAsUpEnabled(boolean enabled) {
            this.actionBar.setDisplayHomeAsUpEnabled(enabled);
        }

        public void setHomeEnabled(boolean enabled) {
            this.actionBar.setHomeButtonEnabled(enabled);
        }
    }
}
