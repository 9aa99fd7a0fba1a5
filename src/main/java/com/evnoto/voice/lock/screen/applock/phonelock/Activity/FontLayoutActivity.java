/*
 * Previews one font choice on a lock-screen-style layout: it sets the background picked in the
 * "bg_image" preference and applies the font asset chosen by the launching intent's "position"
 * extra to the time, date, message and missed-call labels.
 */
package com.evnoto.voice.lock.screen.applock.phonelock.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnoto.voice.lock.screen.applock.phonelock.R;

public class FontLayoutActivity extends AppCompatActivity {
    private TextView date;
    private TextView messageText;
    private TextView missdCallText;
    private int position;
    private RelativeLayout rl;
    private TextView time;
    private Typeface type_face;
    private SharedPreferences prefs;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font_layout);
        prefs = getSharedPreferences("voice_recognition_preference", Context.MODE_PRIVATE);
        this.rl = (RelativeLayout) findViewById(R.id.rl_voice);
        // A missing "bg_image" key uses index 3; the stored value must be a valid index into
        // HomeVoiceLockScreen.backgroundImages.
        rl.setBackgroundResource(HomeVoiceLockScreen.backgroundImages[prefs.getInt("bg_image", 3)]);
        this.time = (TextView) findViewById(R.id.tv_time);
        this.date = (TextView) findViewById(R.id.tv_date);
        this.messageText = (TextView) findViewById(R.id.tv_messgs);
        this.missdCallText = (TextView) findViewById(R.id.tv_missd_call);
        // The intent must carry extras; a missing "position" key reads as 0, which selects the
        // first entry of SetFontActivity.FONT_PATHS.
        this.position = getIntent().getExtras().getInt("position");
        // The asset is loaded once and the same Typeface is shared by all four labels.
        this.type_face = Typeface.createFromAsset(getAssets(), SetFontActivity.FONT_PATHS[this.position]);
        this.date.setTypeface(this.type_face);
        this.time.setTypeface(this.type_face);
        this.messageText.setTypeface(this.type_face);
        this.missdCallText.setTypeface(this.type_face);
    }

}
