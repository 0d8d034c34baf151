/*
 * Shows a full-screen PIN lock as a window overlay and takes it down on a correct entry or a
 * ringing call. onCreate inflates the layout, loads the animations and view references, then
 * starts LockInitThread. onStartCommand registers a receiver: screen off and call off call
 * showLock, and call on removes the overlay. showLock reads the saved password and display
 * settings, refreshes the button images and wallpaper, adds the view, and attaches a touch
 * listener to each of the four buttons. onKeyPressed handles each key by building the entered PIN
 * in shared fields, unlocking on a match, and on a full wrong entry vibrating, animating and
 * posting ResetRunnable.
 */
package com.nortalia.lockscreenapp.knocklockscreen.tep_best_service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nortalia.lockscreenapp.knocklockscreen.R;

import settings.SettingsHelper;

import com.bumptech.glide.Glide;

import lockscreen.ButtonAListener;
import lockscreen.ButtonBListener;
import lockscreen.ButtonCListener;
import lockscreen.ButtonDListener;
import lockscreen.LockInitThread;
import lockscreen.ResetRunnable;

public class top_best_LockScreenService extends Service {
    /**
     * Keys typed so far. It is reset to empty by showLock and after each full wrong entry.
     */
    public String enteredPin;
    /**
     * Saved PIN read by showLock. passwordLength caches its length and caps how many keys
     * onKeyPressed accepts.
     */
    public String password;
    public View lockView;
    public LayoutInflater layoutInflater;
    public WindowManager windowManager;
    public RelativeLayout checkPassLayout;
    public RelativeLayout showCheckPassLayout;
    public Context context;
    public ImageView buttonA, buttonB, buttonC, buttonD, backgroundImage;
    public ImageView showArrow, hideArrow;
    public TextView showLockText, notificationText;
    public TextClock clock;
    /**
     * Full-screen, translucent application overlay that does not take key focus.
     */
    public WindowManager.LayoutParams windowParams;
    /**
     * Created in showLock, so onKeyPressed needs showLock to have run before its wrong-entry reset
     * can be posted.
     */
    public Handler handler;
    public Animation fadeInAnimation,
            slideAnimation,
            wrongPasswordAnimation,
            clickAnimation,
            hideButtonAnimation;
    public boolean keyPressed;
    /**
     * When false, the buttons show transparent images until a wrong entry loads the real ones.
     */
    public boolean showGrid;
    public int passwordLength;
    public boolean use24HourFormat;
    public LinearLayout lockLayout;
    /**
     * URI strings from SettingsHelper, read again on every loadButtonImages call.
     */
    public String buttonUrlA, buttonUrlB, buttonUrlC, buttonUrlD;
    /**
     * Receiver from the latest onStartCommand. onDestroy unregisters it.
     */
    public BroadcastReceiver screenReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients cannot bind. The service is driven by start commands.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // This base context is used for inflating, preferences, system services and Glide loads
        // throughout the service.
        context = getBaseContext();

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        layoutInflater = LayoutInflater.from(context);

        // Inflated with no parent because the window manager attaches it as a window of its own in
        // showLock.
        lockView = layoutInflater.inflate(R.layout.top_best_activity_lock_screen, null);

        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        windowParams = new WindowManager.LayoutParams
                (WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT);

