/*
 * Asks for the current password before a new one can be set. Each of the four letter buttons calls
 * checkPassword. It appends A, B, C or D to the text view and compares the result with the
 * password that onCreate read from SettingsHelper. A match starts top_best_NewPasswordActivity and
 * finishes this screen. Over-long input counts as a wrong attempt, and once wrongCount reaches 5
 * the next letter press closes the screen. onCreate also shows the timed "Loading Ads.." dialog
 * and starts an interstitial load.
 */
package com.nortalia.lockscreenapp.knocklockscreen.tep_best_activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.nortalia.lockscreenapp.knocklockscreen.R;

import androidx.appcompat.app.AppCompatActivity;

import settings.SettingsHelper;

import listeners.OldPasswordAdListener;

public class top_best_CheckOldPasswordActivity extends AppCompatActivity implements View.OnClickListener {


    public ImageView buttonA;
    public ImageView buttonB;
    public ImageView buttonC;
    public ImageView buttonD;
    public ImageView resetButton;
    public ImageView backButton;
    public TextView passwordText;

    public LinearLayout passwordLayout;
    /**
     * Read once in onCreate, so a password changed elsewhere while this screen is open is not
     * seen.
     */
    public String password;
    /**
     * Raised only by the over-length branch of checkPassword; the reset button never lowers it, so
     * clearing the field does not undo a miss.
     */
    public int wrongCount;

    public Animation clickAnim;
    public Animation wrongAnim;
    public InterstitialAd interstitialAd;
    public ProgressDialog progressDialog;

    @Override
    public void onClick(View v) {
        ImageView button;
        String key = "";

        // Each letter case passes its own button, so only the pressed key plays the click
        // animation.
        switch (v.getId()) {
            case R.id.btn_a:
                button = buttonA;
                key = "A";
                checkPassword(key, button);
                return;

            case R.id.btn_b:
                button = buttonB;
                key = "B";
                checkPassword(key, button);
                return;

            case R.id.btn_back:
                finish();
                return;

            case R.id.btn_c:
                button = buttonC;
                key = "C";
                checkPassword(key, button);
                return;

            case R.id.btn_d:
                button = buttonD;
                key = "D";
                checkPassword(key, button);
                return;

            // Clears the field without counting a wrong attempt.
            case R.id.btn_reset:
                passwordText.setText("");
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.top_best_activity_check_old_password);
        RelativeLayout relativeLayout = findViewById(R.id.layout_ads);
        this.buttonA = findViewById(R.id.btn_a);
        this.buttonB = findViewById(R.id.btn_b);
        this.buttonC = findViewById(R.id.btn_c);
        this.buttonD = findViewById(R.id.btn_d);
        this.resetButton = findViewById(R.id.btn_reset);
        this.passwordText = findViewById(R.id.tv_pass);
        this.backButton = findViewById(R.id.btn_back);
        this.passwordLayout = findViewById(R.id.layout_old_lock);
        this.buttonA.setOnClickListener(this);
        this.buttonB.setOnClickListener(this);
        this.buttonC.setOnClickListener(this);
        this.buttonD.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.resetButton.setOnClickListener(this);
        this.password = SettingsHelper.getPassword(this);
        this.wrongCount = 0;
        this.clickAnim = AnimationUtils.loadAnimation(this, R.anim.anim_click);
        this.wrongAnim = AnimationUtils.loadAnimation(this, R.anim.anim_wrong_password);
        this.progressDialog = new ProgressDialog(this, R.style.FbAdDialogStyle);
        this.progressDialog.setMessage("Loading Ads..");
        this.progressDialog.show();
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setCancelable(false);
        // Hide the loading dialog after six seconds
        new Handler().postDelayed(new Runnable() {
            public void run() {
                top_best_CheckOldPasswordActivity.this.progressDialog.dismiss();
            }
        }, 6000);
        this.interstitialAd = new InterstitialAd(this, getString(R.string.splashfbint));
        this.interstitialAd.loadAd(this.interstitialAd.buildLoadAdConfig().withAdListener(new OldPasswordAdListener(this)).build());
    }

    /**
     * Works on the text already shown. For password AB, pressing A then B shows A, then AB, and AB
     * matches. With BA typed, C is still appended, since length 2 is not over 2, giving BAC. Only
     * the next press, seeing length 3, clears the field and counts one miss, and that key is
     * dropped.
     */
    public final void checkPassword(String key, ImageView button) {
        // Checked first: after the fifth miss, the next letter press shows a toast and closes the
        // screen without looking at the key.
        if (this.wrongCount >= 5) {
            Toast.makeText(this, R.string.too_many_wrong, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        String entered = this.passwordText.getText().toString();

        // Input already longer than the stored password counts as a wrong attempt
        if (entered.length() > this.password.length()) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(400);
            this.passwordLayout.startAnimation(this.wrongAnim);
            Toast.makeText(this, R.string.incorrect_password, Toast.LENGTH_SHORT).show();
            this.passwordText.setText("");
            this.wrongCount++;
        } else {
            // Only a key accepted here plays the click animation and is appended.
            button.startAnimation(this.clickAnim);
            this.passwordText.setText(entered + key);
            entered = entered + key;
        }

        // In the wrong branch entered still holds the over-long text and cannot match, so a match
        // only ever follows an append.
        if (entered.equals(this.password)) {

            // Finishing after starting the next screen removes this one from the back stack, so
            // pressing back there does not return here.
            startActivity(new Intent(this, top_best_NewPasswordActivity.class));
            finish();

        }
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
