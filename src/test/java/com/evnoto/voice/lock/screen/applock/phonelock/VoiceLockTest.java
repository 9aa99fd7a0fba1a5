/*
 * Runs the lock end to end under Robolectric. lockAfterScreenOff seeds a voice phrase and pincode,
 * turns on the home switch and starts the service that the switch asked for. It then sends a
 * screen-off broadcast and opens the lock screen that the broadcast started. The first test checks
 * what the running service holds, a disabled keyguard and registered screen receivers, and what it
 * undoes once destroyed. The other tests unlock by voice and by pincode.
 */
package com.evnoto.voice.lock.screen.applock.phonelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import com.evnoto.voice.lock.screen.applock.phonelock.Activity.VoiceLockScreen;
import com.evnoto.voice.lock.screen.applock.phonelock.Service.ServiceForVoiceLock;
import com.evnoto.voice.lock.screen.applock.phonelock.broadcasts.BroadcastForVoiceLock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** The lock itself: home switch, service, screen-off broadcast, lock screen, unlock. */
@RunWith(RobolectricTestRunner.class)
public class VoiceLockTest {
    /**
     * Set by lockAfterScreenOff, so a test can reach the running service and destroy it.
     */
    private ServiceController<ServiceForVoiceLock> service;

    private Activity lockAfterScreenOff() throws Exception {
        App.prefs().edit().putString("recorded_voice", "open sesame").putString("alternative_password", "2468").commit();
        App.lockPrefs().edit().putBoolean("IS_PASSWORD_SET", true).commit();
        Activity home = App.home();
        ((Switch) home.findViewById(R.id.voice_lock_service)).setChecked(true);
        Application app = home.getApplication();
        // Robolectric records a startService intent without running the service, so the test
        // builds the service from that intent and runs onCreate and onStartCommand itself, with no
        // flags and start id 1.
        service = Robolectric.buildService(ServiceForVoiceLock.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        App.idle();
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(VoiceLockScreen.class.getName(), lock.getComponent().getClassName());
        // The lock screen is started from outside any activity, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return App.start(lock);
    }

    @Test
    public void serviceKeepsKeyguardOffAndListensForTheScreenUntilStoppedAndRestartsWhenItsTaskIsRemoved() throws Exception {
        lockAfterScreenOff();
        Application app = service.get().getApplication();
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        // While the service runs, the keyguard is expected to be disabled, and it is expected to
        // be enabled again once the service is destroyed.
        assertFalse(shadowOf(keyguard.newKeyguardLock("test")).isEnabled());
        // The receiver registered for screen-on is the same BroadcastForVoiceLock class that
        // handles screen-off.
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_SCREEN_ON)).get(0) instanceof BroadcastForVoiceLock);
        // Removing the task is expected to start the service again.
        service.get().onTaskRemoved(null);
        assertEquals(ServiceForVoiceLock.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        service.destroy();
        // Destroying the service unregisters its receivers, so no screen-off receiver remains.
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_SCREEN_OFF)).isEmpty());
        assertTrue(shadowOf(keyguard.newKeyguardLock("test")).isEnabled());
    }

    @Test
    public void onlyTheSpokenVoicePasswordUnlocks() throws Exception {
        Activity lock = lockAfterScreenOff();
        // The time is shown when voice_lock_date_time has not been set.
        assertEquals(View.VISIBLE, lock.findViewById(R.id.tv_time).getVisibility());
        App.speak(lock, R.id.btn_lock_mic, "let me in");
        assertFalse(lock.isFinishing());
        assertEquals("Voice password does not match.", App.text(lock, R.id.tv_lock_message));
        assertTrue(App.sounds().wasResourcePlayed(R.raw.invalid_pass));
        // Back does not leave the lock screen.
        lock.onBackPressed();
        assertFalse(lock.isFinishing());
        // The stored phrase is lower case; this one differs only in case and still unlocks.
        App.speak(lock, R.id.btn_lock_mic, "Open Sesame");
        assertTrue(lock.isFinishing());
        assertTrue(App.sounds().wasResourcePlayed(R.raw.pass_accepted));
    }

    @Test
    public void onlyTheTypedPincodeUnlocksAndDateTimeCanBeHidden() throws Exception {
        // Set before the lock opens, so the lock screen starts with the time GONE rather than
        // merely invisible.
        App.prefs().edit().putBoolean("voice_lock_date_time", false).commit();
        Activity lock = lockAfterScreenOff();
        assertEquals(View.GONE, lock.findViewById(R.id.tv_time).getVisibility());
        lock.findViewById(R.id.keypad_lock_btn).performClick();
        assertEquals(View.VISIBLE, lock.findViewById(R.id.keypad_pass_screen_preview).getVisibility());
        App.type(lock, "1357");
        lock.findViewById(R.id.iv_btn_ok).performClick();
        assertFalse(lock.isFinishing());
        assertEquals("Wrong password", App.text(lock, R.id.tv_lock_message));
        // 24689 with its last digit deleted is 2468, the seeded pincode, so OK unlocks.
        App.type(lock, "24689");
        lock.findViewById(R.id.btn_delete).performClick();
        lock.findViewById(R.id.iv_btn_ok).performClick();
        assertTrue(lock.isFinishing());
    }
}
