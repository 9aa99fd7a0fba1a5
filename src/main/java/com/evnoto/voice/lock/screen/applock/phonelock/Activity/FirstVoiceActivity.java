/*
 * Lets the user record a voice password with the platform speech recognizer and moves them through
 * a small state machine kept in passwordStored and confirming. When a password is already saved,
 * the spoken phrase must first match it, then a new phrase is spoken and spoken again to confirm,
 * and a case-insensitive match saves it to the "voice_recognition_preference" file. Recognition
 * results arrive asynchronously in onResults, which fills the on-screen text that the save button
 * later reads. A separate forgot-password flag in "ocean.voicescreenlock" skips all checks and
 * saves whatever is shown. Interstitial ads follow the same load-on-resume, release-on-destroy
 * cycle as the other screens.
 */
package com.evnoto.voice.lock.screen.applock.phonelock.Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.evnoto.voice.lock.screen.applock.phonelock.R;
import com.skyfishjy.library.RippleBackground;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

@SuppressLint("WrongConstant")
public class FirstVoiceActivity extends AppCompatActivity implements RecognitionListener, View.OnClickListener {
    private RippleBackground rippleBackground;
    private SpeechRecognizer speechRecognizer = null;
    private Intent recognizerIntent;
    /**
     * Last recognized phrase; it keeps its previous value when a result list comes back empty.
     */
    private String spokenText = "";
    /**
     * First phrase of the confirm step, held while the user speaks it a second time.
     */
    private String firstAttempt = "";
    /**
     * True between the first and second phrase of a new password.
     */
    private boolean confirming;
    /**
     * True once the user may create a new password, either because none is saved or because the
     * old one was just matched.
     */
    private boolean passwordStored;
    private Animation shakeAnimation;
    private Animation bounceAnimation;
    ImageView back;
    ImageView record;
    TextView save_next_btn;

    LinearLayout rootlayout;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    TextView titlevoicepass;
    TextView voiceMessage;
    TextView voiceInstruction;
    private View custom_view_for_filling_title;
    private View dialog_custom_view;
    private InterstitialAd interstitialAd;

    private void initViews() {
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        rootlayout = (LinearLayout) findViewById(R.id.rl_First_voie);
        rippleBackground = (RippleBackground) findViewById(R.id.ripple_bg);
        record = (ImageView) findViewById(R.id.btn_first_record_voice);
        record.setOnClickListener(this);
        save_next_btn = (TextView) findViewById(R.id.btn_save_voice_and_next);
        save_next_btn.setOnClickListener(this);
        titlevoicepass = (TextView) findViewById(R.id.textView3);
        voiceMessage = (TextView) findViewById(R.id.tv_showing_recorded_voice_text);
        voiceInstruction = (TextView) findViewById(R.id.tv_voicepass_instruction);
        // Inflated once here and reused as the custom title of the dialogs built later.
        this.custom_view_for_filling_title = this.getLayoutInflater().inflate(R.layout.custom_title, null);
        this.dialog_custom_view = this.getLayoutInflater().inflate(R.layout.custom_dialog, null);
    }

