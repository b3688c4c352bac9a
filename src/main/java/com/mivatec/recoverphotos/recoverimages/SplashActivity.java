/*
 * Runs the home screen: a toolbar, a load button and a restore button, four animated logo images
 * with their own click listeners, and a native ad. When a connection exists, onCreate loads that
 * ad with the AdRequest shared on MyApp and attaches a ConfigListener to the "FireClass" remote
 * config child. In every case it posts a DelayedStartRunnable to run four seconds later.
 * scanStorage gathers distinct storage roots and starts a StorageScanTask on them, and the static
 * accessors hand private fields to classes outside this one. Back handling either finishes at once
 * or calls StorageUtils.showExitDialog, depending on a saved preference.
 */
package com.mivatec.recoverphotos.recoverimages;

import common.DrawableLoader;
import common.StorageUtils;
import common.BaseActivity;
import common.RemoteConfigFetcher;
import common.RemoteConfig;
import common.RestoreClickListener;
import common.HealthClickListener;
import common.BubbleClickListener;
import common.PedoClickListener;
import common.DuplicateClickListener;
import common.NetworkHelper;
import common.StorageScanTask;
import common.DelayedStartRunnable;
import common.ConfigListener;
import common.LoadClickListener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.internal.zzafa;
import com.mivatec.recoverphotos.recoverimages.helper.MyApp;

import java.util.ArrayList;

public class SplashActivity extends BaseActivity {
    public NetworkHelper networkHelper = null;
    private StorageScanTask scanTask;
    /**
     * This is null rather than empty when no roots were found, and only scanStorage sets it.
     */
    private ArrayList<String> storagePaths;
    private Toolbar toolbar = null;
    private RelativeLayout bottomLayout;
    private RelativeLayout topLayout;
    private MyApp app = null;

    /**
     * These static accessors take the activity as a parameter, so classes outside it can read its
     * private layouts and application object.
     */
    public static RelativeLayout getTopLayout(SplashActivity splashActivity) {
        return splashActivity.topLayout;
    }

    public static RelativeLayout getBottomLayout(SplashActivity splashActivity) {
        return splashActivity.bottomLayout;
    }

    public static MyApp getApp(SplashActivity splashActivity) {
        return splashActivity.app;
    }

    // Collects the distinct storage roots and starts scanning them.
    public static void scanStorage(SplashActivity splashActivity) {
        // Roots are added in a fixed order: primary first, then the data directory, then the
        // external storage directory, then each secondary path. contains compares strings, so a
        // root reached from two sources is kept once only if both sources give the identical
        // string.
        ArrayList<String> storages = new ArrayList<>();
        String primary = StorageUtils.getPrimaryStoragePath(splashActivity);
        ArrayList<String> secondaries = StorageUtils.getStoragePaths();
        String secondStoragePath = Environment.getExternalStorageDirectory().getPath();
        String dataDirectory = Environment.getDataDirectory().getAbsolutePath();
        // A null primary is skipped, and the other roots are still gathered.
        if (primary != null) {
            storages.add(primary);
        }
        if (!(dataDirectory == null || storages.contains(dataDirectory))) {
            storages.add(dataDirectory);
        }
        if (!(secondStoragePath == null || storages.contains(secondStoragePath))) {
            storages.add(secondStoragePath);
        }
        // A null result is skipped. Secondaries already present, whether from earlier roots or
        // earlier in this list, are dropped, and the rest keep their order.
        if (secondaries != null) {
            for (int i = 0; i < secondaries.size(); i++) {
                String secondary = secondaries.get(i);
                if (!storages.contains(secondary)) {
                    storages.add(secondary);
                }
            }
        }
        // An empty list becomes null, and then no scan task is created.
        splashActivity.storagePaths = storages.isEmpty() ? null : storages;
        if (splashActivity.storagePaths != null) {
            // The task receives the path list, this activity and the application context.
            splashActivity.scanTask = new StorageScanTask(splashActivity.storagePaths, splashActivity, splashActivity.getApplicationContext());
            splashActivity.scanTask.execute();
        }
    }

