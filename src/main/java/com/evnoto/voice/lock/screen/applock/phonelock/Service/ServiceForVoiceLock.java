/*
 * Background service that switches off the system keyguard while it runs and listens for screen on
 * and off broadcasts through a BroadcastForVoiceLock receiver. onCreate disables the keyguard and
 * registers the receiver, and onDestroy undoes both. It returns START_STICKY and starts itself
 * again when its task is removed, so it outlives the app's screens.
 */
package com.evnoto.voice.lock.screen.applock.phonelock.Service;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.evnoto.voice.lock.screen.applock.phonelock.broadcasts.BroadcastForVoiceLock;

public class ServiceForVoiceLock extends Service {
    BroadcastReceiver screenReceiver;
    KeyguardManager.KeyguardLock lock;
    @Override
    public void onCreate() {
        KeyguardManager keyguardManager = (KeyguardManager)  getSystemService(KEYGUARD_SERVICE);
        // The lock is kept in a field so that onDestroy re-enables the same instance it disabled.
        lock = keyguardManager.newKeyguardLock("IN");
        lock.disableKeyguard();
        super.onCreate();
        // Screen on and off broadcasts reach only receivers registered in code, which is why the
        // receiver is registered here.
        final IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenReceiver = new BroadcastForVoiceLock();
        registerReceiver(screenReceiver,intentFilter);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration and the disabled keyguard in onCreate.
        unregisterReceiver(screenReceiver);
        lock.reenableKeyguard();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it to free memory.
        return Service.START_STICKY;
    }

    @Override
    @Deprecated
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override

    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only ever started.
        return null;
    }

    // Restart the service when the app's task is removed
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Intent restartServiceIntent = new Intent(getBaseContext(),this.getClass());
        startService(restartServiceIntent);
        super.onTaskRemoved(rootIntent);
    }
}