    /**
     * Shows spokenText, not the text field, because the caller clears the field just before;
     * spokenText still holds the confirming phrase. OK closes the activity.
     */
    private void showPasswordDialog() {
        final TextView t = new TextView(this);
        t.setText(spokenText);
        t.setGravity(Gravity.CENTER_HORIZONTAL);
        t.setTextColor(getResources().getColor(R.color.password));
        t.setTextSize(30);
        new AlertDialog.Builder(this)
                .setCustomTitle(custom_view_for_filling_title)
                .setMessage("Your Voice Password :")
                .setView(t)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).show();
    }

    /**
     * The save button is hidden only when "password_not_set" is stored as false; a missing key
     * counts as true and leaves it shown.
     */
    private void hideSaveButtonIfSet() {
        if (prefs.getBoolean("password_not_set", true) == false) {
            save_next_btn.setVisibility(View.INVISIBLE);
        }
    }

    private void loadInterstitialAd() {
        // Each resume loads a new ad: the one from the last resume is let go first.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
        interstitialAd.setAdListener(new VoiceAdListener());
        interstitialAd.loadAd();
    }

    private void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onReadyForSpeech(Bundle params) {

    }

    @Override
    public void onBeginningOfSpeech() {

    }

    @Override
    public void onRmsChanged(float rmsdB) {

    }

    @Override
    public void onBufferReceived(byte[] buffer) {

    }

    /**
     * Speech end and errors both only stop the ripple; the screen keeps its state, so the user can
     * tap the mic again.
     */
    @Override
    public void onEndOfSpeech() {
        rippleBackground.stopRippleAnimation();
    }

    @Override
    public void onError(int error) {
        rippleBackground.stopRippleAnimation();
    }

    @Override
    public void onResults(Bundle results) {
        // The intent asks for at most one result, so only the first entry is used.
        ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (matches.size() > 0) {
            spokenText = matches.get(0);
        }
        // Showing the save button here means it appears only after at least one successful
        // recognition.
        titlevoicepass.setText("Your Voice Password");
        voiceMessage.setText(spokenText);  //recorded text for creating voice password to show on screen
        save_next_btn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPartialResults(Bundle partialResults) {

    }

    @Override
    public void onEvent(int eventType, Bundle params) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_first_record_voice:
                try {
                    // If no installed activity handles speech recognition, the tap does nothing
                    // and no toast is shown.
                    List list = getApplicationContext().getPackageManager().queryIntentActivities(new Intent("android.speech.action.RECOGNIZE_SPEECH"), 0);
                    if (list.size() != 0) {
                        // Results come back later through this activity's RecognitionListener
                        // methods, not from this call.
                        speechRecognizer.startListening(recognizerIntent);
                        rippleBackground.startRippleAnimation();
                        Toast.makeText(this, "Please speak something to Record..", Toast.LENGTH_SHORT).show();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case R.id.btn_save_voice_and_next:
                // The forgot-password check comes before the empty-text check, so this path stores
                // the shown text without verifying the old password or asking for confirmation.
                SharedPreferences app_prefs = getSharedPreferences("ocean.voicescreenlock", Context.MODE_PRIVATE);
                if (app_prefs.getBoolean("IS_FORGOT_PASSWORD", false)) {
                    SharedPreferences.Editor lockEditor = app_prefs.edit();
                    lockEditor.putBoolean("IS_FORGOT_PASSWORD", false);
                    lockEditor.apply();
                    lockEditor.commit();
                    voiceInstruction.setText("Create new Voice Password now.");
                    editor.putString("recorded_voice", voiceMessage.getText().toString());
                    // Storing false for "recorded_voice_stored" marks that a password now exists:
                    // onCreate reads a missing key as true, meaning none is saved yet.
                    editor.putBoolean("recorded_voice_stored", false);
                    editor.commit();
                    startActivity(new Intent(this, HomeVoiceLockScreen.class));
                    finish();
                    return;
                }
                if (voiceMessage.getText().toString().length() <= 0) {
                    Toast.makeText(this, "Please speak something First to Record", Toast.LENGTH_SHORT).show();
                    return;
                }
                // With no password saved, onCreate sets passwordStored, so a first-time user goes
                // straight to the create-and-confirm steps.
                if (passwordStored) {
                    // First press stores the phrase and switches to confirm mode; the next press
                    // compares against it.
                    if (confirming == false) {
                        record.clearAnimation();
                        firstAttempt = voiceMessage.getText().toString();
                        voiceMessage.setText("");
                        confirming = true;
                        voiceInstruction.setText("Now speak again to confirm your Voice Password.");
                        save_next_btn.setText("SAVE");
                        return;
                    }
                    // Case is ignored, so "Open Sesame" confirms "open sesame", and the second
                    // spelling is the one stored.
                    if (firstAttempt.equalsIgnoreCase(voiceMessage.getText().toString())) {
                        editor.putString("recorded_voice", voiceMessage.getText().toString());
                        editor.putBoolean("recorded_voice_stored", false);
                        editor.commit();
                        // A missing "alternative_password_stored" key counts as true, so this
                        // dialog, leading to AlternatePassword, is the default path.
                        if (prefs.getBoolean("alternative_password_stored", true)) {
                            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                            LinearLayout ll = new LinearLayout(this);
                            TextView tv2 = new TextView(this);
                            TextView yourpass = new TextView(this);
                            TextView tv3 = new TextView(this);
                            yourpass.setText("Your Password is now :");
                            tv3.setText("Please setup an Alternate Password now.");
                            tv2.setText("\"" + voiceMessage.getText().toString() + "\"");
                            tv2.setTextColor(getResources().getColor(R.color.password));
                            tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                            tv2.setPadding(0, 30, 0, 0);
                            tv2.setGravity(Gravity.CENTER_HORIZONTAL);
                            tv3.setPadding(30, 30, 0, 0);
                            yourpass.setPadding(30, 0, 0, 0);
                            yourpass.setTextColor(Color.BLACK);
                            tv3.setTextColor(Color.BLACK);
                            yourpass.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                            tv3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                            ll.setOrientation(LinearLayout.VERTICAL);
                            ll.addView(yourpass);
                            ll.addView(tv2);
                            ll.addView(tv3);
                            dialog.setCustomTitle(this.dialog_custom_view)
                                    .setView(ll)
                                    .setPositiveButton("NEXT", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            startActivity(new Intent(getApplicationContext(), AlternatePassword.class));
                                            finish();
                                        }
                                    }).show();
                            showInterstitialAd();
                            return;
                        }
                        voiceMessage.setText("");
                        showPasswordDialog();
                        return;
                    }
                    // confirming stays true after a mismatch, so the next try is still compared
                    // with the same firstAttempt.
                    voiceInstruction.setText("Voice-password does not match.");
                    shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake); //loading shake animation to use scrren
                    voiceInstruction.setAnimation(shakeAnimation);
                    HomeVoiceLockScreen.playSound(false);
                    return;
                }
                // Verifies the old password before allowing a new one; a missing key falls back to
                // the literal "hello", compared case-insensitively.
                if (prefs.getString("recorded_voice", "hello").equalsIgnoreCase(voiceMessage.getText().toString())) {
                    passwordStored = true;
                    voiceMessage.setText("");
                    voiceInstruction.setText("Create new Voice Password now.");
                    // After a match the next press takes the passwordStored branch and begins
                    // creating the new phrase.
                    record.setAnimation(bounceAnimation);
                    HomeVoiceLockScreen.playSound(true);
                    return;
                }
                Toast.makeText(this, "Voice Password does not match", Toast.LENGTH_SHORT).show();
                HomeVoiceLockScreen.playSound(false);
                return;
            case R.id.back:
                finish();
                return;
            default:
                return;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_voice);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        prefs = getSharedPreferences("voice_recognition_preference", Context.MODE_PRIVATE);
        this.editor = prefs.edit();
        // The recognizer is created once and reused for every mic tap, and it reports back to this
        // activity.
        this.speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        this.speechRecognizer.setRecognitionListener(this);
        this.recognizerIntent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        // Asks for English, a free-form language model and a single best match.
        this.recognizerIntent.putExtra("android.speech.extra.LANGUAGE_PREFERENCE", "en");
        this.recognizerIntent.putExtra("calling_package", getPackageName());
        this.recognizerIntent.putExtra("android.speech.extra.LANGUAGE_MODEL", "web_search");
        this.recognizerIntent.putExtra("android.speech.extra.MAX_RESULTS", 1);
        initViews();
        // Each launch starts outside confirm mode; passwordStored is then set only when no
        // password is saved yet.
        this.confirming = false;
        this.passwordStored = false;
        hideSaveButtonIfSet();
        if (prefs.getBoolean("recorded_voice_stored", true)) {
            this.passwordStored = true;
            voiceInstruction.setText("Tap on MIC\nto record Voice Password");
        }
        this.bounceAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_bounc);
    }

    /**
     * Reacts only to a dismissal, by loading again on the same ad object; load errors are ignored.
     */
    class VoiceAdListener implements InterstitialAdListener {
        public void onError(Ad ad, AdError adError) {
        }

        public void onAdLoaded(Ad ad) {
        }

        public void onAdClicked(Ad ad) {
        }

        public void onLoggingImpression(Ad ad) {
        }

        public void onInterstitialDisplayed(Ad ad) {
        }

        public void onInterstitialDismissed(Ad ad) {
            interstitialAd.loadAd();
        }
    }

    /**
     * A fresh ad is loaded on every resume.
     */
    protected void onResume() {
        super.onResume();
        loadInterstitialAd();
    }


    protected void onDestroy() {
        super.onDestroy();
        // Null when the screen closes before its first resume.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Releases the recognizer so it stops delivering callbacks to a destroyed activity.
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
    }

    protected void onStop() {
        super.onStop();
    }
}
