/*
 * Opens the voice lock screen whenever this receiver gets a broadcast, without checking the
 * intent's action.
 */
package com.evnoto.voice.lock.screen.applock.phonelock.broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evnoto.voice.lock.screen.applock.phonelock.Activity.VoiceLockScreen;

/**
 * Registered by ServiceForVoiceLock for screen off and on: shows the voice lock screen, so the lock
 * is there when the phone is woken.
 */
public class BroadcastForVoiceLock extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent lockIntent = new Intent(context, VoiceLockScreen.class);
        // A receiver's Context is not an activity, so starting an activity from it needs NEW_TASK.
        lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(lockIntent);
    }
}
