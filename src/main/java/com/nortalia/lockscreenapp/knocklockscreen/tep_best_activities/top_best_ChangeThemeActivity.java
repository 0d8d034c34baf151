/*
 * Shows a single-column list of eighteen themes, each built from four drawable ids. While the list
 * is set up, a "Loading Ads.." dialog that the user cannot dismiss covers the screen. onCreate
 * shows that dialog and schedules its dismissal, then starts loading a Facebook interstitial whose
 * results go to ThemeAdListener. It then builds the theme list and hands it to ThemeAdapter
 * together with this activity. onDestroy releases the ad and the dialog before calling the
 * superclass.
 */
package com.nortalia.lockscreenapp.knocklockscreen.tep_best_activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;
import com.nortalia.lockscreenapp.knocklockscreen.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import listeners.BackClickListener;
import listeners.ThemeAdListener;

import model.ThemeItem;

import adapters.ThemeAdapter;

public class top_best_ChangeThemeActivity extends AppCompatActivity {
    /**
     * Created in onCreate and released in onDestroy, where the null check covers a destroy that
     * comes before this field is set.
     */
    public InterstitialAd interstitialAd;
    /**
     * Filled once in onCreate, before the adapter is built from it.
     */
    public List<ThemeItem> themes;
    public ProgressDialog progressDialog;
    public ImageView backButton;
    public ThemeAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.top_best_activity_change_theme);
        // The cancel flags are set right after show() in the same onCreate call, so the user can
        // close the dialog neither by tapping outside it nor by pressing back. Only the delayed
        // Runnable or onDestroy closes it.
        this.progressDialog = new ProgressDialog(this, R.style.FbAdDialogStyle);
        this.progressDialog.setMessage("Loading Ads..");
        this.progressDialog.show();
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setCancelable(false);
        // Hide the loading dialog after six seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The no-argument Handler is bound to the thread running onCreate, the main
                // thread, so dismiss runs there whether or not the ad has loaded by then.
                top_best_ChangeThemeActivity.this.progressDialog.dismiss();
            }
        }, 6000);
        this.interstitialAd = new InterstitialAd(this, getString(R.string.splashfbint));
        // loadAd returns right away; the load outcome arrives later through ThemeAdListener, which
        // is given this activity.
        this.interstitialAd.loadAd(this.interstitialAd.buildLoadAdConfig().withAdListener(new ThemeAdListener(this)).build());
        RelativeLayout adsLayout = findViewById(R.id.layout_ads);
        themes = new ArrayList<>();
        // Three blocks of six rows (bgc, bgg, bgi), each row passing the four numbered variants 1
        // to 4 of one set; the order here is the order the adapter receives.
        themes.add(new ThemeItem(Integer.valueOf(R.drawable.bgc11), Integer.valueOf(R.drawable.bgc12), Integer.valueOf(R.drawable.bgc13), Integer.valueOf(R.drawable.bgc14)));
        themes.add(new ThemeItem(Integer.valueOf(R.drawable.bgc21), Integer.valueOf(R.drawable.bgc22), Integer.valueOf(R.drawable.bgc23), Integer.valueOf(R.drawable.bgc24)));
        themes.add(new ThemeItem(Integer.valueOf(R.drawable.bgc31), Integer.valueOf(R.drawable.bgc32), Integer.valueOf(R.drawable.bgc33), Integer.valueOf(R.drawable.bgc34)));
        themes.add(new ThemeItem(Integer.valueOf(R.drawable.bgc41), Integer.valueOf(R.drawable.bgc42), Integer.valueOf(R.drawable.bgc43), Integer.valueOf(R.drawable.bgc44)));
        themes.add(new ThemeItem(Integer.valueOf(R.drawable.bgc51), Integer.valueOf(R.drawable.bgc52), Integer.valueOf(R.drawable.bgc53), Integer.valueOf(R.drawable.bgc54)));
        themes.add(new ThemeItem(Integer.valueOf(R.drawable.bgc61), Integer.valueOf(R.drawable.bgc62), Integer.valueOf(R.drawable.bgc63), Integer.valueOf(R.drawable.bgc64)));
        themes.add(new ThemeItem(Integer.valueOf(R.drawable.bgg11), Integer.valueOf(R.drawable.bgg12), Integer.valueOf(R.drawable.bgg13), Integer.valueOf(R.drawable.bgg14)));
        themes.add(new ThemeItem(Integer.valueOf(R.drawable.bgg21), Integer.valueOf(R.drawable.bgg22), Integer.valueOf(R.drawable.bgg23), Integer.valueOf(R.drawable.bgg24)));
        themes.add(new ThemeItem(Integer.valueOf(R.drawable.bgg31), Integer.valueOf(R.drawable.bgg32), Integer.valueOf(R.drawable.bgg33), Integer.valueOf(R.drawable.bgg34)));
        themes.add(new ThemeItem(Integer.valueOf(R.drawable.bgg41), Integer.valueOf(R.drawable.bgg42), Integer.valueOf(R.drawable.bgg43), Integer.valueOf(R.drawable.bgg44)));
        themes.add(new ThemeItem(Integer.valueOf(R.drawable.bgg51), Integer.valueOf(R.drawable.bgg52), Integer.valueOf(R.drawable.bgg53), Integer.valueOf(R.drawable.bgg54)));
        themes.add(new ThemeItem(Integer.valueOf(R.drawable.bgg61), Integer.valueOf(R.drawable.bgg62), Integer.valueOf(R.drawable.bgg63), Integer.valueOf(R.drawable.bgg64)));
        themes.add(new ThemeItem(Integer.valueOf(R.drawable.bgi11), Integer.valueOf(R.drawable.bgi12), Integer.valueOf(R.drawable.bgi13), Integer.valueOf(R.drawable.bgi14)));
        themes.add(new ThemeItem(Integer.valueOf(R.drawable.bgi21), Integer.valueOf(R.drawable.bgi22), Integer.valueOf(R.drawable.bgi23), Integer.valueOf(R.drawable.bgi24)));
        themes.add(new ThemeItem(Integer.valueOf(R.drawable.bgi31), Integer.valueOf(R.drawable.bgi32), Integer.valueOf(R.drawable.bgi33), Integer.valueOf(R.drawable.bgi34)));
        themes.add(new ThemeItem(Integer.valueOf(R.drawable.bgi41), Integer.valueOf(R.drawable.bgi42), Integer.valueOf(R.drawable.bgi43), Integer.valueOf(R.drawable.bgi44)));
        themes.add(new ThemeItem(Integer.valueOf(R.drawable.bgi51), Integer.valueOf(R.drawable.bgi52), Integer.valueOf(R.drawable.bgi53), Integer.valueOf(R.drawable.bgi54)));
        themes.add(new ThemeItem(Integer.valueOf(R.drawable.bgi61), Integer.valueOf(R.drawable.bgi62), Integer.valueOf(R.drawable.bgi63), Integer.valueOf(R.drawable.bgi64)));
        // Built only after all eighteen items have been added.
        this.adapter = new ThemeAdapter(this.themes, this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view_theme);
        recyclerView.setAdapter(this.adapter);
        // A span count of 1 puts each item in its own row, so the grid behaves like a vertical
        // list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // Lets RecyclerView skip re-measuring itself when the adapter contents change.
        recyclerView.setHasFixedSize(true);
        this.backButton = findViewById(R.id.btn_back);
        this.backButton.setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onDestroy() {
        // The ad is destroyed and the dialog cancelled before super.onDestroy, so the dialog
        // window does not outlive the activity it is attached to.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }
}
