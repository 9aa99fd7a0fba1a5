/*
 * Test helpers that start screens with Robolectric and follow the intents each tap launches, so
 * tests can walk the app the way a user does. start builds an activity through setup and moves the
 * intents it launched while opening into openedOnStart. tap clicks a view, and next idles the
 * looper and starts the last launched intent as a new activity. Other helpers reach both
 * preference files, feed a phrase to the shadow recognizer, expose the sound pool's shadow, type
 * digits and collect the visible texts.
 */
package com.evnoto.voice.lock.screen.applock.phonelock;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.media.SoundPool;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnoto.voice.lock.screen.applock.phonelock.Activity.HomeVoiceLockScreen;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Drives the app as a user does: from the launcher, through the screens that each tap opens. */
public final class App {
    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The preferences that hold the passwords, the lock's state and its look. */
    public static SharedPreferences prefs() {
        return context().getSharedPreferences("voice_recognition_preference", 0);
    }

    /** The preferences that hold the recovery email and whether a password is set. */
    public static SharedPreferences lockPrefs() {
        return context().getSharedPreferences("ocean.voicescreenlock", 0);
    }

    /** Starts the app as a tap on its launcher icon does. */
    public static Activity launch() throws ClassNotFoundException {
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        return start(intent);
    }

    /** The home screen, opened by the main screen's Start button. */
    public static Activity home() throws ClassNotFoundException {
        return tap(launch(), R.id.start);
    }

    /** What the screen last started opened as it opened, its permission requests among them. */
    public static final List<Intent> openedOnStart = new ArrayList<>();

    public static Activity start(Intent intent) throws ClassNotFoundException {
        // MainActivity's Start button blinks for ever: frames then run only as the clock is moved.
        ShadowChoreographer.setPaused(true);
        // The class comes from the intent's component, so the intent must be explicit.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start and resume, so the screen is fully shown when it is returned.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Sets aside the permission requests that the screen makes as it opens.
        openedOnStart.clear();
        // Draining the queue means the next getNextStartedActivity sees the intent a later tap
        // launched, not one from opening.
        for (Intent opened; (opened = shadowOf(activity).getNextStartedActivity()) != null; ) {
            openedOnStart.add(opened);
        }
        return activity;
    }

    /** Taps the view and opens the screen that the tap started. */
    public static Activity tap(Activity from, int viewId) throws ClassNotFoundException {
        from.findViewById(viewId).performClick();
        return next(from);
    }

    public static Activity next(Activity from) throws ClassNotFoundException {
        // Idles first so that work posted by the tap runs before the started intent is read.
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        return start(intent);
    }

    /** Lets one frame pass. */
    public static void idle() {
        // Moves the paused main looper's clock forward 20 ms and runs the tasks due in that
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Lets frames pass, and background work end, until the condition holds (ten seconds at most). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of one frame plus 100 ms of real sleep. The sleep lets background
        // threads finish, and the idle delivers what they posted. The last idle runs one more
        // frame whether the condition held or time ran out.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(100);
        }
        idle();
    }

    /** Taps the mic, asserts that the recognizer listens, and has it hear the words. */
    public static void speak(Activity screen, int micId, String words) {
        ResolveInfo recognizer = new ResolveInfo();
        recognizer.activityInfo = new ActivityInfo();
        recognizer.activityInfo.packageName = "com.example.speech";
        recognizer.activityInfo.name = "com.example.speech.Recognizer";
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
        screen.findViewById(micId).performClick();
        ShadowSpeechRecognizer shadow = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        assertNotNull("the recognizer is not listening", shadow.getLastRecognizerIntent());
        Bundle results = new Bundle();
        // A single-element list, so the screen's best guess is exactly the given words.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Collections.singletonList(words)));
        shadow.triggerOnResults(results);
    }

    /** The sounds that HomeVoiceLockScreen.playSound plays. */
    public static ShadowSoundPool sounds() {
        // The pool is read by reflection from HomeVoiceLockScreen's static field "soundPool".
        return shadowOf((SoundPool) ReflectionHelpers.getStaticField(HomeVoiceLockScreen.class, "soundPool"));
    }

    /** Types the digits on the screen's keypad. */
    public static void type(Activity screen, String digits) {
        int[] keys = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};
        for (char digit : digits.toCharArray()) {
            // digit - '0' turns '7' into index 7; any other character gives an index outside the
            // array, and the lookup throws.
            screen.findViewById(keys[digit - '0']).performClick();
        }
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The texts that the screen shows. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Invisible and gone views are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Texts are collected depth first, in child order, and empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
