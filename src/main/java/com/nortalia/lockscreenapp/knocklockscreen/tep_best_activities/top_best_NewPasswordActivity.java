/*
 * First step of choosing a new lock password. Taps on four image keys build a string of letters in
 * a text field, which can be cleared, shown or hidden, and saved. appendKey caps the string at ten
 * letters. The save branch of onClick passes a string longer than three letters to
 * top_best_ConfirmPasswordActivity under the extra passwork_new and then finishes. onCreate also
 * shows a loading dialog for up to 6000 ms and loads an interstitial ad; onDestroy releases both.
 */
package com.nortalia.lockscreenapp.knocklockscreen.tep_best_activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.nortalia.lockscreenapp.knocklockscreen.R;

import androidx.appcompat.app.AppCompatActivity;

import listeners.NewPasswordInterstitialAdListener;

public class top_best_NewPasswordActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView btnA, btnB, btnC, btnD, btnShow, btnBack;
    public TextView passwordField, btnSave, btnClear;
    /**
     * Starts false, so the first tap on the show button reveals the text.
     */
    public boolean passwordVisible;
    public InterstitialAd interstitialAd;
    public ProgressDialog loadingDialog;

    public Animation pressAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.top_best_activity_new_password);

        btnA = findViewById(R.id.btn_a);
        btnB = findViewById(R.id.btn_b);
        btnC = findViewById(R.id.btn_c);
        btnD = findViewById(R.id.btn_d);
        btnShow = findViewById(R.id.btn_show);
        btnBack = findViewById(R.id.btn_back);
        passwordField = findViewById(R.id.tv_pass);
        btnSave = findViewById(R.id.btn_save);
        btnClear = findViewById(R.id.btn_clear);

        btnA.setOnClickListener(this);
        btnB.setOnClickListener(this);
        btnC.setOnClickListener(this);
        btnD.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnShow.setOnClickListener(this);
        btnClear.setOnClickListener(this);
        btnBack.setOnClickListener(this);

        pressAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_click);
        // The user cannot cancel this dialog; the delayed handler dismisses it, or onDestroy
        // cancels it.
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
        InterstitialAdListener interstitialAdListener = new NewPasswordInterstitialAdListener(top_best_NewPasswordActivity.this);
        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build();
        interstitialAd.loadAd(loadAdConfig);
    }

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (loadingDialog != null){
            loadingDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_a:
                appendKey("A", btnA);
                break;
            case R.id.btn_b:
                appendKey("B", btnB);
                break;
            case R.id.btn_c:
                appendKey("C", btnC);
                break;
            case R.id.btn_d:
                appendKey("D", btnD);
                break;
            case R.id.btn_save:
                // Worked example: empty text shows set_your_pass, ABC (three letters) shows
                // password_to_short, and ABCD passes the length check below and moves on. Both
                // checks read the same field text, so a save tap produces either one toast or the
                // navigation, never both.
                String password = passwordField.getText().toString();
                if (password.equals("")){
                    Toast.makeText(this, R.string.set_your_pass, Toast.LENGTH_SHORT).show();
                }else if (password.length() <=3){
                    Toast.makeText(this, R.string.password_to_short, Toast.LENGTH_SHORT).show();
                }
                String passNew = passwordField.getText().toString();
                if (passNew.length() > 3) {
                    Intent intent = new Intent();
                    // The confirm screen receives the new password only under the key
                    // passwork_new, spelled exactly as here.
                    intent.putExtra("passwork_new", passNew);
                    intent.setClass(this, top_best_ConfirmPasswordActivity.class);
                    startActivity(intent);
                    // Finishing removes this screen from the back stack, so going back from the
                    // confirm screen does not return here.
                    finish();
                }
                break;
            case R.id.btn_clear:
                passwordField.setText("");
                break;
            case R.id.btn_show:
                // Changing the transformation method only alters how the text is drawn; the field
                // text that save reads stays the same.
                if (passwordVisible) {
                    passwordVisible = false;
                    Glide.with(top_best_NewPasswordActivity.this).load(R.drawable.hide_off).into(btnShow);
                    passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    passwordVisible = true;
                    Glide.with(top_best_NewPasswordActivity.this).load(R.drawable.hide).into(btnShow);

                    passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            break;
            case R.id.btn_back:
                finish();
                break;

        }
    }
    /**
     * Appends one letter and plays the press animation. If the field already holds more than nine
     * letters, the tap is refused with a toast, so the longest password is ten letters: at nine
     * letters a tap makes ten, and the next tap is rejected.
     */
    public final void appendKey(String key, ImageView v) {
        String currentPass = passwordField.getText().toString();
        if (currentPass.length() > 9) {
            Toast.makeText(top_best_NewPasswordActivity.this, "Password quá dài!", Toast.LENGTH_SHORT).show();
            return;
        }
        passwordField.setText(currentPass + key);
        v.startAnimation(pressAnimation);
    }
}
