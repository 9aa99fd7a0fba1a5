/*
 * Full-screen preview of the lock screen using the saved background, font and colours, with two
 * buttons that switch between the voice lock and keypad layouts. onCreate opens the preference
 * store and binds the views, setting the background once. onResume reapplies the font and colours
 * every time the activity comes back to the front, so a font picked elsewhere shows on return.
 * onClick only swaps which of the two preview layouts is visible.
 */
package com.evnoto.voice.lock.screen.applock.phonelock.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnoto.voice.lock.screen.applock.phonelock.R;

public class previews_Activity extends AppCompatActivity implements View.OnClickListener {

    private TextView dateText, missedCallText, messagesText, timeText;
    RelativeLayout previewBg;
    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    LinearLayout voiceLockScreen, keypadScreen;
    Button voiceLockButton, keypadLockButton;
    /**
     * prefs must be set before this runs, since the background index is read here; the default
     * index 3 picks the fourth entry of HomeVoiceLockScreen.backgroundImages.
     */
    private void initViews() {
        previewBg = (RelativeLayout) findViewById(R.id.preview_bg);
        previewBg.setBackgroundResource(HomeVoiceLockScreen.backgroundImages[prefs.getInt("bg_image", 3)]);
        voiceLockScreen = (LinearLayout) findViewById(R.id.voice_lock_screen_preview);
        keypadScreen = (LinearLayout) findViewById(R.id.keypad_pass_screen_preview);
        voiceLockButton = (Button) findViewById(R.id.voice_lock_btn);
        voiceLockButton.setOnClickListener(this);
        keypadLockButton = (Button) findViewById(R.id.keypad_lock_btn);
        keypadLockButton.setOnClickListener(this);
        dateText = (TextView) findViewById(R.id.tv_date);
        missedCallText = (TextView) findViewById(R.id.tv_missd_call);
        messagesText = (TextView) findViewById(R.id.tv_messgs);
        timeText = (TextView) findViewById(R.id.tv_time);
    }

    /**
     * select_font holds an index into SetFontActivity.FONT_PATHS stored as a string, default "2";
     * one typeface is built and shared by all four text views.
     */
    private void applyPreferences() {
        int pos = Integer.parseInt(prefs.getString("select_font", "2"));
        int date_color = prefs.getInt("date_color", 0xFFFFFF);
        int time_color = prefs.getInt("time_color", 0xFFFFFF);
        Typeface tf = Typeface.createFromAsset(getAssets(), SetFontActivity.FONT_PATHS[pos]);
        dateText.setTypeface(tf);
        timeText.setTypeface(tf);
        missedCallText.setTypeface(tf);
        messagesText.setTypeface(tf);
        // Each colour int is formatted as hex for parseColor; the default 0xFFFFFF becomes
        // "#FFFFFF", white. The missed-call and message lines reuse the date colour.
        dateText.setTextColor(Color.parseColor(String.format("#%06X", (0xFFFFFFFF & date_color))));
        timeText.setTextColor(Color.parseColor(String.format("#%06X", (0xFFFFFFFF & time_color))));
        missedCallText.setTextColor(Color.parseColor(String.format("#%06X", (0xFFFFFFFF & date_color))));
        messagesText.setTextColor(Color.parseColor(String.format("#%06X", (0xFFFFFFFF & date_color))));
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.voice_lock_btn:
                // Showing one preview sets the other to GONE, so only one layout takes up space at
                // a time.
                voiceLockScreen.setVisibility(View.VISIBLE);
                keypadScreen.setVisibility(View.GONE);
                break;

            case R.id.keypad_lock_btn:
                voiceLockScreen.setVisibility(View.GONE);
                keypadScreen.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previews_);
        // Hides the status bar so the preview fills the screen the way the real lock screen would.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        prefs = getSharedPreferences("voice_recognition_preference", Context.MODE_PRIVATE);
        editor = prefs.edit();
        initViews();
    }


    @Override
    protected void onResume() {
        super.onResume();
        applyPreferences();
    }


}