    @Override
    public void onBackPressed() {
        // Reads "donotshow" from the private "PHOTO_RECOVER" preferences, defaulting to false, so
        // the exit dialog appears until something stores true. When it is true the activity
        // finishes directly. super.onBackPressed is not called on either path.
        if (getSharedPreferences("PHOTO_RECOVER", MODE_PRIVATE).getBoolean("donotshow", false)) {
            finish();
        } else {
            StorageUtils.showExitDialog(this, getResources().getString(R.string.txt_title_dialog));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.let_activity_splash);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setToolbar(this.toolbar);
        this.networkHelper = new NetworkHelper(this);
        this.app = (MyApp) getApplication();
        this.topLayout = (RelativeLayout) findViewById(R.id.topRel);
        this.bottomLayout = (RelativeLayout) findViewById(R.id.bottomRel);
        // When offline, no native ad loads and no config listener is attached during this
        // onCreate.
        if (this.networkHelper.haveNetworkConnection()) {
            // The request is created here once and kept on MyApp, where FirstActivity and
            // ImagesActivity reuse it.
            if (this.app.adRequest == null) {
                this.app.adRequest = new AdRequest.Builder().build();
            }
            ((NativeExpressAdView) findViewById(R.id.native_ad_view)).loadAd(this.app.adRequest);
            // prepare is called before the instance's connection field is handed to the fetcher.
            RemoteConfig remoteConfig = RemoteConfig.getInstance();
            remoteConfig.prepare();
            new RemoteConfigFetcher(remoteConfig.connection, zzafa.zzRq()).child("FireClass").addListener(new ConfigListener(this));
        }
        // The Handler is bound to the looper of the thread running onCreate, so the runnable runs
        // on the main thread about 4000 ms later, whether or not a connection exists.
        new Handler().postDelayed(new DelayedStartRunnable(this), 4000);
        Button btnload = (Button) findViewById(R.id.btnLoad);
        Button btnrestore = (Button) findViewById(R.id.btnRestore);
        btnload.setOnClickListener(new LoadClickListener(this));
        btnrestore.setOnClickListener(new RestoreClickListener(this));
        btnload.setTypeface(this.app.getTypeface());
        btnrestore.setTypeface(this.app.getTypeface());
        // Ripple backgrounds need API 21; older devices keep the backgrounds set in the layout.
        if (Build.VERSION.SDK_INT >= 21) {
            btnload.setBackground(DrawableLoader.getDrawable(this, R.drawable.ripple_btn_1));
            btnrestore.setBackground(DrawableLoader.getDrawable(this, R.drawable.ripple_btn_2));
        }
        ImageView healthLogo = (ImageView) findViewById(R.id.logo_health);
        ImageView bubbleLogo = (ImageView) findViewById(R.id.logo_bubble);
        ImageView pedoLogo = (ImageView) findViewById(R.id.logo_pedo);
        ImageView duplicateLogo = (ImageView) findViewById(R.id.logo_duplicate);
        // One Animation instance is started on all four logos, so they share its timing.
        Animation zoomout = AnimationUtils.loadAnimation(this, R.anim.zoomout);
        healthLogo.startAnimation(zoomout);
        bubbleLogo.startAnimation(zoomout);
        pedoLogo.startAnimation(zoomout);
        duplicateLogo.startAnimation(zoomout);
        if (Build.VERSION.SDK_INT >= 21) {
            // Resolves the theme's selectableItemBackground to a resource id, or 0 if the
            // attribute is missing; the TypedArray is recycled after the id is read.
            TypedArray outValue = obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});
            int backgroundResource = outValue.getResourceId(0, 0);
            healthLogo.setBackgroundResource(backgroundResource);
            bubbleLogo.setBackgroundResource(backgroundResource);
            pedoLogo.setBackgroundResource(backgroundResource);
            duplicateLogo.setBackgroundResource(backgroundResource);
            outValue.recycle();
        } else {
            // Below API 21 the selector drawable stands in for the theme attribute.
            healthLogo.setBackgroundResource(R.drawable.image_selector);
            bubbleLogo.setBackgroundResource(R.drawable.image_selector);
            pedoLogo.setBackgroundResource(R.drawable.image_selector);
            duplicateLogo.setBackgroundResource(R.drawable.image_selector);
        }
        healthLogo.setOnClickListener(new HealthClickListener(this));
        bubbleLogo.setOnClickListener(new BubbleClickListener(this));
        pedoLogo.setOnClickListener(new PedoClickListener(this));
        duplicateLogo.setOnClickListener(new DuplicateClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean isHandled = true;
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // Home goes through onBackPressed, so it also either finishes or shows the exit
                // dialog.
                onBackPressed();
                break;
            case R.id.action_more:
                // The store scheme is tried first, with the HTTP page as the fallback on
                // ActivityNotFoundException. The flags keep the store out of this back stack and
                // open it in its own task.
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
                // Any failure here is swallowed, and the item still counts as handled.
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
}
