/*
 * Shows a lock screen that closes only when the user speaks the stored voice phrase or types the
 * stored pincode on a ten-digit keypad. onCreate fills in the time and date, or hides them, wires
 * every button to onClick, and creates a SpeechRecognizer that reports back to this same object.
 * Both paths end in unlockIf, which plays the accept or reject sound and then either finishes the
 * activity or shows a refusal. Back presses are swallowed, and prefs and unhandled clicks come
 * from previews_Activity.
 */
package com.evnoto.voice.lock.screen.applock.phonelock.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.evnoto.voice.lock.screen.applock.phonelock.R;

import java.util.ArrayList;
import java.util.Date;

/**
 * The lock screen that previews_Activity previews, on the same layout and look: it unlocks on the
 * spoken voice password or the typed pincode.
 */
public class VoiceLockScreen extends previews_Activity implements RecognitionListener {
    /**
     * Index i holds the button for digit i, and onClick relies on that order to turn a tap into a
     * digit: R.id.btn7 sits at index 7 and appends "7".
     */
    private static final int[] DIGIT_BUTTONS = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4,
            R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};
    /**
     * Created in onCreate and released in onDestroy; every listening session reports to this
     * activity's RecognitionListener methods.
     */
    private SpeechRecognizer speechRecognizer;
    private TextView passwordField;
    private TextView lockMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This activity sets no layout of its own, so the views found below come from what
        // super.onCreate sets up.
        super.onCreate(savedInstanceState);
        TextView time = (TextView) findViewById(R.id.tv_time);
        TextView date = (TextView) findViewById(R.id.tv_date);
        // The default is true, so when the preference has never been written, the time and date
        // are shown.
        if (prefs.getBoolean("voice_lock_date_time", true)) {
            Date now = new Date();
            // The time follows the device's 12 or 24 hour setting, and the date shows the weekday
            // name, the day number and the full month name.
            time.setText(DateFormat.getTimeFormat(this).format(now));
            date.setText(DateFormat.format("EEEE, d MMMM", now));
        } else {
            time.setVisibility(View.GONE);
            date.setVisibility(View.GONE);
        }
        passwordField = (TextView) findViewById(R.id.tv_alt_pass);
        lockMessage = (TextView) findViewById(R.id.tv_lock_message);
        // Makes this activity the listener for all ten digit buttons, so every tap arrives at
        // onClick.
        for (int id : DIGIT_BUTTONS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.btn_delete).setOnClickListener(this);
        findViewById(R.id.iv_btn_ok).setOnClickListener(this);
        findViewById(R.id.btn_lock_mic).setOnClickListener(this);
        // Without setRecognitionListener the recognizer's results would never reach onResults.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        speechRecognizer.setRecognitionListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read before any branch changes the field, so the OK branch still compares what was typed
        // even though it clears the display first.
        String typed = passwordField.getText().toString();
        // A digit tap appends and returns at once: with "12" typed, a tap on btn3 gives "123".
        for (int digit = 0; digit < DIGIT_BUTTONS.length; digit++) {
            if (v.getId() == DIGIT_BUTTONS[digit]) {
                passwordField.setText(typed + digit);
                return;
            }
        }
        switch (v.getId()) {
            case R.id.btn_delete:
                // On an empty field, delete does nothing instead of calling substring(0, -1).
                if (typed.length() > 0) {
                    passwordField.setText(typed.substring(0, typed.length() - 1));
                }
                break;
            case R.id.iv_btn_ok:
                // Cleared on every attempt, right or wrong, so a retry starts from an empty field.
                passwordField.setText("");
                // An exact, case-sensitive match against the stored pincode, or against "1234"
                // when none is stored.
                unlockIf(prefs.getString("alternative_password", "1234").equals(typed), "Wrong password");
                break;
            case R.id.btn_lock_mic:
                Intent recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                // Listening starts only when some activity answers the speech intent; otherwise
                // the tap changes nothing, not even the message.
                if (!getPackageManager().queryIntentActivities(recognizerIntent, 0).isEmpty()) {
                    recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
                    speechRecognizer.startListening(recognizerIntent);
                    lockMessage.setText("Listening...");
                }
                break;
            default:
                // Any other view id is passed on to previews_Activity's handler.
                super.onClick(v);
        }
    }

    /**
     * Shared end of both unlock paths: the sound plays first, then finishing the activity removes
     * the lock, while a refusal leaves the lock up and only changes the message.
     */
    private void unlockIf(boolean accepted, String refusal) {
        HomeVoiceLockScreen.playSound(accepted);
        if (accepted) {
            finish();
        } else {
            lockMessage.setText(refusal);
        }
    }

    @Override
    public void onResults(Bundle results) {
        ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // The first match is taken as the recognizer's best guess; a null or empty list becomes
        // "", which only matches an empty stored phrase.
        String spoken = matches == null || matches.isEmpty() ? "" : matches.get(0);
        // Unlike the pincode, this compare ignores case: "Open Sesame" matches a stored "open
        // sesame", and the default phrase is "hello".
        unlockIf(prefs.getString("recorded_voice", "hello").equalsIgnoreCase(spoken), "Voice password does not match.");
    }

    @Override
    public void onError(int error) {
        // Every error code gets the same reply, which prompts the user to tap the mic again.
        lockMessage.setText("Tap the mic and speak your password");
    }

    @Override
    public void onBackPressed() {
        // The lock stays until the right password is given.
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the recognizer once the screen is gone; after this it can't be used again.
        speechRecognizer.destroy();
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

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