        //Animations
        fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_alpha_strans);
        slideAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_trans);
        AnimationUtils.loadAnimation(context, R.anim.anim_show_lock);
        wrongPasswordAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_wrong_password);
        clickAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_click);
        AnimationUtils.loadAnimation(context, R.anim.amin_hide_lock);
        hideButtonAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_btn_hide_lock);

        //Views
        showCheckPassLayout = lockView.findViewById(R.id.layout_show_check_pass);
        checkPassLayout = lockView.findViewById(R.id.layout_check_pass);
        lockLayout = lockView.findViewById(R.id.layout_lock);
        RelativeLayout mainLayout = lockView.findViewById(R.id.layout_parent);
        backgroundImage = lockView.findViewById(R.id.image_background);
        buttonA = lockView.findViewById(R.id.btn_a);
        buttonB = lockView.findViewById(R.id.btn_b);
        buttonC = lockView.findViewById(R.id.btn_c);
        buttonD = lockView.findViewById(R.id.btn_d);
        showArrow = lockView.findViewById(R.id.img_up_to_show_lock);
        hideArrow = lockView.findViewById(R.id.img_down_to_hide_lock);
        showLockText = lockView.findViewById(R.id.tv_up_to_show_lock);
        clock = lockView.findViewById(R.id.tv_time);
        notificationText = lockView.findViewById(R.id.tv_notification);

        // The immersive flags hide the status and navigation bars while the overlay is up and let
        // the layout extend under them.
        lockView.setSystemUiVisibility( View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN );

        // Started after every view and animation field above has been assigned, and it receives
        // the whole service.
        LockInitThread initThread = new LockInitThread(this);
        initThread.start();
    }

    // Prepares the lock overlay from the saved settings and adds it to the window
    public static void showLock(top_best_LockScreenService service) {
        // If reading the password throws, the catch removes the overlay view and passwordLength
        // keeps its earlier value.
        try {
            service.password = SettingsHelper.getPassword(service);
            service.passwordLength = service.password.length();
        } catch (Exception e) {
            service.windowManager.removeView(service.lockView);
        }

        // Every showing starts with an empty PIN and no key pressed.
        service.enteredPin = "";
        service.keyPressed = false;
        // Both flags come from the "KnockLock" preferences in private mode. By default the grid is
        // shown and the clock uses 12-hour format.
        service.showGrid = service.context.getSharedPreferences("KnockLock", Context.MODE_PRIVATE).getBoolean("isShowGrid", true);
        service.use24HourFormat = service.context.getSharedPreferences("KnockLock", Context.MODE_PRIVATE).getBoolean("is24hFormat", false);
        // Example at 21:05: the pattern HH:mm shows 21:05, while h:mm shows 9:05.
        if (service.use24HourFormat) {
            service.clock.setFormat24Hour("HH:mm");
            service.clock.setFormat12Hour(null);
        } else {
            service.clock.setFormat12Hour("h:mm");
            service.clock.setFormat24Hour(null);
        }

        if (service.showGrid) {
            // Called on every showing, so button images changed in settings appear at the next
            // lock.
            service.loadButtonImages();
        } else {
            // Besides blanking the buttons, this also hides hideArrow.
            service.clearButtonImages();
        }

        service.checkPassLayout.setVisibility(View.VISIBLE);
        service.showCheckPassLayout.setVisibility(View.GONE);
        service.showArrow.startAnimation(service.fadeInAnimation);
        service.showLockText.startAnimation(service.slideAnimation);
        // Glide loads the saved wallpaper again on each showing.
        Glide.with(service)
                .load(SettingsHelper.getWallpaper(service))
                .into(service.backgroundImage);

        try {
            // WindowManager.addView throws if the view is already attached, for example on a
            // second screen-off while locked. The error is only logged, and the listeners below
            // are still reattached.
            service.windowManager.addView(service.lockView, service.windowParams);
        } catch (Exception e) {
            Log.e("Not add", e.toString());
        }

        // The listeners are replaced on every showing, and each one holds the service.
        service.buttonA.setOnTouchListener(new ButtonAListener(service));
        service.buttonB.setOnTouchListener(new ButtonBListener(service));
        service.buttonC.setOnTouchListener(new ButtonCListener(service));
        service.buttonD.setOnTouchListener(new ButtonDListener(service));
        // The Handler binds to the calling thread's looper. When showLock runs from the screen
        // receiver, that thread is the main thread, so ResetRunnable runs there.
        service.handler = new Handler();
    }

    // Appends a key to the entered PIN; unlocks on a match, resets on a full wrong entry
    public static void onKeyPressed(final top_best_LockScreenService service, String key, ImageView button) {
        service.keyPressed = true;
        // Keys beyond passwordLength are ignored and get no click animation.
        if (service.enteredPin.length() < service.passwordLength && service.keyPressed) {
            service.enteredPin += key;
            button.startAnimation(service.clickAnimation);
        }
        // The match is checked after every key. For example, PIN 1234 unlocks on the fourth key.
        // enteredPin keeps its value until the next showLock clears it.
        if (service.password.equals(service.enteredPin)) {
            service.windowManager.removeView(service.lockView);
        } else if (service.enteredPin.length() >= service.passwordLength) {
            // A hidden grid becomes visible after a wrong entry.
            if (!service.showGrid) {
                service.loadButtonImages();
            }
            service.enteredPin = "";
            ((Vibrator) service.context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(600);
            service.hideArrow.clearAnimation();
            service.hideArrow.setVisibility(View.GONE);
            service.notificationText.setText(service.getResources().getString(R.string.wrong_password));
            service.lockLayout.startAnimation(service.wrongPasswordAnimation);
            // ResetRunnable runs one second after the shake animation starts, using the handler
            // that showLock created.
            service.handler.postDelayed(new ResetRunnable(service), 1000L);
        }
    }

    /**
     * Reads the four saved button URIs and loads each one into its button with Glide. Uri.parse
     * throws on a null string, so each setting must hold a value.
     */
    public final void loadButtonImages() {
        buttonUrlA = SettingsHelper.getButtonAUri(context);
        buttonUrlB = SettingsHelper.getButtonBUri(context);
        buttonUrlC = SettingsHelper.getButtonCUri(context);
        buttonUrlD = SettingsHelper.getButtonDUri(context);
        Glide.with(context).load(Uri.parse(buttonUrlA)).into(buttonA);
        Glide.with(context).load(Uri.parse(buttonUrlB)).into(buttonB);
        Glide.with(context).load(Uri.parse(buttonUrlC)).into(buttonC);
        Glide.with(context).load(Uri.parse(buttonUrlD)).into(buttonD);
    }

    /**
     * Puts the transparent drawable on all four buttons and hides the hide arrow. showLock calls
     * this when the grid is off.
     */
    public final void clearButtonImages() {
        hideArrow.setVisibility(View.GONE);
        Glide.with(context).load(R.drawable.bg_transparent).into(buttonA);
        Glide.with(context).load(R.drawable.bg_transparent).into(buttonB);
        Glide.with(context).load(R.drawable.bg_transparent).into(buttonC);
        Glide.with(context).load(R.drawable.bg_transparent).into(buttonD);
    }

    @Override
    public void onDestroy() {
        // Only the receiver from the latest onStartCommand is held and registered.
        context.unregisterReceiver(screenReceiver);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        IntentFilter screenStateFilter = new IntentFilter();
        // Screen off is a system broadcast. The two call actions come from the phone-state
        // receiver with this package set.
        screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenStateFilter.addAction("ACTION_CALL_ON");
        screenStateFilter.addAction("ACTION_CALL_OFF");
        // A repeated start replaces the receiver of the one before.
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }
        // Every exception thrown inside onReceive is caught and ignored. This includes removeView
        // on a view that is not attached and a null action in the switch.
        screenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    switch (intent.getAction()) {
                        case Intent.ACTION_SCREEN_OFF:
                            top_best_LockScreenService.showLock(top_best_LockScreenService.this);
                            break;

                        case "ACTION_CALL_ON":
                            // A ringing call removes the overlay. ACTION_CALL_OFF shows it again
                            // through showLock when the call goes idle.
                            windowManager.removeView(lockView);
                            break;

                        case "ACTION_CALL_OFF":
                            top_best_LockScreenService.showLock(top_best_LockScreenService.this);
                            break;
                    }
                } catch (Exception e) {
                }
            }
        };
        // RECEIVER_NOT_EXPORTED accepts only system broadcasts and broadcasts from this app, which
        // covers all three actions.
        ContextCompat.registerReceiver(this, screenReceiver, screenStateFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // With START_NOT_STICKY the system does not recreate the service after killing it.
        // onTaskRemoved schedules a restart when the task is removed.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // When the app's task is removed, a one-shot alarm starts this service again about 100 ms
        // later, using an explicit intent to this class.
        Intent restartIntent = new Intent(getApplicationContext(), this.getClass());
        restartIntent.setPackage(getPackageName());

        AlarmManager alarmService = (AlarmManager) getApplicationContext().getSystemService(ALARM_SERVICE);
        // Request code 1 with FLAG_ONE_SHOT means this pending intent can be sent only once.
        PendingIntent alarmIntent = PendingIntent.getService(getApplicationContext(), 1, restartIntent, PendingIntent.FLAG_ONE_SHOT);

        // ELAPSED_REALTIME does not wake the device, so while the device sleeps the restart waits
        // until it wakes.
        alarmService.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 100, alarmIntent);
    }
}
