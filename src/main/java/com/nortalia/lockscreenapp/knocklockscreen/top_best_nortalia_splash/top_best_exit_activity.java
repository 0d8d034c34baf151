/*
 * Exit confirmation screen, opened by the splash activity's back press. It loads a native ad
 * through NativeAdLoadListener and offers three buttons. Rate opens this app's store page by
 * package id, exit closes every activity in the task with finishAffinity, and no behaves like
 * back. onDestroy releases the native ad.
 */
package com.nortalia.lockscreenapp.knocklockscreen.top_best_nortalia_splash;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.NativeAd;
import com.nortalia.lockscreenapp.knocklockscreen.R;

import androidx.appcompat.app.AppCompatActivity;

import listeners.NativeAdLoadListener;

public class top_best_exit_activity extends AppCompatActivity {

    public ImageView exitButton,rateButton,noButton;
    public NativeAd nativeAd;
    public LinearLayout nativeAdContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_best_exit_activity);

        nativeAdContainer = findViewById(R.id.native_ad_container);
        // Uses the same placement id string as the splash screen's native ad.
        nativeAd = new NativeAd(this, getResources().getString(R.string.splash_fb_native));

        NativeAdLoadListener nativeAdListener = new NativeAdLoadListener(this,this,nativeAdContainer);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());

        rateButton = findViewById(R.id.ratebutton);
        exitButton = findViewById(R.id.exitbutton);
        noButton = findViewById(R.id.nobutton);

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market URI needs an app that handles it. When none is installed,
                // ActivityNotFoundException is caught and a toast is shown instead.
                Uri uri = Uri.parse(new StringBuilder("market://details?id=").append(getPackageName()).toString());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(top_best_exit_activity.this, "Network Not Available", Toast.LENGTH_LONG).show();
                }
            }
        });

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });



        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed so that the no button and the system back key behave
                // the same.
                top_best_exit_activity.this.onBackPressed();
            }
        });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Ends this activity, so the splash screen that started it comes back to the front.
        finish();

    }
    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
