/*
 * Start screen. It loads a native ad and an interstitial ad, shows a loading dialog the user
 * cannot dismiss for six seconds, and hands the privacy, share, get started and rate buttons to
 * listener classes. Back opens the exit screen with request code 3, and the empty onActivityResult
 * ignores its result. onDestroy releases both ads and the dialog. onRequestPermissionsResult
 * handles storage permission results for request codes 124 and 1001 and passes any other code to
 * the superclass.
 */
package com.nortalia.lockscreenapp.knocklockscreen.top_best_nortalia_splash;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.nortalia.lockscreenapp.knocklockscreen.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import listeners.GetStartedClickListener;
import listeners.PrivacyClickListener;
import listeners.RateAppClickListener;
import listeners.ShareClickListener;
import listeners.SplashInterstitialListener;
import listeners.SplashNativeAdListener;

public class top_best_nortalia_FirstSplashActivity extends AppCompatActivity {

    public ProgressDialog progressDialog;
    public InterstitialAd interstitialAd;
    public NativeAd nativeAd;
    public LinearLayout adContainer;
    public ImageView privacyButton, shareButton, getStartedButton, rateAppButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which is why the title is removed
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.top_best_nortalia_activity_first_splash);

        adContainer = findViewById(R.id.native_ad_container);
        nativeAd = new NativeAd(this, getResources().getString(R.string.splash_fb_native));

        SplashNativeAdListener nativeAdListener = new SplashNativeAdListener(this,this, adContainer);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());

        // The user cannot dismiss the dialog. Within this code it closes only through the 6000 ms
        // timer or through cancel in onDestroy.
        progressDialog = new ProgressDialog(this, R.style.FbAdDialogStyle);
        progressDialog.setMessage("Loading Ads..");
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        Handler handler = new Handler();
        // If the activity is destroyed before six seconds pass, onDestroy has already cancelled
        // the dialog and this dismiss runs on a closed dialog.
        handler.postDelayed(new Runnable() {
            @Override
            public void run(){
                progressDialog.dismiss();
            }
        },6000);

        //Interstitial Facebook Ad
        interstitialAd = new InterstitialAd(this, getString(R.string.splashfbint));
        SplashInterstitialListener interstitialAdListener = new SplashInterstitialListener(this);
        // The interstitial loads alongside the native ad, and its events go to
        // SplashInterstitialListener, which holds this activity.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

        getStartedButton = findViewById(R.id.getstarted);
        privacyButton = findViewById(R.id.privacy);
        shareButton = findViewById(R.id.share);
        rateAppButton = findViewById(R.id.rateasapp);

        // Each button's behaviour lives in its listener class, which receives this activity.
        privacyButton.setOnClickListener(new PrivacyClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));
        getStartedButton.setOnClickListener(new GetStartedClickListener(this));
        rateAppButton.setOnClickListener(new RateAppClickListener(this));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, top_best_exit_activity.class);
        // Back never closes this screen directly. The exit screen's buttons decide whether to
        // leave the app or return here.
        startActivityForResult(intent, 3);
    }

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }


    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // Both storage permissions start as PERMISSION_GRANTED, so one missing from the results
        // counts as granted. Any other value shows a toast and finishes the activity.
        if (requestCode == 124) {
            // Example: permissions [WRITE] with results [DENIED] leave READ at its preset GRANTED.
            // WRITE is then denied, so the else branch shows the toast and finishes.
            HashMap<String, Integer> results = new HashMap<>();
            results.put(permission, PackageManager.PERMISSION_GRANTED);
            results.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            // Each permissions[i] is paired with grantResults[i]. A repeated name keeps the last
            // result.
            for (int i = 0; i < permissions.length; i++) {
                results.put(permissions[i], grantResults[i]);
            }
            if (results.get(permission) == PackageManager.PERMISSION_GRANTED && results.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // Success only writes a debug log line.
                Log.d("ABSOLUTE", "d");
            } else {
                Toast.makeText(getApplicationContext(), "My globale_App cannot run without Storage Permissions.\nRelaunch My globale_App or allow permissions in Applications Settings", Toast.LENGTH_LONG).show();
                finish();
            }
        } else if (requestCode != 1001) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // An interrupted request has empty results. A denial asks again unless the user chose
            // not to be asked again.
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
            // checkSelfPermission and shouldShowRequestPermissionRationale need API 23, which the
            // TargetApi annotation on this method declares.
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED && shouldShowRequestPermissionRationale(permission)) {
                requestPermissions(new String[]{permission}, 1001);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
