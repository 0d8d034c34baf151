/*
 * Lets the user change the stored wallpaper and previews the current choice. onCreate loads the
 * saved value from SettingsHelper into the preview and lists fourteen bundled drawables in a
 * horizontal strip through WallpaperAdapter. It also wires the add and back buttons, shows the
 * timed "Loading Ads.." dialog and starts an interstitial load. onActivityResult takes an image
 * URI returned from another activity, saves it as a string and shows it. onDestroy releases the ad
 * and the dialog.
 */
package com.nortalia.lockscreenapp.knocklockscreen.tep_best_activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;
import com.nortalia.lockscreenapp.knocklockscreen.R;

import androidx.appcompat.app.AppCompatActivity;

import settings.SettingsHelper;

import java.util.ArrayList;

import com.bumptech.glide.Glide;

import listeners.AddImageClickListener;
import listeners.BackClickListener;
import listeners.WallpaperAdListener;
import listeners.WallpaperClickListener;

import adapters.WallpaperAdapter;

public class top_best_ChangeWallpaperActivity extends AppCompatActivity {
    public ImageView addButton;
    public ImageView imageView;
    public WallpaperAdapter adapter;
    public ImageView backButton;
    public RecyclerView recyclerView;
    public ProgressDialog progressDialog;
    public InterstitialAd interstitialAd;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including a cancelled pick, shows the toast instead.
        if (resultCode == RESULT_OK) {
            try {
                // If data or its URI is null, the NullPointerException is caught below before
                // anything is saved, and the preview keeps its old image.
                Uri uri = data.getData();
                // Stored as a string; onCreate passes the stored value straight to Glide the next
                // time this screen opens.
                SettingsHelper.saveWallpaper(uri.toString(), this);

                // Load the picked image as a bitmap into the preview
                Glide.with(this).asBitmap().load(uri).into(imageView);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, R.string.not_select_photo, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.top_best_activity_change_wallpaper);
        this.imageView = findViewById(R.id.imageView);
        this.addButton = findViewById(R.id.btn_add_img);
        this.backButton = findViewById(R.id.btn_back);
        // Glide loads asynchronously, so the preview can appear after onCreate has returned.
        Glide.with(this).load(SettingsHelper.getWallpaper(this)).into(imageView);
        this.recyclerView = findViewById(R.id.recycler_view);
        // Fourteen drawable ids, bg_1 to bg_14, in the order the adapter receives them.
        ArrayList<Integer> wallpapers = new ArrayList<>();
        wallpapers.add(Integer.valueOf(R.drawable.bg_1));
        wallpapers.add(Integer.valueOf(R.drawable.bg_2));
        wallpapers.add(Integer.valueOf(R.drawable.bg_3));
        wallpapers.add(Integer.valueOf(R.drawable.bg_4));
        wallpapers.add(Integer.valueOf(R.drawable.bg_5));
        wallpapers.add(Integer.valueOf(R.drawable.bg_6));
        wallpapers.add(Integer.valueOf(R.drawable.bg_7));
        wallpapers.add(Integer.valueOf(R.drawable.bg_8));
        wallpapers.add(Integer.valueOf(R.drawable.bg_9));
        wallpapers.add(Integer.valueOf(R.drawable.bg_10));
        wallpapers.add(Integer.valueOf(R.drawable.bg_11));
        wallpapers.add(Integer.valueOf(R.drawable.bg_12));
        wallpapers.add(Integer.valueOf(R.drawable.bg_13));
        wallpapers.add(Integer.valueOf(R.drawable.bg_14));
        // The adapter receives the ids, this activity and a WallpaperClickListener built on this
        // activity.
        this.adapter = new WallpaperAdapter(wallpapers, this, new WallpaperClickListener(this));
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setHasFixedSize(true);
        // Horizontal and not reversed, so bg_1 sits at the start edge of the strip.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.addButton.setOnClickListener(new AddImageClickListener(this));
        this.backButton.setOnClickListener(new BackClickListener(this));
        // Cannot be closed by touch or by back; only the delayed Runnable below or onDestroy
        // closes it.
        this.progressDialog = new ProgressDialog(this, R.style.FbAdDialogStyle);
        this.progressDialog.setMessage("Loading Ads..");
        this.progressDialog.show();
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setCancelable(false);
        // Hide the loading dialog after six seconds
        new Handler().postDelayed(new Runnable() {
            public void run() {
                top_best_ChangeWallpaperActivity.this.progressDialog.dismiss();
            }
        }, 6000);
        this.interstitialAd = new InterstitialAd(this, getString(R.string.splashfbint));
        WallpaperAdListener interstitialAdListener = new WallpaperAdListener(this);
        // The load runs in the background, and WallpaperAdListener, holding this activity,
        // receives its outcome.
        this.interstitialAd.loadAd(this.interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy so the dialog window does not outlive the activity.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }
}
