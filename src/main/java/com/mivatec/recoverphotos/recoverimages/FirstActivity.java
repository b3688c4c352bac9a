/*
 * Shows the first grid screen and runs its ads. onCreate sets up the toolbar with up navigation.
 * Only when a network connection exists does it start the interstitial and load the banner, using
 * the AdRequest shared on the MyApp application object. It then stores the screen width in
 * screenWidth, sizes a two-column grid, attaches the adapter and click listener, and clears the
 * shared SelectedImages.items. The interstitial also lives on MyApp, so loadInterstitialAd starts
 * loading it in onCreate and shows it on a later back press once it has loaded. The banner is
 * paused, resumed and destroyed along with the activity's lifecycle.
 */
package com.mivatec.recoverphotos.recoverimages;

import common.BaseActivity;
import common.NetworkHelper;
import common.SelectedImages;
import common.FirstItemClickListener;
import common.FirstGridAdapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mivatec.recoverphotos.recoverimages.helper.MyApp;

public class FirstActivity extends BaseActivity {
    /**
     * Read by ImagesActivity and SquareImageView for their cell sizes. It stays 0 until this
     * activity's or ImagesActivity's onCreate has run in the current process.
     */
    static int screenWidth;
    private NetworkHelper networkHelper = null;
    private Toolbar toolbar = null;
    private MyApp app = null;
    private AdView adView = null;

    // Starts loading the interstitial, or shows it once it has been loaded.
    private void loadInterstitialAd() {
        // Nothing happens unless there is a connection and app.fireClass.isFirst is true, and both
        // are checked again on every call.
        if (networkHelper.haveNetworkConnection() && app.fireClass.isFirst) {
            if (app.adRequest == null) {
                app.adRequest = new AdRequest.Builder().build();
            }
            // The ad is created once per process and kept on MyApp, so a recreated FirstActivity
            // reuses the same ad and its load state.
            if (app.interstitialFirst == null) {
                app.interstitialFirst = new InterstitialAd(this);
                app.interstitialFirst.setAdUnitId(getResources().getString(R.string.test_interstitial_ad_unit_id));
            }
            // While the ad is still loading neither branch runs, so a back press during loading
            // shows nothing.
            if (app.interstitialFirst != null && !app.interstitialFirst.isLoaded() && !app.interstitialFirst.isLoading()) {
                app.interstitialFirst.loadAd(app.adRequest);
            } else if (app.interstitialFirst.isLoaded()) {
                app.interstitialFirst.show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The show request is made before the default back handling finishes this activity.
        loadInterstitialAd();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setToolbar(this.toolbar);
        if (getActivityDelegate().getSupportBar() != null) {
            getActivityDelegate().getSupportBar().setHomeAsUpEnabled(true);
            getActivityDelegate().getSupportBar().setHomeEnabled(true);
        }
        this.networkHelper = new NetworkHelper(this);
        this.app = (MyApp) getApplication();
        this.adView = (AdView) findViewById(R.id.ad_view_first_act);
        if (this.networkHelper.haveNetworkConnection()) {
            // The banner needs the shared request too, so it is built here when neither the splash
            // nor loadInterstitialAd has built it yet.
            loadInterstitialAd();
            if (this.app.adRequest == null) {
                this.app.adRequest = new AdRequest.Builder().build();
            }
            this.adView.setVisibility(View.VISIBLE);
            this.adView.loadAd(this.app.adRequest);
        }
        // The column width is half of this minus 10, so 1080 gives 530. SquareImageView reads
        // screenWidth once, when its class loads, so this assignment has to come before any
        // SquareImageView is created.
        screenWidth = ((WindowManager) getSystemService("window")).getDefaultDisplay().getWidth();
        ((GridView) findViewById(R.id.gridView1)).setColumnWidth((screenWidth / 2) - 10);
        ((GridView) findViewById(R.id.gridView1)).setAdapter(new FirstGridAdapter(this));
        // The selection list is static, so clearing it here drops any selection left over from an
        // earlier visit.
        SelectedImages.items.clear();
        ((GridView) findViewById(R.id.gridView1)).setOnItemClickListener(new FirstItemClickListener(this));
        // This is only a hint, and the runtime may ignore it.
        System.gc();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Stays true for home and the three custom items; only other items take the superclass
        // result.
        boolean isHandled = true;
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_more:
                // The store scheme is tried first. When no app can handle it, startActivity throws
                // ActivityNotFoundException and the catch opens the same page over HTTP.
                // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it in a separate task.
                Uri market3 = Uri.parse("market://search?q=Example+Studio");
                Intent goToMarket3 = new Intent("android.intent.action.VIEW", market3);
                goToMarket3.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket3);
                    break;
                } catch (ActivityNotFoundException e3) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/developer?id=Example+Studio")));
                    break;
                }
            case R.id.action_rate_share:
                Uri market2 = Uri.parse("market://details?id=com.example.recoverphotos.recoverimages");
                Intent goToMarket2 = new Intent("android.intent.action.VIEW", market2);
                goToMarket2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket2);
                    break;
                } catch (ActivityNotFoundException e2) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=com.example.recoverphotos.recoverimages")));
                    break;
                }
            case R.id.action_share:
                // Any failure while building or starting the chooser is swallowed, and the item
                // still counts as handled.
                try {
                    String str = "\nLet me recommend you this application, Please download\n\n" + "https://play.google.com/store/apps/details?id=com.example.recoverphotos.recoverimages \n\n";
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra("android.intent.extra.SUBJECT", "com.example.recoverphotos.recoverimages");
                    shareIntent.putExtra("android.intent.extra.TEXT", str);
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                    break;
                } catch (Exception e) {
                    break;
                }
            default:
                isHandled = super.onOptionsItemSelected(menuItem);
                break;
        }
        return isHandled;
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume, following
        // the activity's lifecycle.
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }
}
