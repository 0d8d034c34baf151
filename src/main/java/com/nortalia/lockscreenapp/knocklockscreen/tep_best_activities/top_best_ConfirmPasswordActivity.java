/*
 * Second step of setting a password: the user must re-enter, on the same A–D keypad, the candidate
 * passed in the intent extra "passwork_new". checkPassword appends each key and compares the text
 * with that candidate. On a match it saves the candidate as the password through SettingsHelper,
 * turns the lock flag on and starts top_best_LockScreenService. It also shows a dialog whose
 * buttons go to ConfirmOkListener and ConfirmCancelListener. A show button toggles masking of the
 * typed text, and the wrong-attempt limit and the timed ad dialog work as on the old-password
 * screen.
 */
package com.nortalia.lockscreenapp.knocklockscreen.tep_best_activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.ads.InterstitialAd;
import com.nortalia.lockscreenapp.knocklockscreen.R;
import com.nortalia.lockscreenapp.knocklockscreen.tep_best_service.top_best_LockScreenService;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import settings.SettingsHelper;

import listeners.ConfirmOkListener;
import listeners.ConfirmCancelListener;
import listeners.ConfirmPasswordAdListener;

public class top_best_ConfirmPasswordActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView backButton;
    public ImageView buttonA;
    public ImageView buttonB;
    public ImageView buttonC;
    public ImageView buttonD;
    public ImageView clearButton;
    public ImageView showButton;
    public TextView passwordText;

    public LinearLayout passwordLayout;
    /**
     * The candidate from the previous screen; passwordLength caches its length for checkPassword.
     */
    public String newPassword;
    public int passwordLength;
    /**
     * Counts only over-length entries; at 5 the next letter press finishes the activity.
     */
    public int wrongCount;
    /**
     * Starts false by Java default, so the first press of the show button reveals the text.
     */
    public boolean passwordVisible;

    public Animation clickAnim;
    public Animation wrongAnim;

    public InterstitialAd interstitialAd;
    public ProgressDialog progressDialog;

    @Override
    public void onClick(View v) {
        String key = "";
        ImageView button;

        switch (v.getId()) {

            case R.id.btn_a:
                button = buttonA;
                key = "A";
                checkPassword(key, button);
                break;

            case R.id.btn_b:
                button = buttonB;
                key = "B";
                checkPassword(key, button);
                break;

            case R.id.btn_c:
                button = buttonC;
                key = "C";
                checkPassword(key, button);
                break;

            case R.id.btn_d:
                button = buttonD;
                key = "D";
                checkPassword(key, button);
                break;

            case R.id.btn_back:
                finish();
                break;

            case R.id.btn_clear:
                this.passwordText.setText("");
                break;

            case R.id.btn_show:
                // When visible, the text is masked with PasswordTransformationMethod and the
                // hide_off icon is shown. When hidden, it switches to
                // HideReturnsTransformationMethod, which leaves the characters readable, and to
                // the hide icon.
                if (this.passwordVisible) {
                    this.passwordVisible = false;
                    Glide.with(this).load(R.drawable.hide_off).into(this.showButton);
                    this.passwordText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    return;
                }
                this.passwordVisible = true;
                Glide.with(this).load(R.drawable.hide).into(this.showButton);
                this.passwordText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.top_best_activity_confirm_password);
        RelativeLayout adsLayout = findViewById(R.id.layout_ads);
        this.buttonA = findViewById(R.id.btn_a);
        this.buttonB = findViewById(R.id.btn_b);
        this.buttonC = findViewById(R.id.btn_c);
        this.buttonD = findViewById(R.id.btn_d);
        this.showButton = findViewById(R.id.btn_show);
        this.backButton = findViewById(R.id.btn_back);
        this.passwordText = findViewById(R.id.tv_pass);
        this.clearButton = findViewById(R.id.btn_clear);
        this.passwordLayout = findViewById(R.id.layout_pass);
        this.buttonA.setOnClickListener(this);
        this.buttonB.setOnClickListener(this);
        this.buttonC.setOnClickListener(this);
        this.buttonD.setOnClickListener(this);
        this.showButton.setOnClickListener(this);
        this.clearButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.clickAnim = AnimationUtils.loadAnimation(this, R.anim.anim_click);
        this.wrongAnim = AnimationUtils.loadAnimation(this, R.anim.anim_wrong_password);
        // Precondition: the caller must put this extra, because getStringExtra returns null when
        // it is absent and length() on the next line would then throw.
        this.newPassword = getIntent().getStringExtra("passwork_new");
        this.passwordLength = this.newPassword.length();
        this.wrongCount = 0;
        this.progressDialog = new ProgressDialog(this, R.style.FbAdDialogStyle);
        this.progressDialog.setMessage("Loading Ads..");
        this.progressDialog.show();
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setCancelable(false);
        // Hide the loading dialog after six seconds
        new Handler().postDelayed(new Runnable() {
            public void run() {
                top_best_ConfirmPasswordActivity.this.progressDialog.dismiss();
            }
        }, 6000);
        this.interstitialAd = new InterstitialAd(this, getString(R.string.splashfbint));
        this.interstitialAd.loadAd(this.interstitialAd.buildLoadAdConfig().withAdListener(new ConfirmPasswordAdListener(this)).build());
    }

    /**
     * Same length rule as the old-password check. For candidate ABC, typing A, B, C matches on the
     * third press. Typing ABD and then any key gives a four-letter text, since 3 is not over 3.
     * The press after that clears the field and counts one miss.
     */
    public final void checkPassword(String key, ImageView button) {
        if (this.wrongCount >= 5) {
            Toast.makeText(this, R.string.too_many_wrong, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        String entered = this.passwordText.getText().toString();
        // Input already longer than the new password counts as a wrong attempt
        if (entered.length() > this.passwordLength) {
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(400);
            this.passwordLayout.startAnimation(this.wrongAnim);
            Toast.makeText(this, R.string.incorrect_password, Toast.LENGTH_SHORT).show();
            this.passwordText.setText("");
            this.wrongCount++;
        } else {
            button.startAnimation(this.clickAnim);
            this.passwordText.setText(entered + key);
            entered = entered + key;
        }
        // A match can only follow an append, since the wrong branch leaves entered over-long.
        if (entered.equals(this.newPassword)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.try_new_pass);
            builder.setMessage(R.string.want_to_try);
            ConfirmCancelListener cancelListener = new ConfirmCancelListener(this);
            builder.setNegativeButton(android.R.string.no, cancelListener);
            ConfirmOkListener okListener = new ConfirmOkListener(this);
            builder.setPositiveButton(android.R.string.ok, okListener);
            // Back and outside taps cannot dismiss the dialog, so one of its two buttons must be
            // chosen.
            builder.setCancelable(false);
            // show() does not block, so the save, the lock flag and the service start below all
            // run at once, before either dialog button is pressed.
            builder.create().show();

            SettingsHelper.setPassword(entered, this);
            SettingsHelper.setLock(true, this);

            // Runs after both settings calls, so the password and lock flag are already saved when
            // the service starts.
            startService(new Intent(this, top_best_LockScreenService.class));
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
