/*
 * Settings screen that toggles three lock-screen options (home key, date and time display, and
 * sound) and opens the background and font pickers. onCreate loads the three flags from the
 * preference store into public static fields, then binds the views and sets each checkbox and
 * label from those flags. Each tap on an option row goes through onClick, which flips its
 * checkbox, writes the new value under the same key onCreate reads, updates the static field and
 * changes the label. The background and font rows only start other activities.
 */
package com.evnoto.voice.lock.screen.applock.phonelock.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnoto.voice.lock.screen.applock.phonelock.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The activity is its own click listener, so every row tap arrives in onClick and is told apart by
 * view id.
 */
public class Settings extends Activity implements View.OnClickListener {

    /**
     * Process-wide copies of the stored flags, reloaded in every onCreate and changed in onClick;
     * their initial true values match the defaults used when the keys are read.
     */
    public static boolean showDateTime = true;
    public static boolean homeKeyEnabled = true;
    public static boolean soundEnabled = true;
    private SharedPreferences prefs;
    private LinearLayout settingLayout, bgLayout, fontLayout, homeKeyLayout, dateTimeLayout, soundLayout;
    private RecyclerView backgroundList;
    private CheckBox homeKeyCheck, dateTimeCheck, soundCheck;
    private TextView homeKeyStatus, dateTimeStatus, soundStatus;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its configured fonts to the
        // views this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    /**
     * Must run after setContentView, because every lookup searches the activity_settings layout;
     * it ends by attaching the row listeners.
     */
    private void initViews() {
        settingLayout = (LinearLayout) findViewById(R.id.ll_setting);

        backgroundList = (RecyclerView) findViewById(R.id.choose_background);
        bgLayout = (LinearLayout) findViewById(R.id.l_bg);
        fontLayout = (LinearLayout) findViewById(R.id.l_font);
        homeKeyLayout = (LinearLayout) findViewById(R.id.l_homeKey);
        dateTimeLayout = (LinearLayout) findViewById(R.id.l_date_time);
        soundLayout = (LinearLayout) findViewById(R.id.l_sound);
        homeKeyCheck = (CheckBox) findViewById(R.id.cb_homeKey);
        dateTimeCheck = (CheckBox) findViewById(R.id.cb_text);
        soundCheck = (CheckBox) findViewById(R.id.cb_sound);
        homeKeyStatus = (TextView) findViewById(R.id.key_on_off);
        dateTimeStatus = (TextView) findViewById(R.id.text_on_off);
        soundStatus = (TextView) findViewById(R.id.sound_on_off);
        setClickListeners();
    }

    /**
     * The listener goes on the five rows, not on the checkboxes, so a tap always passes through
     * onClick, which keeps checkbox, preference, static field and label in step.
     */
    private void setClickListeners() {
        bgLayout.setOnClickListener(this);
        fontLayout.setOnClickListener(this);
        homeKeyLayout.setOnClickListener(this);
        dateTimeLayout.setOnClickListener(this);
        soundLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        // Picker rows launch activities; each toggle row reads its checkbox's current state and
        // inverts it.
        switch (v.getId()) {
            case R.id.l_bg:
                intent = new Intent(getApplicationContext(), Set_Background_Activity.class);
                startActivity(intent);
                break;
            case R.id.l_font:
                intent = new Intent(this, SetFontActivity.class);
                startActivity(intent);
                break;

            case R.id.l_homeKey:

                // Checked means the option is on now, so this branch turns it off; enable_lock is
                // the key onCreate reads into homeKeyEnabled.
                if (homeKeyCheck.isChecked()) {
                    homeKeyCheck.setChecked(false);
                    // apply writes the value in the background, while the static field below
                    // changes at once for code running in this process.
                    prefs.edit().putBoolean("enable_lock", false).apply();
                    prefs.edit().commit();
                    Settings.homeKeyEnabled = false;
                    homeKeyStatus.setText("Home key is Disabled");
                } else {
                    homeKeyCheck.setChecked(true);
                    prefs.edit().putBoolean("enable_lock", true).apply();
                    prefs.edit().commit();
                    Settings.homeKeyEnabled = true;
                    homeKeyStatus.setText("Home key is Enabled");
                }


                break;
            case R.id.l_date_time:

                // This label names the opposite action: after the date and time are hidden it
                // reads Show, after they are shown it reads Hide.
                if (dateTimeCheck.isChecked()) {
                    dateTimeCheck.setChecked(false);
                    prefs.edit().putBoolean("voice_lock_date_time", false).apply();
                    prefs.edit().commit();
                    Settings.showDateTime = false;
                    dateTimeStatus.setText("Show Date and time on Lock Screen");
                } else {
                    dateTimeCheck.setChecked(true);
                    prefs.edit().putBoolean("voice_lock_date_time", true).apply();
                    prefs.edit().commit();
                    Settings.showDateTime = true;
                    dateTimeStatus.setText("Hide Date and time on Lock Screen");
                }

                break;
            case R.id.l_sound:

                // Same pattern under the sound_flag key, with a label that states the current
                // state rather than the next action.
                if (soundCheck.isChecked()) {
                    soundCheck.setChecked(false);
                    prefs.edit().putBoolean("sound_flag", false).apply();
                    prefs.edit().commit();
                    Settings.soundEnabled = false;
                    soundStatus.setText("Sound is Disabled");
                } else {
                    soundCheck.setChecked(true);
                    prefs.edit().putBoolean("sound_flag", true).apply();
                    prefs.edit().commit();
                    Settings.soundEnabled = true;
                    soundStatus.setText("Sound is Enabled");
                }


                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // The name "voice_recognition_preference" is the same store the preview and adapters read.
        prefs = getSharedPreferences("voice_recognition_preference", Context.MODE_PRIVATE);
        // Missing keys default to true, so with nothing stored all three options start on.
        Settings.showDateTime = prefs.getBoolean("voice_lock_date_time", true);
        soundEnabled = prefs.getBoolean("sound_flag", true);
        homeKeyEnabled = prefs.getBoolean("enable_lock", true);

        // Preferences load before the views so the checkboxes and their labels can be set from
        // them, on or off, with the same labels as the toggles in onClick.
        initViews();
        // For example, voice_lock_date_time stored as false gives an unchecked box with the label
        // "Show Date and time on Lock Screen".
        dateTimeCheck.setChecked(showDateTime);
        dateTimeStatus.setText(showDateTime ? "Hide Date and time on Lock Screen" : "Show Date and time on Lock Screen");
        soundCheck.setChecked(soundEnabled);
        soundStatus.setText(soundEnabled ? "Sound is Enabled" : "Sound is Disabled");
        homeKeyCheck.setChecked(homeKeyEnabled);
        homeKeyStatus.setText(homeKeyEnabled ? "Home key is Enabled" : "Home key is Disabled");
        prefs.edit().commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
