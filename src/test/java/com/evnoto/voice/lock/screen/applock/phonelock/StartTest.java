package com.evnoto.voice.lock.screen.applock.phonelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evnoto.voice.lock.screen.applock.phonelock.Activity.HomeVoiceLockScreen;
import com.evnoto.voice.lock.screen.applock.phonelock.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start command: the app from its launcher icon, printing what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensMainScreenWhoseStartOpensHome() throws Exception {
        Activity main = App.launch();
        assertEquals(MainActivity.class, main.getClass());
        System.out.println("Main screen shows: " + App.texts(main.getWindow().getDecorView()));
        assertTrue(App.texts(main.getWindow().getDecorView()).contains("START"));
        Activity home = App.tap(main, R.id.start);
        assertEquals(HomeVoiceLockScreen.class, home.getClass());
    }
}
