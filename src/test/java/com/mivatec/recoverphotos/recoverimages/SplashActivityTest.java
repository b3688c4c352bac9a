/*
 * Tests of the splash screen: its launch, its delayed panel, the exit dialog and its saved choice,
 * store links, sharing, and how remote settings set the interstitial flags. The start helper is
 * shared with the photo tests.
 */
package com.mivatec.recoverphotos.recoverimages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.mivatec.recoverphotos.recoverimages.helper.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    static SplashActivity start() {
        // Resolving the launcher intent checks that the manifest launches SplashActivity, so tests
        // start the splash the way the device would.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.mivatec.recoverphotos.recoverimages");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    @Test
    public void launcherStartsSplashWithMyApp() {
        SplashActivity splash = start();
        assertTrue(splash.getApplication() instanceof MyApp);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.topRel).getVisibility());
        // A background on logo_health shows that the splash loaded its drawables.
        assertTrue(splash.findViewById(R.id.logo_health).getBackground() != null);
    }

    @Test
    public void bottomPanelShowsAfterFourSeconds() {
        SplashActivity splash = start();
        assertEquals(View.GONE, splash.findViewById(R.id.bottomRel).getVisibility());
        // Four seconds of idle time let the posted swap run: the top panel is hidden and the
        // bottom one shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, splash.findViewById(R.id.topRel).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.bottomRel).getVisibility());
    }

    @Test
    public void backAsksBeforeLeavingUntilToldNotTo() {
        SplashActivity splash = start();
        splash.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(splash.getString(R.string.txt_title_dialog), shadowOf(dialog).getTitle());
        // Cancel only closes the dialog; the activity keeps running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(splash.isFinishing());

        splash.onBackPressed();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((CheckBox) shadowOf(dialog).getView()).setChecked(true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());

        // A new splash reads the saved choice, so back finishes it at once and no new dialog
        // appears, leaving the earlier one as the latest.
        SplashActivity again = start();
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void logoOpensItsStorePage() {
        SplashActivity splash = start();
        splash.findViewById(R.id.logo_pedo).performClick();
        // Without activity checks, the first, store-app intent counts as started.
        assertEquals("market://details?id=com.example.pedometer", shadowOf(splash).getNextStartedActivity().getDataString());

        // Where no store app answers, a browser opens the web page.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.pedometer"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        shadowOf(splash.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With activity checks on, the store intent has no handler and throws, so openStorePage
        // falls back to the web intent registered above.
        shadowOf(splash.getApplication()).checkActivities(true);
        splash.findViewById(R.id.logo_pedo).performClick();
        assertEquals(web.getData(), shadowOf(splash).getNextStartedActivity().getData());
    }

    @Test
    public void shareOpensChooser() {
        SplashActivity splash = start();
        shadowOf(splash).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text must carry the app's store id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.example.recoverphotos.recoverimages"));
    }

    @Test
    public void remoteSettingsDecideTheInterstitials() throws Exception {
        File settings = File.createTempFile("remote", ".properties");
        // Deleting the temp file leaves a path to a missing file, so the first start sees no
        // remote settings.
        settings.delete();
        System.setProperty("remoteConfig", settings.getPath());
        try {
            MyApp app = (MyApp) start().getApplication();
            // With no settings, both flags keep their false default.
            assertFalse(app.fireClass.isFirst || app.fireClass.isSecond);
            // Only FireClass keys count; Other.isSecond must not set isSecond.
            Files.write(settings.toPath(), "FireClass.isFirst=true\nFireClass.isSecond=false\nOther.isSecond=true\n".getBytes());
            start();
            // The same application object is kept across starts, so the second start's values show
            // up on app.
            assertTrue(app.fireClass.isFirst);
            assertFalse(app.fireClass.isSecond);

            FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
            // With isFirst on, FirstActivity loads the first interstitial; back uses it up, so it
            // is no longer loaded.
            assertTrue(app.interstitialFirst.isLoaded());
            first.onBackPressed();
            assertFalse(app.interstitialFirst.isLoaded());

            Robolectric.buildActivity(ImagesActivity.class).setup().get().onBackPressed();
            // With isSecond off, the second interstitial stays null even after back is pressed.
            assertNull(app.interstitialSecond);
        } finally {
            // Cleared so later tests don't read this file.
            System.clearProperty("remoteConfig");
        }
    }
}
