/*
 * Launches the app as if from its launcher icon and checks the main screen's permission requests.
 * It then prints the texts the window shows and follows START to the home screen.
 */
package com.evnoto.voice.lock.screen.applock.phonelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.evnoto.voice.lock.screen.applock.phonelock.Activity.HomeVoiceLockScreen;
import com.evnoto.voice.lock.screen.applock.phonelock.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The README's start command: the app from its launcher icon, printing what its screen shows. With
 * -Dapplist.url=ADDRESS the more-apps list is fetched from there.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensMainScreenWhoseStartOpensHome() throws Exception {
        // The optional address is saved under app_list_url before App.launch, so it is already
        // stored when the main screen starts.
        String appList = System.getProperty("applist.url");
        if (appList != null) {
            App.prefs().edit().putString("app_list_url", appList).commit();
        }
        Activity main = App.launch();
        assertEquals(MainActivity.class, main.getClass());
        // The most recent request must include RECORD_AUDIO, while the first intent with the
        // request action, found below, must carry CAMERA as well.
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains("android.permission.RECORD_AUDIO"));
        // The system shows one permission request at a time: the first, which asks for all that the app uses.
        Intent asked = App.openedOnStart.stream()
                .filter(opened -> "android.content.pm.action.REQUEST_PERMISSIONS".equals(opened.getAction())).findFirst().get();
        assertTrue(Arrays.asList(asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"))
                .containsAll(Arrays.asList("android.permission.CAMERA", "android.permission.RECORD_AUDIO")));
        // The grid is awaited only when an address was given; otherwise the test does not expect
        // it to fill.
        if (appList != null) {
            App.waitFor(() -> ((ViewGroup) main.findViewById(R.id.grid_More_Apps)).getChildCount() > 0);
        }
        // The printed texts are what the start command shows; START must be among them before it
        // is tapped.
        System.out.println("Main screen shows: " + App.texts(main.getWindow().getDecorView()));
        assertTrue(App.texts(main.getWindow().getDecorView()).contains("START"));
        Activity home = App.tap(main, R.id.start);
        assertEquals(HomeVoiceLockScreen.class, home.getClass());
    }
}
