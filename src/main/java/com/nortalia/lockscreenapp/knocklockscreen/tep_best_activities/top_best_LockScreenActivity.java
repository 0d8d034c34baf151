/*
 * Full-screen unlock check that shows four image keys over a wallpaper, collects taps as a string
 * of letters, and closes itself once that string matches the stored password. onCreate loads the
 * wallpaper, the four key images and the password from SettingsHelper, prepares the two animations
 * and starts with an empty entry buffer. onClick maps each key to one letter and passes it to
 * enterKey. enterKey grows the buffer, compares it with the password and clears it after each
 * wrong attempt of full length.
 */
package com.nortalia.lockscreenapp.knocklockscreen.tep_best_activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.nortalia.lockscreenapp.knocklockscreen.R;

import androidx.appcompat.app.AppCompatActivity;

import settings.SettingsHelper;

public class top_best_LockScreenActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView btnA, btnB, btnC, btnD, backgroundImage;
    /**
     * savedPassword is read from settings in onCreate; enteredPassword holds the letters tapped so
     * far and goes back to empty after each wrong full-length attempt.
     */
    public String savedPassword, enteredPassword, urlBtnA, urlBtnB, urlBtnC, urlBtnD;
    public Animation pressAnimation, wrongPasswordAnimation;
    /**
     * Length of savedPassword; once the buffer reaches this many letters without matching, the
     * attempt counts as wrong.
     */
    public int passwordLength;
    public boolean pressed;
    public RelativeLayout layoutCheckPass;



    @Override
    public void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.top_best_activity_lock_screen);

        Toast.makeText(top_best_LockScreenActivity.this, R.string.try_to_new_pass, Toast.LENGTH_SHORT).show();
        btnA = findViewById(R.id.btn_a);
        btnB = findViewById(R.id.btn_b);
        btnC = findViewById(R.id.btn_c);
        btnD = findViewById(R.id.btn_d);
        backgroundImage = findViewById(R.id.image_background);
        layoutCheckPass = findViewById(R.id.layout_check_pass);

        btnA.setOnClickListener(this);
        btnB.setOnClickListener(this);
        btnC.setOnClickListener(this);
        btnD.setOnClickListener(this);

        // If loading the stored wallpaper throws, the bundled bg_3 drawable is shown instead.
        try {
            Glide.with(this).load(SettingsHelper.getWallpaper(this)).into(backgroundImage);
        } catch (Exception e){
            Glide.with(this).load(R.drawable.bg_3).into(backgroundImage);
        }

        pressAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_click);
        wrongPasswordAnimation = AnimationUtils.loadAnimation(top_best_LockScreenActivity.this, R.anim.anim_wrong_password);
        urlBtnA = SettingsHelper.getButtonAUri(top_best_LockScreenActivity.this);
        urlBtnB = SettingsHelper.getButtonBUri(top_best_LockScreenActivity.this);
        urlBtnC = SettingsHelper.getButtonCUri(top_best_LockScreenActivity.this);
        urlBtnD = SettingsHelper.getButtonDUri(top_best_LockScreenActivity.this);


        Glide.with(this).load(Uri.parse(urlBtnA)).into(btnA);
        Glide.with(this).load(Uri.parse(urlBtnB)).into(btnB);
        Glide.with(this).load(Uri.parse(urlBtnC)).into(btnC);
        Glide.with(this).load(Uri.parse(urlBtnD)).into(btnD);
        // If reading the password throws, the error toast is shown and passwordLength keeps its
        // default of 0.
        try {
            savedPassword = SettingsHelper.getPassword(this);
            passwordLength = savedPassword.length();
        } catch (Exception e) {
            Toast.makeText(this, R.string.have_error, Toast.LENGTH_SHORT).show();
        }

        enteredPassword = "";
        pressed = false;
    }

    @Override
    public void onBackPressed() {
        Toast.makeText(this,  R.string.has_not_saved, Toast.LENGTH_SHORT).show();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_a:
                enterKey("A",btnA);
                break;
            case R.id.btn_b:
                enterKey("B",btnB);
                break;
            case R.id.btn_c:
                enterKey("C",btnC);
                break;
            case R.id.btn_d:
                enterKey("D",btnD);
                break;
        }
    }

    /**
     * Worked example with the stored password ABCA (length 4): tapping A, B, C gives ABC, which
     * neither matches nor is full, so input continues. Tapping D gives ABCD, which is full and
     * wrong, so the layout plays the wrong-password animation and the buffer empties. Tapping A,
     * B, C, A then matches, and the activity finishes.
     */
    public final void enterKey(String key, ImageView v) {
        pressed = true;
        if (enteredPassword.length() < passwordLength && pressed) {
            enteredPassword += key;
            v.startAnimation(pressAnimation);
        }
        if (savedPassword.equals(enteredPassword)) {
            finish();
        } else {
            // Reaching the full length without a match counts as one wrong attempt, and the next
            // tap starts a fresh one.
            if (enteredPassword.length() >= passwordLength) {
                layoutCheckPass.startAnimation(wrongPasswordAnimation);
                enteredPassword = "";
                Toast.makeText(this, R.string.wrong_password, Toast.LENGTH_SHORT).show();
            }
        }

    }

}
