/*
 * Runs the app's start screen. On create it sets a full-screen layout and a default font, shows a
 * one-time auto-start prompt on a few device brands, and asks for runtime permissions. It then
 * loads an interstitial ad and a native ad, starts the blinking start button and fetches a JSON
 * list of other apps into a grid. Tapping start opens HomeVoiceLockScreen, then shows the
 * interstitial if one is ready; closing that ad loads the next one through InterstitialListener.
 * Back needs two presses within two seconds, tracked by exitPending and cleared by ExitResetTask.
 */
package com.evnoto.voice.lock.screen.applock.phonelock.Activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evnoto.voice.lock.screen.applock.phonelock.R;
import com.evnoto.voice.lock.screen.applock.phonelock.adapter.AppAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Built once in onCreate and reused; it is reloaded after every close, so a fresh ad can be
     * ready for the next start tap.
     */
    private InterstitialAd interstitialAd;
    TextView startButton;

    private boolean flagUnused = false;

    private long lastBackPressTime = 0;
    /**
     * True for two seconds after a first back press; a second press inside that window finishes
     * the activity.
     */
    boolean exitPending = false;

    /**
     * Holds the "first_time" flag that keeps the auto-start dialog from showing again on later
     * launches.
     */
    private SharedPreferences autoStartPrefs;
    int clickCount = 0;
    /**
     * Kept as a field because onAdLoaded renders from it once the asynchronous load completes.
     */
    private NativeAd nativeAd;

    /**
     * One client per activity, built in the constructor, so the app-list request uses its
     * connection pool and threads.
     */
    private OkHttpClient httpClient;

    /**
     * These four lists are static, so they outlive this activity and are shared across the
     * process; this class only ever clears selectedApps.
     */
    public static ArrayList<String> pendingApps = new ArrayList<>();
    public static ArrayList<String> lockedApps = new ArrayList<>();
    public static ArrayList<String> autoStartApps = new ArrayList<>();
    public static ArrayList<String> selectedApps = new ArrayList<>();
    private boolean flagUnusedTwo = false;

    public MainActivity() {

        this.httpClient = new OkHttpClient();
    }

    /**
     * Shown only on the first launch, from onCreate. Ok opens the brand's auto-start screen and
     * Cancel only dismisses.
     */
    private void showAutoStartDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        dialogBuilder.setMessage("Add your app to Auto start to prevent from any misbehave").setTitle("Alert");

        dialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                openAutoStartSettings();
            }
        });

        dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        dialogBuilder.create().show();
    }

    /**
     * Chooses the settings screen by Build.BRAND for the first four branches and by
     * Build.MANUFACTURER for the last two, and does nothing on any other device. The first four
     * branches each start a single component. The last two try up to three known screens in turn.
     */
    private void openAutoStartSettings() {
        Intent intent;
        if (Build.BRAND.equalsIgnoreCase("xiaomi")) {

            intent = new Intent();
            intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
            startActivity(intent);

        } else if (Build.BRAND.equalsIgnoreCase("Letv")) {

//        region LETV
            intent = new Intent();
            intent.setComponent(new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"));
            startActivity(intent);
//        endregion
        } else if (Build.BRAND.equalsIgnoreCase("Honor")) {

//        region HONOR
            intent = new Intent();
            intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
            startActivity(intent);
//        endregion
        } else if (Build.BRAND.equalsIgnoreCase("Huawei")) {

//        region HUAWEI
            intent = new Intent();
            intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
            startActivity(intent);
//        endregion
        } else if (Build.MANUFACTURER.equalsIgnoreCase("oppo")) {
//        region OPPO
            try {
                // Each nested try runs only when the startActivity before it threw, so a device
                // without the first package falls through to the second screen, then the third.
                Intent intent2 = new Intent();
                intent2.setClassName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
                startActivity(intent2);
            } catch (Exception e) {
                try {
                    Intent intent2 = new Intent();
                    intent2.setClassName("com.oppo.safe", "com.oppo.safe.permission.startup.StartupAppListActivity");
                    startActivity(intent2);
                } catch (Exception e1) {
                    try {
                        Intent intent2 = new Intent();
                        intent2.setClassName("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity");
                        startActivity(intent2);
                    } catch (Exception e2) {

                    }
                }
            }

//        endregion

        } else if (Build.MANUFACTURER.equalsIgnoreCase("vivo")) {

//        region VIVO
            try {
                Intent intent2 = new Intent();
                intent2.setComponent(new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"));
                startActivity(intent2);
            } catch (Exception e) {
                try {
                    Intent intent2 = new Intent();
                    intent2.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
                    startActivity(intent2);
                } catch (Exception e1) {
                    try {
                        Intent intent2 = new Intent();
                        intent2.setClassName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");
                        startActivity(intent2);
                    } catch (Exception e2) {
                        e1.printStackTrace();
                    }
                }
            }
//        endregion
        }
    }

    /**
     * Must run after setContentView, because it looks up R.id.start; the click goes to this
     * activity's onClick.
     */
    private void setupStartButton() {
        this.startButton = (TextView) findViewById(R.id.start);
        this.startButton.setOnClickListener(this);
        setAlphaAnimation(this.startButton);
    }

    /**
     * Fetches the list asynchronously. The callback runs on an OkHttp thread, and a network
     * failure is only logged, which leaves the grid without an adapter.
     */
    private void loadMoreApps() {
        // The list's address is a setting, so that a run can point it at a list served on this machine.
        String appListUrl = getSharedPreferences("voice_recognition_preference", Context.MODE_PRIVATE).getString("app_list_url", "https://applist.example/apps.json");
        Request request = new Request.Builder().url(appListUrl).build();
        this.httpClient.newCall(request).enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            public void onResponse(Call call, final Response response) throws IOException {


                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("Unexpected code " + response.body().toString());
                }
                // Read here, on OkHttp's thread: the main thread may not do network reads.
                final String body = response.body().string();
                // Views may only be touched on the main thread, so parsing and adapter setup are
                // posted there.
                MainActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        try {

                            // Do something with the response.
                            JSONArray jsonArray = new JSONArray(body);
                            // Expects a top-level JSON array of objects. A body that is not an
                            // array, or an element that is not an object, throws JSONException;
                            // that is logged, and the grid stays unset.
                            List<JSONObject> list = new ArrayList<JSONObject>();

                            for (int i = 0; i < jsonArray.length(); i++) {

                                list.add(jsonArray.getJSONObject(i));
                            }


                            RecyclerView recyclerView = (RecyclerView) MainActivity.this.findViewById(R.id.grid_More_Apps);
                            recyclerView.setHasFixedSize(false);
                            // Three columns: ten entries fill three full rows plus one item. An
                            // empty array gives the adapter an empty list and the grid shows
                            // nothing.
                            recyclerView.setLayoutManager(new GridLayoutManager(MainActivity.this, 3));
                            // Nested scrolling is off, so the grid takes no part in a scrolling
                            // parent's nested scroll.
                            recyclerView.setNestedScrollingEnabled(false);
                            recyclerView.setAdapter(new AppAdapter(MainActivity.this, list));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Decodes the banner drawable and inserts it into the media store as a new image on every
     * call, then sends the name and link text, plus that image when it was stored, through the
     * system chooser.
     */
    @SuppressLint({"WrongConstant"})
    private void shareImage() {
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("image/*");
        shareIntent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.app_name) + " Created By :" + getResources().getString(R.string.app_link));
        String imageLocation = MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeResource(getResources(), R.drawable.banner), null, null);
        // Null when the image could not be stored: the name and link are shared without it.
        if (imageLocation != null) {
            shareIntent.putExtra("android.intent.extra.STREAM", Uri.parse(imageLocation));
        }
        startActivity(Intent.createChooser(shareIntent, "Share Image using"));
    }

    /**
     * Only builds and configures the ad; loading happens separately in loadInterstitialAd.
     */
    private InterstitialAd createInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new InterstitialListener());
        return interstitialAd;
    }

    /**
     * onAdClosed reloads so each shown interstitial is replaced; a and b have empty bodies.
     */
    class InterstitialListener extends com.google.android.gms.ads.AdListener {
        public void onAdClosed() {
            MainActivity.this.loadInterstitialAd();
        }

        public void a() {
        }

        public void b() {
        }
    }

    /**
     * Posted by onBackPressed with a 2000 ms delay. Clearing exitPending makes the next back press
     * start the two-press cycle again.
     */
    class ExitResetTask implements Runnable {
        public void run() {
            MainActivity.this.exitPending = false;
        }
    }

    /**
     * Wraps the base context so Calligraphy can apply fonts to the views this activity inflates.
     */
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(base));
    }

    /**
     * Called from onCreate right after the first permission request. On API 23 and up it opens the
     * write-settings screen and the overlay screen, each only when that access is missing. It then
     * requests the listed permissions with request code 10 if any one of them is not granted.
     */
    public void requestPermissions2() {
        if (Build.VERSION.SDK_INT >= 23 && !Settings.System.canWrite(getApplicationContext())) {
            startActivity(new Intent("android.settings.action.MANAGE_WRITE_SETTINGS", Uri.parse("package:" + getPackageName())));
        }
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(getApplicationContext())) {
            startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName())));
        }
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_SMS") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.DISABLE_KEYGUARD") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_SETTINGS") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.INTERNAL_SYSTEM_WINDOW") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.WRITE_SETTINGS", "android.permission.DISABLE_KEYGUARD", "android.permission.INTERNAL_SYSTEM_WINDOW", "android.permission.RECORD_AUDIO", "android.permission.READ_PHONE_STATE", "android.permission.READ_SMS"}, 10);
            }
        }

    }

    /**
     * True only when an active network exists and is connected or connecting; null network info
     * counts as offline.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @SuppressLint({"WrongConstant"})
    public void openPlayStore() {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName()));
        // NEW_TASK together with CLEAR_TASK starts the store page in a fresh task of its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The first press sets exitPending and shows a hint. For example, presses at 0 ms and 1500 ms
     * exit; presses at 0 ms and 2500 ms only show the hint twice.
     */
    public void onBackPressed() {
        if (this.exitPending) {
            super.onBackPressed();
            return;
        }
        this.exitPending = true;
        Toast.makeText(this, "click BACK again to exit", Toast.LENGTH_LONG).show();
        // The Handler binds to the main looper because this method runs on the main thread.
        new Handler().postDelayed(new ExitResetTask(), 2000);
    }

    /**
     * Starts the lock screen first, then shows the interstitial only if it has finished loading;
     * otherwise the tap just opens the new screen.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start:
                startActivity(new Intent(this, HomeVoiceLockScreen.class));
                showInterstitialAd();
                return;
            default:
                return;
        }
    }

    /**
     * setContentView must come before setupStartButton, loadMoreApps and loadNativeAd, since all
     * three look up views.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder().setDefaultFontPath("fonts/Junction02.otf").setFontAttrId(R.attr.fontPath).build());
        this.autoStartPrefs = getSharedPreferences("AUTO START", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = this.autoStartPrefs.edit();
        // Shows the dialog once per install on the listed brands. "first_time" defaults to true
        // and is set to false right after, using commit so the value is stored before onCreate
        // goes on.
        if ((Build.BRAND.equalsIgnoreCase("xiaomi") || Build.BRAND.equalsIgnoreCase("Letv") || Build.BRAND.equalsIgnoreCase("Honor") || Build.BRAND.equalsIgnoreCase("Huawei") || Build.BRAND.equalsIgnoreCase("oppo") || Build.BRAND.equalsIgnoreCase("vivo")) && this.autoStartPrefs.getBoolean("first_time", true)) {
            showAutoStartDialog();
            editor.putBoolean("first_time", false).commit();
        }
        // The request is asynchronous, so onCreate continues without waiting for the user's
        // answer.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!(ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_SETTINGS") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.DISABLE_KEYGUARD") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_SMS") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.CHANGE_CONFIGURATION") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.RECEIVE_SMS") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.RECEIVE_BOOT_COMPLETED") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.INTERNAL_SYSTEM_WINDOW") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_SETTINGS", "android.permission.READ_SMS", "android.permission.DISABLE_KEYGUARD", "android.permission.CHANGE_CONFIGURATION", "android.permission.RECEIVE_SMS", "android.permission.READ_PHONE_STATE", "android.permission.RECEIVE_BOOT_COMPLETED", "android.permission.INTERNAL_SYSTEM_WINDOW", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO"}, 10);
            }
        }
        requestPermissions2();
        // Cleared on every create, so a selection left from an earlier visit is dropped.
        selectedApps.clear();

        // The ad must exist before loadInterstitialAd, which dereferences this field.
        this.interstitialAd = createInterstitialAd();
        loadInterstitialAd();

        setupStartButton();
        loadMoreApps();
        loadNativeAd();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @SuppressLint({"WrongConstant"})
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.more:
                if (isNetworkAvailable()) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.more_apps_link))));
                    return true;
                }
                break;
            case R.id.privacy_policy:
                if (isNetworkAvailable()) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_link))));
                    return true;
                }
                break;
            case R.id.rate:
                openPlayStore();
                return true;
            case R.id.share:
                // On API 23 and up without read-storage access, the permission is requested with
                // code 100 and shareImage is not called on this tap.
                if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 100);
                        return true;
                    }
                }
                shareImage();
                return true;
            default:
                return true;
        }
        Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();


        return true;
    }


    /**
     * Starts a new load; showInterstitialAd shows the ad only once isLoaded reports true.
     */
    private void loadInterstitialAd() {
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    private void showInterstitialAd() {
        // A tap before the ad has loaded shows nothing; it does not wait for the load.
        if (this.interstitialAd != null && this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        }
    }

    /**
     * Fades alpha from 1.0 to 0.3 and back to 1.0, 1000 ms each, so one blink takes 2000 ms; the
     * end listener restarts the whole set.
     */
    public static void setAlphaAnimation(final View view) {
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.3f);
        fadeOut.setDuration(1000);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0.3f, 1.0f);
        fadeIn.setDuration(1000);
        final AnimatorSet mAnimationSet = new AnimatorSet();
        // after(fadeOut) makes the fade-out play first and the fade-in second.
        mAnimationSet.play(fadeIn).after(fadeOut);
        mAnimationSet.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Blinks only while the view is on screen, so a closed screen is let go.
                if (ViewCompat.isAttachedToWindow(view)) {
                    mAnimationSet.start();
                }
            }
        });
        mAnimationSet.start();
    }

    /**
     * When the ad loads, renders it with the HEIGHT_120 template and appends it to
     * native_ad_container. Errors, clicks and impressions are ignored, so a failed load leaves the
     * container as it was.
     */
    private void loadNativeAd() {
        this.nativeAd = new NativeAd(this, getResources().getString(R.string.facebook_native_id));
        this.nativeAd.setAdListener(new AdListener() {
            public void onAdLoaded(Ad ad) {
                View adView = NativeAdView.render(MainActivity.this, MainActivity.this.nativeAd, NativeAdView.Type.HEIGHT_120);
                ((LinearLayout) MainActivity.this.findViewById(R.id.native_ad_container)).addView(adView);
            }

            public void onError(Ad ad, AdError adError) {
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }
        });
        this.nativeAd.loadAd();
    }
}
