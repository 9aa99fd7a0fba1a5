/*
 * Drives a numeric keypad screen for the backup password. Digit and delete keys rebuild the text
 * in passwordField. onTextChanged watches that text and opens the change step once the current
 * password is typed. The OK key then walks an enter-then-confirm sequence before saving to the
 * voice_recognition_preference file. Two flags carry state between calls: isPasswordStored opens
 * the new-password step, and isConfirmingPassword marks that a first entry is held in
 * firstPassword. An interstitial ad is loaded at creation, shown after a successful save if ready,
 * and reloaded when closed.
 */
package com.evnoto.voice.lock.screen.applock.phonelock.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evnoto.voice.lock.screen.applock.phonelock.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AlternatePassword extends AppCompatActivity implements TextWatcher,View.OnClickListener {
    ImageView okButton;
    Context activity;
    private String enteredPassword;
    /**
     * Holds the first entry of a new password until the confirming entry is compared with it; it
     * is reset to empty after a successful save.
     */
    private String firstPassword = "";
    private Animation shakeAnimation;
    private TextView statusText, passwordField;
    /**
     * isPasswordStored is true once the new-password step is open; isConfirmingPassword is true
     * between the first and second accepted OK of a new password.
     */
    private boolean isPasswordStored, isConfirmingPassword;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    private View titleView;
    private RelativeLayout passwordLayout;
    private LinearLayout btn0Layout,
            btn1Layout,
            btn2Layout,
            btn3Layout,
            btn4Layout,
            btn5Layout,
            btn6Layout,
            btn7Layout,
            btn8Layout,
            btn9Layout,
            btnDeleteLayout;
    private InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView (R.layout.activity_alternate_password);
        // The ad is requested early so it can load before the save step calls showInterstitialAd,
        // which skips it if it is not loaded yet.
        interstitialAd = createInterstitialAd();
        loadInterstitialAd();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = this;
        prefs = getSharedPreferences ("voice_recognition_preference", Context.MODE_PRIVATE);
        // The editor is kept for the save in onClick.
        prefsEditor = prefs.edit();
        initViews();
        isPasswordStored = false;
        isConfirmingPassword = false;
        // A missing flag reads as true, so on first run the current-password check is skipped and
        // the user goes straight to choosing one. A save writes false, so later visits start by
        // asking for the current password.
        if (prefs.getBoolean("alternative_password_stored", true)) {
            isPasswordStored = true;
            statusText.setText("Enter New Password");
        }
    }

    private void loadInterstitialAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    private InterstitialAd createInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AlternatePasswordAdListener());
        return interstitialAd;
    }

    private void initViews() {
        passwordLayout = findViewById (R.id.ll_alter_password);
        passwordField = findViewById (R.id.tv_alt_pass);
        statusText = findViewById(R.id.tv_topon_password);
        btn0Layout = findViewById(R.id.btn0);
        btn1Layout = findViewById(R.id.btn1);
        btn2Layout = findViewById(R.id.btn2);
        btn3Layout = findViewById(R.id.btn3);
        btn4Layout = findViewById(R.id.btn4);
        btn5Layout = findViewById(R.id.btn5);
        btn6Layout = findViewById(R.id.btn6);
        btn7Layout = findViewById(R.id.btn7);
        btn8Layout = findViewById(R.id.btn8);
        btn9Layout = findViewById(R.id.btn9);
        btnDeleteLayout = findViewById(R.id.btn_delete);
        okButton = findViewById (R.id.iv_btn_ok);

        // Inflated once here and reused as the custom title of the dialog shown after a save.
        titleView = getLayoutInflater().inflate(R.layout.custom_title, null);
        setListeners();
    }
    private void setListeners() {
        // The text watcher is what detects a correct current password, since every key press ends
        // by rewriting passwordField.
        passwordField.addTextChangedListener(this);
        btn1Layout.setOnClickListener(this);
        btn2Layout.setOnClickListener(this);
        btn3Layout.setOnClickListener(this);
        btn4Layout.setOnClickListener(this);
        btn5Layout.setOnClickListener(this);
        btn6Layout.setOnClickListener(this);
        btn7Layout.setOnClickListener(this);
        btn8Layout.setOnClickListener(this);
        btn9Layout.setOnClickListener(this);
        btn0Layout.setOnClickListener(this);
        btnDeleteLayout.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // once the current password has been typed, switch to entering a new one
        if (!isPasswordStored && prefs.getString("alternative_password", "1234").length() == passwordField.getText().toString().length() && prefs.getString("alternative_password", "1234").equalsIgnoreCase(passwordField.getText().toString())) {
            // The flag is set before clearing the field, so the nested onTextChanged fired by
            // setText("") cannot match again. With nothing stored, the target is "1234": typing 1,
            // 2, 3, 4 matches on the fourth key.
            isPasswordStored = true;
            passwordField.setText("");
            statusText.setText("NOW ENTER NEW PASSWORD");
            HomeVoiceLockScreen.playSound(true);
        }
    }
    @Override
    protected void attachBaseContext(Context newBase){
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // Each press starts from the current field text and edits that copy. The closing setText
        // writes it back, which fires onTextChanged; OK paths that return early skip that write.
        enteredPassword = passwordField.getText().toString();

        switch (v.getId()) {
            case R.id.iv_btn_ok:
                okButton.startAnimation(AnimationUtils.loadAnimation(this,R.anim.imageview_clicked));
                // Before verification, OK only reacts to a wrong non-empty entry. An empty or
                // matching entry does nothing here, because a match is handled by onTextChanged.
                if (!isPasswordStored) {
                    if (passwordField.getText().toString().length() > 0 && !prefs.getString("alternative_password", "1234").equalsIgnoreCase(passwordField.getText().toString())) {
                        passwordField.setText("");
                        statusText.setText("Wrong password");
                        shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
                        statusText.setAnimation(shakeAnimation);
                        enteredPassword = "";
                        HomeVoiceLockScreen.playSound(false);
                    }
                } else {
                    // New passwords need at least four characters: "123" is refused with a toast
                    // and left in the field, while "1234" passes.
                    if (passwordField.getText().length()<=3){
                        Toast.makeText(this, "Password is too short (Minimum 4 digits are required)", Toast.LENGTH_SHORT).show();
                    }
                    else if (!isConfirmingPassword) {
                        firstPassword = passwordField.getText().toString();
                        passwordField.setText("");
                        isConfirmingPassword = true;
                        statusText.setText("PLEASE CONFIRM PASSWORD");
                        // Returning skips the final setText, which would otherwise put the first
                        // entry back from enteredPassword.
                        return;
                    } else if (passwordField.getText().toString().equalsIgnoreCase(firstPassword)) {
                        prefsEditor.putString("alternative_password", passwordField.getText().toString());
                        prefsEditor.putBoolean("alternative_password_stored", false);
                        // commit writes synchronously, so the new password and the cleared flag
                        // are saved before the dialog can move to another screen.
                        prefsEditor.commit();
                        firstPassword = "";
                        isConfirmingPassword = false;
                        showInterstitialAd();
                        // The password is copied into this view before the field is cleared below,
                        // so the dialog still shows it.
                        TextView passwordText = new TextView (this);
                        passwordText.setText ("\"" + passwordField.getText ().toString () + "\"");
                        passwordText.setGravity (Gravity.CENTER_HORIZONTAL);
                        passwordText.setTextColor (getResources().getColor (R.color.password));
                        passwordText.setTextSize (30);
                        new AlertDialog.Builder (this).setCustomTitle (titleView).setMessage ("Your Keypad Password :").setView (passwordText).setPositiveButton ("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // An empty EMAIL_PASS in the separate ocean.voicescreenlock
                                // preferences opens Email_Activity and finishes this screen.
                                // Otherwise HomeVoiceLockScreen is started while this activity
                                // stays on the back stack.
                                String email = getSharedPreferences("ocean.voicescreenlock", Context.MODE_PRIVATE).getString("EMAIL_PASS", "");
                                if (email.isEmpty()) {
                                    startActivity(new Intent(AlternatePassword.this, Email_Activity.class));
                                    finish();
                                } else {
                                    startActivity(new Intent(AlternatePassword.this, HomeVoiceLockScreen.class));
                                }
                            }
                        }).show ();
                        // The dialog does not block, so the field and status are cleared at once
                        // while it is still showing.
                        passwordField.setText("");
                        statusText.setText("");
                        enteredPassword = "";
                    } else {
                        // On a mismatch, isConfirmingPassword and firstPassword are kept, so the
                        // next OK compares again against the same first entry instead of
                        // restarting.
                        passwordField.setText("");
                        statusText.setText("Password does not Match");
                        shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
                        statusText.setAnimation(shakeAnimation);
                        HomeVoiceLockScreen.playSound(false);
                        return;
                    }
                }
                break;
            case R.id.btn_delete:
                // Delete on an empty entry leaves it empty; otherwise it drops the last digit,
                // e.g. "125" becomes "12".
                if (enteredPassword.length() > 0) {
                    enteredPassword = enteredPassword.substring(0, enteredPassword.length() - 1);
                }
                break;

            case R.id.btn0:
                // Digits are appended with no upper length limit.
                enteredPassword = enteredPassword + "0";
                break;

            case R.id.btn1:
                enteredPassword = enteredPassword + "1";
                break;

            case R.id.btn2:
                enteredPassword = enteredPassword + "2";
                break;

            case R.id.btn3:
                enteredPassword =enteredPassword + "3";
                break;

            case R.id.btn4:
                enteredPassword = enteredPassword + "4";
                break;

            case R.id.btn5:
                enteredPassword = enteredPassword + "5";
                break;

            case R.id.btn6:
                enteredPassword = enteredPassword + "6";
                break;

            case R.id.btn7:
                enteredPassword = enteredPassword + "7";
                break;

            case R.id.btn8:
                enteredPassword = enteredPassword + "8";
                break;

            case R.id.btn9:
                enteredPassword = enteredPassword + "9";
                break;
        }
        passwordField.setText(enteredPassword);
    }
    private void showInterstitialAd() {
        // The ad shows only if it finished loading; otherwise the save proceeds without it.
        if (interstitialAd != null && interstitialAd.isLoaded())
            interstitialAd.show();
    }
    class AlternatePasswordAdListener extends AdListener {
        @Override
        public void a() {

        }

        @Override
        public void b() {

        }

        /**
         * Reloading on close prepares a fresh ad for a later save on this screen.
         */
        @Override
        public void onAdClosed() {
            loadInterstitialAd();
        }
    }
}
