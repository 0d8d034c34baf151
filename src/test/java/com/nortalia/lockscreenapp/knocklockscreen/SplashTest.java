/*
 * Tests the app's first screen, the exit screen and the privacy web screen. launch resolves the
 * package's launch intent, asserts it names the splash and builds the splash from it, and
 * SettingsScreenTest reuses it to begin as a user does. Each button click queues an intent that
 * next pops, so checks can follow one another on the same splash. checkActivities(true) makes an
 * intent with no matching activity fail, which drives the "Network Not Available" and no-mail-app
 * paths.
 */
package com.nortalia.lockscreenapp.knocklockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebViewClient;

import com.nortalia.lockscreenapp.knocklockscreen.tep_best_activities.top_best_MainActivity;
import com.nortalia.lockscreenapp.knocklockscreen.top_best_nortalia_splash.top_best_exit_activity;
import com.nortalia.lockscreenapp.knocklockscreen.top_best_nortalia_splash.top_best_nortalia_FirstSplashActivity;
import com.nortalia.lockscreenapp.knocklockscreen.top_best_nortalia_splash.top_best_nortalia_WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /** The start: the manifest's launcher activity, under the manifest's application. */
    static top_best_nortalia_FirstSplashActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher activity as declared in the manifest; a missing launcher gives null and
        // fails the next line.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(top_best_nortalia_FirstSplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(top_best_nortalia_FirstSplashActivity.class, launcher).setup().get();
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsTheSplashAndClosesTheLoadingDialog() {
        top_best_nortalia_FirstSplashActivity splash = launch();
        // All four buttons must be visible right after setup.
        assertTrue(splash.getStartedButton.isShown() && splash.privacyButton.isShown()
                && splash.shareButton.isShown() && splash.rateAppButton.isShown());
        // The ads answered no fill: nothing in the container, the splash carries on.
        assertEquals(0, splash.adContainer.getChildCount());
        assertTrue(splash.progressDialog.isShowing());
        // Advancing the main looper six seconds lets the delayed dismissal run; the splash itself
        // stays open.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertFalse(splash.progressDialog.isShowing());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void buttonsOpenSettingsPrivacyShareAndRate() {
        top_best_nortalia_FirstSplashActivity splash = launch();
        splash.getStartedButton.performClick();
        assertEquals(top_best_MainActivity.class.getName(), next(splash).getComponent().getClassName());
        splash.privacyButton.performClick();
        assertEquals(top_best_nortalia_WebActivity.class.getName(), next(splash).getComponent().getClassName());
        splash.shareButton.performClick();
        // Share wraps an ACTION_SEND in a chooser. Its text ends with the store details link for
        // this package.
        Intent chooser = next(splash);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + splash.getPackageName()));
        splash.rateAppButton.performClick();
        // Rate opens the store's market URI for this package.
        assertEquals(Uri.parse("market://details?id=" + splash.getPackageName()), next(splash).getData());
    }

    @Test
    public void rateWithNoStoreAppSaysTheNetworkIsMissing() {
        // From here, starting an activity no app handles throws ActivityNotFoundException, which
        // the rate button turns into a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        top_best_nortalia_FirstSplashActivity splash = launch();
        splash.rateAppButton.performClick();
        assertEquals("Network Not Available", ShadowToast.getTextOfLatestToast());
        // Cleared so the exit screen's toast is checked alone.
        ShadowToast.reset();
        top_best_exit_activity exit = Robolectric.buildActivity(top_best_exit_activity.class).setup().get();
        exit.rateButton.performClick();
        assertEquals("Network Not Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyScreenShowsThePolicyUnderItsToolbar() {
        top_best_nortalia_WebActivity web = Robolectric.buildActivity(top_best_nortalia_WebActivity.class).setup().get();
        assertEquals("Privacy Policy", web.getSupportActionBar().getTitle());
        // The toolbar shows an up arrow, which the home item below uses to close the screen.
        assertTrue((web.getSupportActionBar().getDisplayOptions() & androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals("https://apps.example/privacy-policy", shadowOf(web.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(web.webView).getWebViewClient();
        // Web links load inside the WebView; a mailto link is handed to an ACTION_VIEW intent
        // instead.
        assertFalse(client.shouldOverrideUrlLoading(web.webView, "https://apps.example/terms"));
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "mailto:privacy@apps.example"));
        Intent out = next(web);
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals(Uri.parse("mailto:privacy@apps.example"), out.getData());
        shadowOf(web.getApplication()).checkActivities(true); // no mail app
        // With no mail app the mailto link is still consumed, without a crash.
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "mailto:privacy@apps.example"));
        // A load error is shown as a toast of its description.
        client.onReceivedError(web.webView, -2, "net::ERR_NAME_NOT_RESOLVED", "https://apps.example/");
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
        web.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(web.isFinishing());
    }

    @Test
    public void backOpensTheExitScreenWhoseButtonsCloseIt() {
        top_best_nortalia_FirstSplashActivity splash = launch();
        // Back opens the exit screen and leaves the splash open beneath it.
        splash.onBackPressed();
        assertEquals(top_best_exit_activity.class.getName(), next(splash).getComponent().getClassName());
        assertFalse(splash.isFinishing());
        top_best_exit_activity exit = Robolectric.buildActivity(top_best_exit_activity.class).setup().get();
        // Both No and Exit finish the exit screen.
        exit.noButton.performClick();
        assertTrue(exit.isFinishing());
        exit = Robolectric.buildActivity(top_best_exit_activity.class).setup().get();
        exit.exitButton.performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void permissionAnswers() {
        String write = Manifest.permission.WRITE_EXTERNAL_STORAGE, read = Manifest.permission.READ_EXTERNAL_STORAGE;
        top_best_nortalia_FirstSplashActivity splash = launch();
        // Code 124 with both storage permissions granted lets the splash carry on.
        splash.onRequestPermissionsResult(124, new String[]{write, read}, new int[]{0, 0});
        assertFalse(splash.isFinishing());
        // Empty result arrays for code 1001 must not crash.
        splash.onRequestPermissionsResult(1001, new String[0], new int[0]);
        splash.onRequestPermissionsResult(1001, new String[]{read}, new int[]{-1});
        assertNull(shadowOf(splash).getLastRequestedPermission()); // denied for good
        // Once a rationale is due, a denial re-asks with code 1001 for the read permission.
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(read, true);
        splash.onRequestPermissionsResult(1001, new String[]{read}, new int[]{-1});
        assertEquals(1001, shadowOf(splash).getLastRequestedPermission().requestCode);
        assertEquals(read, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        // Denying write under code 124 toasts and finishes the splash.
        splash.onRequestPermissionsResult(124, new String[]{write}, new int[]{-1});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("My globale_App cannot run without Storage Permissions."));
        assertTrue(splash.isFinishing());
    }
}
