package com.nortalia.lockscreenapp.knocklockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.nortalia.lockscreenapp.knocklockscreen.top_best_nortalia_splash.top_best_nortalia_FirstSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /** The start: the manifest's launcher activity, under the manifest's application. */
    public static Activity launch() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(top_best_nortalia_FirstSplashActivity.class, launcher).setup().get();
    }

    @Test
    public void startShowsTheSplashAndClosesTheLoadingDialog() {
        top_best_nortalia_FirstSplashActivity splash = (top_best_nortalia_FirstSplashActivity) launch();
        assertEquals(View.VISIBLE, splash.getStartedButton.getVisibility());
        assertTrue(splash.progressDialog.isShowing());
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(splash.progressDialog.isShowing());
        assertFalse(splash.isFinishing());
    }
}
