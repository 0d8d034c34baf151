/*
 * Robolectric tests that drive top_best_LockScreenService from saved settings. Each test writes a
 * password and the lock flag, then starts the service and waits for its overlay controls to be
 * joined. It then sends system broadcasts, touches the buttons, changes the call state or advances
 * the main looper, and checks the overlay's views, the registered receivers and the scheduled
 * alarm. The overlay counts as shown while lockView has a parent. Image checks search the text
 * returned by PasswordScreensTest.loaded for the expected uri or drawable id.
 */
package com.nortalia.lockscreenapp.knocklockscreen;

import static com.nortalia.lockscreenapp.knocklockscreen.PasswordScreensTest.loaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.nortalia.lockscreenapp.knocklockscreen.tep_best_service.top_best_LockScreenService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import settings.SettingsHelper;

@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is kept so a test can destroy the same service instance that start created.
     */
    ServiceController<top_best_LockScreenService> controller;

    /** The service as the settings screen starts it, with its overlay controls joined. */
    top_best_LockScreenService start(String password) throws InterruptedException {
        SettingsHelper.setPassword(password, app);
        SettingsHelper.setLock(true, app);
        // startCommand(0, 1) delivers a start with no flags and start id 1, after create has run.
        controller = Robolectric.buildService(top_best_LockScreenService.class).create().startCommand(0, 1);
        top_best_LockScreenService service = controller.get();
        // The overlay's click listeners are attached by a post to the main looper from another
        // thread, so this loop sleeps and then drains the looper until hideArrow has a listener.
        // It gives up after 200 rounds of 5 ms, about one second.
        for (int i = 0; i < 200 && !service.hideArrow.hasOnClickListeners(); i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
        return service;
    }

    void broadcast(String action) {
        // setPackage keeps the broadcast within this app, and idling the main looper delivers it
        // before the caller's assertions run.
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();
    }

    boolean shown(top_best_LockScreenService service) {
        return service.lockView.getParent() != null;
    }

    static void touch(ImageView button) {
        // One ACTION_DOWN at time 0 and point (0,0) is enough, because ButtonAListener acts only
        // on that action.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    @Test
    public void screenOffShowsTheOverlayFromTheSettings() throws Exception {
        // bg_9 is not the default bg_3 that getWallpaper falls back to, so finding it proves the
        // saved value was used.
        SettingsHelper.saveWallpaper(SettingsHelper.drawableUri(app, R.drawable.bg_9), app);
        SettingsHelper.set24hFormat(true, app);
        top_best_LockScreenService service = start("ABCD");
        assertFalse(shown(service));
        broadcast(Intent.ACTION_SCREEN_OFF);
        assertTrue(shown(service));
        assertTrue(loaded(service.backgroundImage).contains(SettingsHelper.drawableUri(app, R.drawable.bg_9)));
        assertEquals("HH:mm", service.clock.getFormat24Hour().toString());
        assertTrue(loaded(service.buttonA).contains(SettingsHelper.getButtonAUri(app)));
        assertEquals(View.VISIBLE, service.checkPassLayout.getVisibility());
    }

    @Test
    public void hiddenGridBlanksTheButtonsAndTwelveHourClock() throws Exception {
        SettingsHelper.setShowGrid(false, app);
        top_best_LockScreenService service = start("ABCD");
        broadcast(Intent.ACTION_SCREEN_OFF);
        assertEquals("h:mm", service.clock.getFormat12Hour().toString());
        // The "model=id," form with its trailing comma matches the id exactly. For example,
        // "model=123," does not occur inside "model=1234,".
        assertTrue(loaded(service.buttonD).contains("model=" + R.drawable.bg_transparent + ","));
        assertEquals(View.GONE, service.hideArrow.getVisibility());
        // Four knocks of A make a full entry that is wrong against ABCD. While it is judged,
        // button A shows its image even though the grid is hidden.
        for (int i = 0; i < 4; i++) touch(service.buttonA);
        assertTrue(loaded(service.buttonA).contains(SettingsHelper.getButtonAUri(app)));
        // One second later the reset runs, and because the grid is hidden it blanks the buttons
        // back to bg_transparent.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(loaded(service.buttonA).contains("model=" + R.drawable.bg_transparent + ","));
    }

    @Test
    public void knocksUnlockOnTheSavedPasswordAndResetAfterAWrongOne() throws Exception {
        top_best_LockScreenService service = start("ABCD");
        broadcast(Intent.ACTION_SCREEN_OFF);
        // ABCC differs from ABCD only at the fourth knock, and that knock brings the message, the
        // shake animation, the vibration and the hidden arrow checked below.
        touch(service.buttonA);
        touch(service.buttonB);
        touch(service.buttonC);
        touch(service.buttonC);
        assertTrue(shown(service));
        assertEquals(app.getString(R.string.wrong_password), service.notificationText.getText().toString());
        assertSame(service.wrongPasswordAnimation, service.lockLayout.getAnimation());
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertEquals(View.GONE, service.hideArrow.getVisibility());
        // Advancing one second runs the reset. The unlock by ABCD afterwards also shows that the
        // wrong entry no longer counts toward the next one.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("", service.notificationText.getText().toString());
        assertEquals(View.VISIBLE, service.hideArrow.getVisibility());
        touch(service.buttonA);
        touch(service.buttonB);
        touch(service.buttonC);
        touch(service.buttonD);
        assertFalse(shown(service));
    }

    @Test
    public void downArrowHidesTheGridAndThePanelBringsItBack() throws Exception {
        top_best_LockScreenService service = start("ABCD");
        broadcast(Intent.ACTION_SCREEN_OFF);
        // performClick runs the listener that start waited to see attached to the down arrow.
        service.hideArrow.performClick();
        assertEquals(View.GONE, service.checkPassLayout.getVisibility());
        assertEquals(View.VISIBLE, service.showCheckPassLayout.getVisibility());
        service.showCheckPassLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(View.VISIBLE, service.checkPassLayout.getVisibility());
        assertEquals(View.GONE, service.showCheckPassLayout.getVisibility());
    }

    @Test
    public void callsHideTheLockAndIdleShowsItAgain() throws Exception {
        top_best_LockScreenService service = start("ABCD");
        broadcast(Intent.ACTION_SCREEN_OFF);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        ShadowLooper.idleMainLooper();
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "");
        ShadowLooper.idleMainLooper();
        assertFalse(shown(service));
        // One listener, however many phone-state broadcasts: one call-on a ring.
        assertEquals(1, shadowOf(app).getBroadcastIntents().stream().filter(i -> "ACTION_CALL_ON".equals(i.getAction())).count());
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, "");
        ShadowLooper.idleMainLooper();
        assertTrue(shown(service));
        // A second ring, this time with a number, and a return to idle leave the overlay shown
        // again, so hiding and showing around calls can repeat.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        ShadowLooper.idleMainLooper();
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, "");
        ShadowLooper.idleMainLooper();
        assertTrue(shown(service));
    }

    @Test
    public void bootDisablesTheSystemKeyguard() {
        // The service is not started in this test; only the boot broadcast is sent before the
        // keyguard is checked.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        assertFalse(shadowOf(keyguard.newKeyguardLock("test")).isEnabled());
    }

    @Test
    public void removedTaskSchedulesARestartAndDestroyUnregisters() throws Exception {
        top_best_LockScreenService service = start("ABCD");
        // This is read before onTaskRemoved because Robolectric's clock does not advance on its
        // own here. If now is 5000, the alarm must fire at 5100.
        long now = SystemClock.elapsedRealtime();
        service.onTaskRemoved(new Intent());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME, alarm.getType());
        assertEquals(now + 100, alarm.getTriggerAtMs());
        // The alarm's PendingIntent must start this service class itself, and as a service intent
        // rather than an activity or broadcast.
        assertEquals(top_best_LockScreenService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertTrue(shadowOf(alarm.operation).isServiceIntent());
        // Counting receivers before and after destroy shows that destroy unregisters exactly one
        // of them.
        int before = shadowOf(app).getRegisteredReceivers().size();
        controller.destroy();
        assertEquals(before - 1, shadowOf(app).getRegisteredReceivers().size());
    }
}
