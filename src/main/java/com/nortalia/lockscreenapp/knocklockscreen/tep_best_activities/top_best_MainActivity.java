/*
 * Settings home screen of the knock lock. It offers switches for the lock, the 24-hour clock and
 * the knock grid, plus buttons for wallpaper, theme and password, and it starts or stops
 * top_best_LockScreenService to match the lock switch. onCreate starts a Play in-app review
 * request, asks for storage and phone-state permissions, and loads a banner ad and an interstitial
 * ad behind a loading dialog. It then restores the switches from the KnockLock preferences before
 * registering onClick on each control. onClick sends each control to another activity, to
 * SettingsHelper or to toggleLock, and onRequestPermissionsResult follows the permission request
 * with the overlay-permission screen.
 */
package com.nortalia.lockscreenapp.knocklockscreen.tep_best_activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.nortalia.lockscreenapp.knocklockscreen.R;
import com.nortalia.lockscreenapp.knocklockscreen.tep_best_service.top_best_LockScreenService;

import androidx.appcompat.app.AppCompatActivity;

import listeners.MainInterstitialAdListener;
import listeners.ReviewFailureListener;

import settings.SettingsHelper;

import utils.PermissionUtils;
import utils.ReviewCompleteListener;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class top_best_MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Requested together under request code 1; onRequestPermissionsResult checks this same array
     * again.
     */
    public static final String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};

    public ImageView btnChangeWallpaper, btnChangeTheme, btnChangePass;
    public ToggleButton switchLock, switch24h, switchKnockGrid;
    /**
     * Read once in onCreate from the KnockLock preferences and used only to set the initial switch
     * states.
     */
    public Boolean isLock, is24hFormat;
    public Boolean showGrid;
    public InterstitialAd interstitialAd;
    public AdView bannerAdView;
    public LinearLayout adContainer;

    public ProgressDialog loadingDialog;

    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.top_best_activity_main);
        activity = top_best_MainActivity.this;

        // If no application context is returned, the activity itself serves as the Context for the
        // review manager.
        Context context = getApplicationContext();
        if (context == null) {
            context = this;
        }
        // Request the Play in-app review flow
        ReviewManager manager = ReviewManagerFactory.create(context);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        // ReviewCompleteListener and ReviewFailureListener handle completion and failure; the
        // failure listener runs on the main thread.
        request.addOnCompleteListener(new ReviewCompleteListener(manager, this));
        request.addOnFailureListener(TaskExecutors.MAIN_THREAD, new ReviewFailureListener());

        // The request is made only when PermissionUtils.checkPermissions reports anything other
        // than PERMISSION_GRANTED; the answer arrives in onRequestPermissionsResult with code 1.
        if (PermissionUtils.checkPermissions(permissions, this) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(permissions, 1);
        }

        adContainer = findViewById(R.id.native_ad_container);
        bannerAdView = new AdView(this, getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        bannerAdView.loadAd();
        adContainer.addView(bannerAdView);

        // Neither a touch outside nor the back key can cancel the dialog, so it stays up until the
        // handler below dismisses it after 6000 ms or onDestroy cancels it.
        loadingDialog = new ProgressDialog(this,R.style.FbAdDialogStyle);
        loadingDialog.setMessage("Loading Ads..");
        loadingDialog.show();
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        int time = 6000;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                loadingDialog.dismiss();
            }
        }, time);

        interstitialAd = new InterstitialAd(this, getString(R.string.splashfbint));
        // The interstitial is loaded with a MainInterstitialAdListener that receives this
        // activity.
        InterstitialAdListener interstitialAdListener = new MainInterstitialAdListener(top_best_MainActivity.this);
        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build();
        interstitialAd.loadAd(loadAdConfig);

        RelativeLayout adsLayout = findViewById(R.id.layout_ads);

        btnChangeWallpaper = findViewById(R.id.btn_change_wallpaper);
        btnChangeTheme = findViewById(R.id.btn_change_theme);
        btnChangePass = findViewById(R.id.btn_change_pass);
        switchLock = findViewById(R.id.sw_on_of);
        switch24h = findViewById(R.id.sw_24h);
        switchKnockGrid = findViewById(R.id.sw_knock_grid);

        isLock = getSharedPreferences("KnockLock", Context.MODE_PRIVATE).getBoolean("isLock", false);
        is24hFormat = getSharedPreferences("KnockLock", MODE_PRIVATE).getBoolean("is24hFormat", false);
        // When nothing is stored, the grid defaults to shown, while the lock and the 24-hour
        // format default to off.
        showGrid = getSharedPreferences("KnockLock", MODE_PRIVATE).getBoolean("isShowGrid", true);

        String savedPassword = SettingsHelper.getPassword(this);
        // The lock switch shows on only when the lock flag is set and a non-empty password exists,
        // so a stored flag with no password appears off.
        if (isLock && !savedPassword.equals("")){
            switchLock.setChecked(true);
        } else switchLock.setChecked(false);

        if (is24hFormat) switch24h.setChecked(true);
        else switch24h.setChecked(false);

        if (showGrid) switchKnockGrid.setChecked(true);
        else switchKnockGrid.setChecked(false);

        btnChangeWallpaper.setOnClickListener(this);
        btnChangeTheme.setOnClickListener(this);
        btnChangePass.setOnClickListener(this);
        switchLock.setOnClickListener(this);
        switch24h.setOnClickListener(this);
        switchKnockGrid.setOnClickListener(this);

        // Starting the service on every launch while the switch shows on keeps the lock running,
        // and the lock flag is written again through SettingsHelper.
        if (switchLock.isChecked()) {
            startService(new Intent(this, top_best_LockScreenService.class));
            SettingsHelper.setLock(true, this);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        try {
            // An exception from any branch is caught below and reported with the have_error toast.
            switch (v.getId()) {
                case R.id.btn_change_wallpaper:
                    Intent intent = new Intent(this, top_best_ChangeWallpaperActivity.class);
                    startActivity(intent);
                    break;
                case R.id.btn_change_theme:
                    Intent intent1 = new Intent();
                    intent1.setClass(this,top_best_ChangeThemeActivity.class);
                    startActivity(intent1);
                    break;
                case R.id.sw_on_of:
                    toggleLock();
                    break;
                case R.id.sw_24h:
                    SettingsHelper.set24hFormat(switch24h.isChecked(), this);
                    break;
                case R.id.btn_change_pass:
                    // The password can be changed only while the lock is on. With no stored
                    // password the user goes straight to creating one; otherwise the old one is
                    // checked first.
                    if (!switchLock.isChecked()) {
                        Toast.makeText(this, R.string.please_turn_on_lock, Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent2;
                        if (SettingsHelper.getPassword(this).equals("")) {
                            intent2 = new Intent(this, top_best_NewPasswordActivity.class);
                        } else {
                            intent2 = new Intent(this, top_best_CheckOldPasswordActivity.class);
                        }
                        startActivity(intent2);
                    }
                    break;
                case R.id.sw_knock_grid:
                    SettingsHelper.setShowGrid(switchKnockGrid.isChecked(), this);
                    break;
                case R.id.btn_back:
                    onBackPressed();
            }
        } catch (Exception e){
            Toast.makeText(this, getResources().getString(R.string.have_error), Toast.LENGTH_SHORT).show();
            Toast.makeText(this, getResources().getString(R.string.have_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles a tap on the lock switch, which has already flipped its checked state by the time
     * this runs. With no stored password it only opens the new-password screen. Otherwise, a
     * checked switch starts the service and sets the lock flag, and an unchecked switch stops the
     * service, clears the flag and erases the stored password. Turning the lock on again later
     * therefore starts from an empty password.
     */
    public final void toggleLock() {
        if (SettingsHelper.getPassword(this).equals("")) {
            Intent intent = new Intent(this, top_best_NewPasswordActivity.class);
            startActivity(intent);
        } else if (switchLock.isChecked()) {
            startService(new Intent(this, top_best_LockScreenService.class));
            SettingsHelper.setLock(true, this);
        } else {
            stopService(new Intent(this, top_best_LockScreenService.class));
            SettingsHelper.setLock(false, this);
            SettingsHelper.setPassword("",this);
        }
    }

    /**
     * Releases both ads and the loading dialog before the activity is torn down.
     */
    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        if (loadingDialog != null){
            loadingDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // Asks again while any of the three permissions is still missing, unless the user
                // chose not to be asked again for each of them.
                boolean askAgain = false;
                for (String permission : top_best_MainActivity.permissions) {
                    askAgain |= shouldShowRequestPermissionRationale(permission);
                }
                if (askAgain && PermissionUtils.checkPermissions(top_best_MainActivity.permissions, this) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(top_best_MainActivity.permissions, 1);
                }
                // Separately from the runtime permissions, this opens the system
                // overlay-permission screen for this package whenever drawing over other apps is
                // not yet allowed, using request code 101.
                if (!Settings.canDrawOverlays(this)) {
                    @SuppressLint("InlinedApi") Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 101);
                }
                return;
            }
        }
        // Any other request code falls through to the default handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    


    @Override
    public void onResume() {
        super.onResume();
    }
}
