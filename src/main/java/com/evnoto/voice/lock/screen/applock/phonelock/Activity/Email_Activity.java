/*
 * Collects a recovery email and saves it, with a flag marking the password as set, in the
 * "ocean.voicescreenlock" preferences, then opens HomeVoiceLockScreen and closes. onCreate opens
 * the preferences before initViews wires the click handlers, so prefs is ready by the time onClick
 * can run. An interstitial ad is built and loaded on every resume, shown after a successful save
 * only if loading has already finished, reloaded when the user dismisses it, and released on
 * destroy.
 */
package com.evnoto.voice.lock.screen.applock.phonelock.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.evnoto.voice.lock.screen.applock.phonelock.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Email_Activity extends AppCompatActivity implements View.OnClickListener {

    ImageView back;
    String email;
    EditText emailInput;
    Button done;
    /**
     * Created anew from prefs on each successful save rather than once in onCreate.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;
    private RelativeLayout rl;
    private InterstitialAd interstitialAd;

    /**
     * Must run after setContentView so the lookups find the inflated views; this activity handles
     * clicks for both back and done.
     */
    private void initViews() {
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        emailInput = (EditText) findViewById(R.id.mainemail);
        done = (Button) findViewById(R.id.email_done);
        done.setOnClickListener(this);

    }

    private void loadInterstitialAd() {
        // Each resume loads a new ad: the one from the last resume is let go first.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
        interstitialAd.setAdListener(new EmailAdListener());
        interstitialAd.loadAd();
    }

    /**
     * Never waits for a load: if the ad is still loading or failed, nothing is shown.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Wrapping the base context lets Calligraphy apply its font handling to every view this
     * activity inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.email_done:
                // Only an empty field is refused; any other text, spaces included, is saved as
                // typed with no format check.
                if (this.emailInput.getText().length() != 0) {
                    this.email = this.emailInput.getText().toString();
                    this.editor = this.prefs.edit();
                    // The email and the set flag share one editor, so both land in the same write.
                    this.editor.putString("EMAIL_PASS", this.email);
                    this.editor.putBoolean("IS_PASSWORD_SET", true);
                    this.editor.apply();
                    this.editor.commit();
                    startActivity(new Intent(this, HomeVoiceLockScreen.class));
                    finish();
                    showInterstitialAd();
                    return;
                }
                Toast.makeText(this, "Please Write Your Recover Email", Toast.LENGTH_SHORT).show();
                return;
            // Leaves without saving anything, so IS_PASSWORD_SET keeps its earlier value.
            case R.id.back:
                finish();
                return;
            default:
                return;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_);
        // FirstVoiceActivity also reads this preference file, for its IS_FORGOT_PASSWORD flag.
        this.prefs = getSharedPreferences("ocean.voicescreenlock", Context.MODE_PRIVATE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.rl = (RelativeLayout) findViewById(R.id.layout_email_activity);
        this.rl.setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_home));
        initViews();
    }

    /**
     * Reacts only to a dismissal, by loading again on the same ad object so another can be shown
     * later; load errors are ignored.
     */
    class EmailAdListener implements InterstitialAdListener {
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
     * Loading here, not in onCreate, gives each return to the screen a fresh ad.
     */
    protected void onResume() {
        super.onResume();
        loadInterstitialAd();
    }

    @Override
    protected void onDestroy() {
        // Null when the screen closes before its first resume.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

}
