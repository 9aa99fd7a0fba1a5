/*
 * Activity acting as the home menu of a voice lock screen: image buttons open other screens, and
 * most of them open only when IS_PASSWORD_SET is true in one preferences file. A switch starts or
 * stops ServiceForVoiceLock and records that choice in a second preferences file. Around these
 * actions it loads and shows Facebook and AdMob interstitials; AdMob reloads after each close, and
 * the Facebook ad is rebuilt on every resume and reloaded after dismissal. onCreate fills the
 * static prefs and SoundPool that the static playSound relies on, and onResume attaches the switch
 * listener and then syncs the switch from stored state.
 */
package com.evnoto.voice.lock.screen.applock.phonelock.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.Toast;

import com.appbrain.AdService;
import com.appbrain.AppBrain;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evnoto.voice.lock.screen.applock.phonelock.R;
import com.evnoto.voice.lock.screen.applock.phonelock.Service.ServiceForVoiceLock;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class HomeVoiceLockScreen extends AppCompatActivity implements View.OnClickListener {
    /**
     * Sound IDs returned by SoundPool.load in onCreate; they stay 0 until a load has run, and
     * playSound skips a sound whose ID is 0.
     */
    private static int invalidPassSoundId;
    private static int passAcceptedSoundId;
    /**
     * Static so playSound can be called without an instance; each onCreate releases the previous
     * pool and builds a new one.
     */
    private static SoundPool soundPool;
    public static Context appContext;
    public static SharedPreferences prefs;
    /**
     * Read by ShowInterstitialTask when it runs and set to false when a Facebook interstitial is
     * dismissed.
     */
    public static boolean interstitialAllowed;
    /**
     * Ten drawables in order, so index i holds bgi and valid indexes run from 0 to 9.
     */
    public static final Integer[] backgroundImages = {R.drawable.bg0, R.drawable.bg1, R.drawable.bg2,
            R.drawable.bg3, R.drawable.bg4, R.drawable.bg5, R.drawable.bg6, R.drawable.bg7, R.drawable.bg8,
            R.drawable.bg9};
    Context context;
    Animation clickAnimation;
    ImageView voiceSettingButton;
    ImageView voicePasswordButton;
    ImageView backButton;
    ImageView keypadPasswordButton;
    ImageView emailRecoveryButton;
    ImageView previewsButton;
    SharedPreferences servicePrefs;
    Switch voiceLockSwitch;
    Handler handler;
    Runnable showInterstitialTask;
    private com.facebook.ads.InterstitialAd fbInterstitialAd;
    private InterstitialAd adMobInterstitial;
    private SharedPreferences lockPrefs;
    private View customTitleView;

    public HomeVoiceLockScreen() {
        // Handler() binds to the looper of the constructing thread, which for an activity is the
        // main thread, so showInterstitialTask runs there.
        handler = new Handler();
        showInterstitialTask = new ShowInterstitialTask();
    }

    // Plays the accepted or the invalid password sound, if sounds are enabled and loaded.
    public static void playSound(boolean accepted) {
        try {
            // The default is true, so sounds play unless sound_flag has been stored as false.
            boolean enabled = prefs.getBoolean("sound_flag", true);
            if (enabled) {
                if (accepted) {
                    // For example, if playSound(true) runs before the pool has loaded anything,
                    // the accepted ID is still 0 and the method returns without playing.
                    if (passAcceptedSoundId == 0) {
                        return;
                    }
                    // Full left and right volume, priority 0, loop 0 so the sound plays once, and
                    // normal rate 1.0.
                    soundPool.play(passAcceptedSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
                } else if (invalidPassSoundId != 0) {
                    soundPool.play(invalidPassSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after setContentView, because findViewById looks up views in the inflated layout
     * and every setOnClickListener below dereferences its result.
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);
        previewsButton = (ImageView) findViewById(R.id.previews);
        previewsButton.setOnClickListener(this);
        voicePasswordButton = (ImageView) findViewById(R.id.voicepassword);
        voicePasswordButton.setOnClickListener(this);
        keypadPasswordButton = (ImageView) findViewById(R.id.keypadpassword);
        keypadPasswordButton.setOnClickListener(this);
        voiceSettingButton = (ImageView) findViewById(R.id.voicesetting);
        voiceSettingButton.setOnClickListener(this);
        emailRecoveryButton = (ImageView) findViewById(R.id.email_recovery);
        emailRecoveryButton.setOnClickListener(this);
        // The switch gets its change listener in onResume, not here, so toggling it does nothing
        // until the first resume with a password set.
        voiceLockSwitch = (Switch) findViewById(R.id.voice_lock_service);
        LayoutInflater inflater = getLayoutInflater();
        // Inflated once and reused as the custom title of the info dialog built in
        // VoiceServiceToggleListener.
        customTitleView = inflater.inflate(R.layout.custom_title, null);
    }

    private void updateSwitchState() {
        // The default is false, so the switch shows off until the service has been started through
        // the listener.
        boolean serviceEnabled = servicePrefs.getBoolean("service_started", false);
        if (serviceEnabled) {
            voiceLockSwitch.setChecked(true);
        } else {
            voiceLockSwitch.setChecked(false);
        }
    }

    private void loadFbInterstitial() {
        // A new ad object is built on each call, one per onResume, and it replaces the field's
        // earlier ad.
        fbInterstitialAd = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
        fbInterstitialAd.setAdListener(new FbInterstitialListener());
        fbInterstitialAd.loadAd();
    }

    private void showFbInterstitial() {
        // Shows the ad only once it has finished loading; otherwise the call has no effect.
        if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
            fbInterstitialAd.show();
            return;
        }
    }

    private InterstitialAd createAdMobInterstitial() {
        InterstitialAd interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.interstitial_full_screen));
        // AdMobListener reloads a fresh ad whenever one is closed, so later calls to
        // showAdMobInterstitial can find a loaded ad.
        interstitial.setAdListener(new AdMobListener());
        return interstitial;
    }

    private void loadAdMobInterstitial() {
        // Requires adMobInterstitial to have been created by createAdMobInterstitial first, as
        // onCreate does.
        adMobInterstitial.loadAd(new AdRequest.Builder().build());
    }

    private void showAdMobInterstitial() {
        if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();
            return;
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // The ad is shown before super.onBackPressed finishes the activity.
        showAdMobInterstitial();
        super.onBackPressed();
    }

    @SuppressLint({"WrongConstant"})
    @Override
    public void onClick(View v) {
        // Each branch starts the target screen first and then tries an interstitial. All gated
        // branches read IS_PASSWORD_SET with a default of false, so they show a toast instead when
        // the flag was never stored.
        switch (v.getId()) {
            case R.id.back:
                finish();
                return;
            case R.id.email_recovery:
                if (lockPrefs.getBoolean("IS_PASSWORD_SET", false)) {
                    Intent intent = new Intent(this, Recovery_Password_Activity.class);
                    startActivity(intent);
                    showAdMobInterstitial();
                    return;
                }
                Toast.makeText(this, "Please Set Password First", Toast.LENGTH_SHORT).show();
                return;
            case R.id.keypadpassword:
                if (lockPrefs.getBoolean("IS_PASSWORD_SET", false)) {
                    Intent intent2 = new Intent(this, AlternatePassword.class);
                    startActivity(intent2);
                    showFbInterstitial();
                    return;
                }
                Toast.makeText(this, "Please Set Password First", Toast.LENGTH_SHORT).show();
                return;
            case R.id.previews:
                if (lockPrefs.getBoolean("IS_PASSWORD_SET", false)) {
                    Intent intent3 = new Intent(this, previews_Activity.class);
                    startActivity(intent3);
                    showFbInterstitial();
                    return;
                }
                Toast.makeText(this, "Please Set Password First", Toast.LENGTH_SHORT).show();
                return;
            // This branch opens the voice password screen without checking IS_PASSWORD_SET.
            case R.id.voicepassword:
                Intent intent4 = new Intent(this, FirstVoiceActivity.class);
                startActivity(intent4);
                showAdMobInterstitial();
                return;
            case R.id.voicesetting:
                if (lockPrefs.getBoolean("IS_PASSWORD_SET", false)) {
                    Intent intent5 = new Intent(this, Settings.class);
                    startActivity(intent5);
                    showAdMobInterstitial();
                    return;
                }
                Toast.makeText(this, "Please Set Password First", Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }

    class FbInterstitialListener implements InterstitialAdListener {
        @Override
        public void onAdLoaded(Ad adComponent) {
            // no-op
        }

        @Override
        public void onError(Ad adComponent, AdError adException) {
            // no-op
        }

        @Override
        public void onAdClicked(Ad adComponent) {
            // no-op
        }

        @Override
        public void onLoggingImpression(Ad adComponent) {
        }

        @Override
        public void onInterstitialDismissed(Ad adComponent) {
            // Clearing the flag and removing the pending task stop ShowInterstitialTask from
            // showing the ad again after this callback.
            interstitialAllowed = false;
            // Reloads the same ad object so a later showFbInterstitial can display it again.
            fbInterstitialAd.loadAd();
            handler.removeCallbacks(showInterstitialTask);
        }

        @Override
        public void onInterstitialDisplayed(Ad adComponent) {
        }
    }

    class AdMobListener extends AdListener {
        @Override
        public void a() {
        }

        @Override
        public void b() {
        }

        @Override
        public void onAdClosed() {
            // Loading right after close keeps an ad ready for the next show call.
            loadAdMobInterstitial();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_voice_lock_screen);
        // Created and loaded before the rest of the setup so the request runs while the screen is
        // built.
        adMobInterstitial = createAdMobInterstitial();
        loadAdMobInterstitial();
        // Password state lives in this file, while service state and sound
        // settings live in voice_recognition_preference, which both servicePrefs and the static
        // prefs read.
        lockPrefs = getSharedPreferences("ocean.voicescreenlock", Context.MODE_PRIVATE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        servicePrefs = getSharedPreferences("voice_recognition_preference", Context.MODE_PRIVATE);
        prefs = getSharedPreferences("voice_recognition_preference", Context.MODE_PRIVATE);
        clickAnimation = AnimationUtils.loadAnimation(this, R.anim.imageview_clicked);
        // Kept for the AppBrain calls below and for the AlertDialog.Builder in
        // VoiceServiceToggleListener, which needs the activity rather than the listener.
        context = this;
        // The application's context, so the static field does not keep this activity alive.
        appContext = getApplicationContext();
        initViews();
        // One stream (maxStreams 1) of music. A new play can
        // cut off a sound that is still playing. The pool of an earlier home screen is released.
        if (soundPool != null) {
            soundPool.release();
        }
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // Loads start asynchronously, and the returned IDs are stored at once, so playSound can be
        // called before the audio is ready to play.
        passAcceptedSoundId = soundPool.load(this, R.raw.pass_accepted, 0);
        invalidPassSoundId = soundPool.load(this, R.raw.invalid_pass, 0);
        Button moreAppsButton = (Button) findViewById(R.id.more_app);
        // The more-apps button's label and click handling both come from AppBrain's offer wall.
        AdService appBrain = AppBrain.getAds();
        moreAppsButton.setText(appBrain.getOfferWallButtonLabel(context));
        appBrain.setOfferWallClickListener(context, moreAppsButton);
    }

    @SuppressLint({"WrongConstant"})
    @Override
    protected void onResume() {
        super.onResume();
        // Each resume builds and loads a new Facebook interstitial, so a show tried shortly after
        // may find it not yet loaded.
        loadFbInterstitial();
        // After 3 seconds ShowInterstitialTask shows the Facebook interstitial, but only if
        // interstitialAllowed is true at that moment.
        handler.postDelayed(showInterstitialTask, 3000);
        // Without a password, no listener is attached on this resume, so the switch only changes
        // its look unless an earlier resume already attached one.
        if (lockPrefs.getBoolean("IS_PASSWORD_SET", false)) {
            voiceLockSwitch.setOnCheckedChangeListener(new VoiceServiceToggleListener());
        } else {
            Toast.makeText(this, "Please Set Password First", Toast.LENGTH_SHORT).show();
        }
        // CompoundButton.setChecked notifies the listener when the state changes, so syncing after
        // attaching the listener can run onCheckedChanged whenever the stored service_started
        // differs from the switch.
        updateSwitchState();
    }

    class VoiceServiceToggleListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The ad is tried on every toggle, on or off, before the service is changed.
            showFbInterstitial();
            // For example, if the switch is turned on while IS_PASSWORD_SET is false, this branch
            // still runs: the service is stopped and service_started is stored as false.
            if (!isChecked || !lockPrefs.getBoolean("IS_PASSWORD_SET", false)) {
                Intent serviceIntentOff = new Intent(getApplicationContext(), ServiceForVoiceLock.class);
                stopService(serviceIntentOff);
                // commit writes synchronously, so updateSwitchState reads the new value on the
                // next resume.
                servicePrefs.edit().putBoolean("service_started", false).commit();
            } else {
                Intent serviceIntent = new Intent(getApplicationContext(), ServiceForVoiceLock.class);
                startService(serviceIntent);
                servicePrefs.edit().putBoolean("service_started", true).commit();
                if (servicePrefs.getBoolean("pass_set_or_not", true)) {
                    // Falls back to HELLO and 1234 when no voice or PIN password has been stored.
                    String infoMessage = "YOUR VOICE PASSWORD IS : \"" + servicePrefs.getString("recorded_voice", "HELLO") + "\"" + "\n" + "\n" + " YOUR PINCODE PASSWORD IS : \"" + servicePrefs.getString("alternative_password", "1234") + "\"" + "\n" + "\n" + " YOU CAN CHANGE YOUR VOICE PASSWORD & KEYPAD PASSWORD FROM `VOICE PASSWORD` & `PINCODE PASSWORD` OPTIONS !" + "\n" + "\n" + "NOTE: THIS SMART VOICE LOCK SCREEN WORKS PERFECTLY WHILE YOU ARE CONNECTED TO INTERNET !";
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context).setCustomTitle(customTitleView).setMessage(infoMessage).setPositiveButton("Yeah, I`ve Got it", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setNegativeButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertDialog.show();
                    servicePrefs.edit().putBoolean("pass_set_or_not", false).commit();
                } else {
                    return;
                }
            }

        }
    }

    /**
     * Posted from onResume with a 3000 ms delay and removed when a Facebook interstitial is
     * dismissed; it shows the ad only if interstitialAllowed is true when it runs.
     */
    class ShowInterstitialTask implements Runnable {
        @Override
        public void run() {
            if (interstitialAllowed) {
                showFbInterstitial();
            }
        }
    }
}
