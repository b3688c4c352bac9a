/*
 * Shows a grid of images for one position chosen by the caller and restores the selected ones. The
 * position comes from the "position" intent extra on a first start and from the saved state after
 * recreation, and it goes to both ImagesGridAdapter and RestoreTask. RestoreTask receives the
 * static selectedImages list, which onCreate replaces with an empty one. The backup item starts no
 * task while that list is empty. Ads follow the same pattern as FirstActivity, but use
 * interstitialSecond and the app.fireClass.isSecond flag.
 */
package com.mivatec.recoverphotos.recoverimages;

import common.BaseActivity;
import common.NetworkHelper;
import common.ImagesItemClickListener;
import common.ImagesGridAdapter;
import common.RestoreTask;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mivatec.recoverphotos.recoverimages.helper.MyApp;

import java.util.ArrayList;

public class ImagesActivity extends BaseActivity {
    /**
     * Public and static so code outside this class can reach it. Each onCreate assigns a new empty
     * list, so selections do not survive recreation of the activity, even though position does.
     */
    public static ArrayList<Integer> selectedImages;
    private GridView gridView;
    private NetworkHelper networkHelper = null;
    private Toolbar toolbar = null;
    /**
     * Set to -1 when the intent had no extras at all; Bundle.getInt gives 0 when extras exist but
     * lack the key.
     */
    private int position;
    private MyApp app = null;
    private AdView adView = null;

    // Starts loading the interstitial, or shows it once it has been loaded.
    private void loadInterstitialAd() {
        // Needs both a connection and app.fireClass.isSecond; otherwise no ad work is done at all.
        if (networkHelper.haveNetworkConnection() && app.fireClass.isSecond) {
            if (app.adRequest == null) {
                app.adRequest = new AdRequest.Builder().build();
            }
            // Kept on MyApp, so every ImagesActivity instance in the process shares one
            // interstitial and its load state.
            if (app.interstitialSecond == null) {
                app.interstitialSecond = new InterstitialAd(this);
                app.interstitialSecond.setAdUnitId(getResources().getString(R.string.test_interstitial_ad_unit_id));
            }
            // The first call starts loading and a later call, such as from a back press, shows the
            // ad; a call while it is still loading does nothing.
            if (app.interstitialSecond != null && !app.interstitialSecond.isLoaded() && !app.interstitialSecond.isLoading()) {
                app.interstitialSecond.loadAd(app.adRequest);
            } else if (app.interstitialSecond.isLoaded()) {
                app.interstitialSecond.show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        loadInterstitialAd();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setToolbar(this.toolbar);
        if (getActivityDelegate().getSupportBar() != null) {
            getActivityDelegate().getSupportBar().setHomeAsUpEnabled(true);
            getActivityDelegate().getSupportBar().setHomeEnabled(true);
        }
        this.networkHelper = new NetworkHelper(this);
        this.app = (MyApp) getApplication();
        this.adView = (AdView) findViewById(R.id.ad_view_second);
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
        selectedImages = new ArrayList<>();
        this.gridView = (GridView) findViewById(R.id.gridView1);
        // The width comes from FirstActivity.screenWidth, which is set here when FirstActivity has
        // not run in this process, as after the system recreates this activity alone. For example,
        // 1080 gives 530.
        if (FirstActivity.screenWidth == 0) {
            FirstActivity.screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        }
        this.gridView.setColumnWidth((FirstActivity.screenWidth / 2) - 10);
        this.gridView.setOnItemClickListener(new ImagesItemClickListener(this));
        // A null bundle means a fresh start, so the intent is the source; otherwise the value
        // written by onSaveInstanceState takes precedence over the intent.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                this.position = -1;
            } else {
                this.position = extras.getInt("position");
            }
        } else {
            // The cast matches the autoboxed Integer stored under the same key in
            // onSaveInstanceState, so changing the key or type on one side breaks the other.
            this.position = ((Integer) savedInstanceState.getSerializable("position")).intValue();
        }
        // The adapter is created only after position is settled, because it takes position in its
        // constructor.
        this.gridView.setAdapter(new ImagesGridAdapter(this, this.position));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The int is autoboxed to Integer here, which is what the cast in onCreate expects.
        outState.putSerializable("position", this.position);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share_image, menu);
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
        boolean isHandled = true;
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_backup:
                // With nothing selected only a toast appears: no preference is written, no task
                // starts, and the item still counts as handled.
                if (selectedImages.isEmpty()) {
                    Toast.makeText(getBaseContext(), "Please select images to restore !", Toast.LENGTH_LONG).show();
                    break;
                }
                // The "ActivateRate" flag is written to the default shared preferences before the
                // restore starts, and commit writes it synchronously.
                SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit();
                ed.putBoolean("ActivateRate", true);
                ed.commit();
                // The task gets the base context, the position, the static list itself and this
                // activity.
                new RestoreTask(getBaseContext(), this.position, selectedImages, this).execute();
                break;
            case R.id.action_more:
                // Same store-then-web order as the other screens: an ActivityNotFoundException
                // from the store scheme leads to the HTTP page.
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
                // Failures here are swallowed, and the item still counts as handled.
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
        // The banner follows the activity's lifecycle, paused before super.onPause and resumed
        // after super.onResume.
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
