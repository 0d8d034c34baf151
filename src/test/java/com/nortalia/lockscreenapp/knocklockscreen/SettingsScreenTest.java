/*
 * Tests the main settings screen, reached first through the splash's Get started as a user reaches
 * it. Each test then maps switches, buttons, permission answers and the review flow onto the
 * "KnockLock" preferences, a started or stopped lock service, or a started activity. next pops the
 * newest started activity, so each call sees only what was started since the last. answer replays
 * the system's reply to the permission request made on open.
 */
package com.nortalia.lockscreenapp.knocklockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;

import com.google.android.play.core.review.testing.FakeReviewManager;
import com.nortalia.lockscreenapp.knocklockscreen.tep_best_activities.*;
import com.nortalia.lockscreenapp.knocklockscreen.tep_best_service.top_best_LockScreenService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import settings.SettingsHelper;
import utils.ReviewCompleteListener;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The preference file behind the isLock, is24hFormat and isShowGrid keys checked below.
     */
    final SharedPreferences prefs = app.getSharedPreferences("KnockLock", 0);

    top_best_MainActivity open() {
        // As the app joins it: the splash's Get started.
        SplashTest.launch().getStartedButton.performClick();
        // A fresh main screen is built; the intent the splash started is not used.
        return Robolectric.buildActivity(top_best_MainActivity.class).setup().get();
    }

    static String next(android.app.Activity a) {
        // Throws if nothing was started, since the popped intent is null.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void opensWithTheSavedSwitchesAndStartsTheLockedService() {
        // Written before open so the screen reads them while it is created.
        prefs.edit().putBoolean("isLock", true).putBoolean("is24hFormat", true).apply();
        top_best_MainActivity main = open();
        assertFalse(main.switchLock.isChecked()); // a set flag with no password reads off
        assertTrue(main.switch24h.isChecked());
        // The grid switch reads on with no isShowGrid key saved.
        assertTrue(main.switchKnockGrid.isChecked());
        assertNull(shadowOf(app).getNextStartedService());
        SettingsHelper.setPassword("ABCD", app);
        // With a password saved, the same isLock flag turns the switch on and starts the service.
        main = open();
        assertTrue(main.switchLock.isChecked());
        assertEquals(top_best_LockScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    /** Answers the pending request as the system does, which first closes that request. */
    static void answer(top_best_MainActivity main, int[] results) {
        // While the platform field is true, Activity ignores another requestPermissions call, so a
        // re-ask made by the handler would not be recorded.
        ReflectionHelpers.setField(main, "mHasCurrentPermissionsRequest", false);
        // Code 1 is the code the screen used on open.
        main.onRequestPermissionsResult(1, top_best_MainActivity.permissions, results);
    }

    @Test
    public void asksForMissingPermissionsAndForDrawingOverApps() {
        top_best_MainActivity main = open();
        ShadowActivity.PermissionsRequest first = shadowOf(main).getLastRequestedPermission();
        assertEquals(1, first.requestCode);
        // On open the screen asks, with code 1, for three permissions at once.
        assertEquals(3, first.requestedPermissions.length);
        answer(main, new int[]{-1, -1, -1});
        // Denied for good: no new prompt.
        assertSame(first, shadowOf(main).getLastRequestedPermission());
        // Drains whatever the denial started for result, so later checks see only their own.
        shadowOf(main).getNextStartedActivityForResult();
        // Once a rationale is due for one permission, a denial brings a new request.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        answer(main, new int[]{-1, -1, -1});
        assertNotSame(first, shadowOf(main).getLastRequestedPermission());
        shadowOf(main).getNextStartedActivityForResult();
        shadowOf(app).grantPermissions(top_best_MainActivity.permissions);
        ShadowActivity.PermissionsRequest second = shadowOf(main).getLastRequestedPermission();
        // With everything granted, no new request is made, and the overlay settings screen opens
        // with code 101 for this package.
        answer(main, new int[]{0, 0, 0});
        assertSame(second, shadowOf(main).getLastRequestedPermission());
        ShadowActivity.IntentForResult overlay = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(101, overlay.requestCode);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());
        assertEquals(Uri.parse("package:" + main.getPackageName()), overlay.intent.getData());
    }

    @Test
    public void reviewRequestFailsWithoutPlayStoreAndLaunchesOnSuccess() {
        top_best_MainActivity main = open();
        // Running the looper completes the review request made on open. Without the store it
        // reaches the failure listener, which logs under that tag and leaves the screen open.
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowLog.getLogsForTag("ReviewFailureListener").size() > 0);
        assertFalse(main.isFinishing());
        final android.app.Activity[] launched = new android.app.Activity[1];
        // The fake manager's request succeeds; this subclass records which activity the flow was
        // launched on.
        FakeReviewManager manager = new FakeReviewManager(app) {
            @Override
            public com.google.android.gms.tasks.Task<Void> launchReviewFlow(android.app.Activity activity, com.google.android.play.core.review.ReviewInfo info) {
                launched[0] = activity;
                return super.launchReviewFlow(activity, info);
            }
        };
        // On success, ReviewCompleteListener is expected to launch the flow on the main screen.
        manager.requestReviewFlow().addOnCompleteListener(new ReviewCompleteListener(manager, main));
        ShadowLooper.idleMainLooper();
        assertEquals(main, launched[0]);
    }

    @Test
    public void lockSwitchAsksForAPasswordThenStartsAndStopsTheService() {
        top_best_MainActivity main = open();
        // With no password, turning the lock on opens the new-password screen instead of starting
        // the service.
        main.switchLock.performClick();
        assertEquals(top_best_NewPasswordActivity.class.getName(), next(main));
        SettingsHelper.setPassword("ABCD", app);
        // The click above left the switch on, so it is turned back off before the next click turns
        // it on.
        main.switchLock.setChecked(false);
        main.switchLock.performClick();
        assertEquals(top_best_LockScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(prefs.getBoolean("isLock", false));
        // Turning the lock off stops the service, clears isLock and empties the stored password.
        main.switchLock.performClick();
        assertEquals(top_best_LockScreenService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(prefs.getBoolean("isLock", true));
        assertEquals("", SettingsHelper.getPassword(app));
    }

    @Test
    public void clockAndGridSwitchesSaveTheirState() {
        top_best_MainActivity main = open();
        main.switch24h.performClick();
        main.switchKnockGrid.performClick();
        // The defaults are the opposite of the expected values, so each assert passes only if the
        // click wrote its key.
        assertTrue(prefs.getBoolean("is24hFormat", false));
        assertFalse(prefs.getBoolean("isShowGrid", true));
    }

    @Test
    public void changePasswordNeedsTheLockAndChecksTheOldPassword() {
        top_best_MainActivity main = open();
        // With the lock off, change-password only asks for the lock to be turned on.
        main.btnChangePass.performClick();
        assertEquals(app.getString(R.string.please_turn_on_lock), ShadowToast.getTextOfLatestToast());
        main.switchLock.setChecked(true);
        main.btnChangePass.performClick();
        // With the lock on but no password it opens the new-password screen. With one saved, it
        // checks the old password first.
        assertEquals(top_best_NewPasswordActivity.class.getName(), next(main));
        SettingsHelper.setPassword("ABCD", app);
        main.btnChangePass.performClick();
        assertEquals(top_best_CheckOldPasswordActivity.class.getName(), next(main));
    }

    @Test
    public void wallpaperAndThemeButtonsOpenTheirScreens() {
        top_best_MainActivity main = open();
        // Each button starts its own screen, popped in turn by next.
        main.btnChangeWallpaper.performClick();
        assertEquals(top_best_ChangeWallpaperActivity.class.getName(), next(main));
        main.btnChangeTheme.performClick();
        assertEquals(top_best_ChangeThemeActivity.class.getName(), next(main));
    }
}
