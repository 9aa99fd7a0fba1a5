/*
 * Robolectric tests of the home screen and the lock's look. They cover which options open while no
 * password is set and the lock switch starting and stopping ServiceForVoiceLock. They also cover
 * the settings checkboxes persisting to preferences and to Settings' static flags, the background
 * and font choosers, the preview, and the accept and reject sounds. Most tests start from
 * homeWithPassword, which marks a password as set before home is opened through the launcher.
 */
package com.evnoto.voice.lock.screen.applock.phonelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import com.evnoto.voice.lock.screen.applock.phonelock.Activity.AlternatePassword;
import com.evnoto.voice.lock.screen.applock.phonelock.Activity.FirstVoiceActivity;
import com.evnoto.voice.lock.screen.applock.phonelock.Activity.HomeVoiceLockScreen;
import com.evnoto.voice.lock.screen.applock.phonelock.Activity.Recovery_Password_Activity;
import com.evnoto.voice.lock.screen.applock.phonelock.Activity.Settings;
import com.evnoto.voice.lock.screen.applock.phonelock.Activity.previews_Activity;
import com.evnoto.voice.lock.screen.applock.phonelock.Service.ServiceForVoiceLock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Home screen, settings, the background and font choosers, the preview and the sounds. */
@RunWith(RobolectricTestRunner.class)
public class HomeAndLookTest {
    private static Activity homeWithPassword() throws Exception {
        // commit writes synchronously, so the flag is stored before home reads it.
        App.lockPrefs().edit().putBoolean("IS_PASSWORD_SET", true).commit();
        return App.home();
    }

    static String fontOf(View text) {
        Typeface typeface = ((TextView) text).getTypeface();
        // The shadow keeps the font description the typeface was made from, and its family name
        // holds the asset path, so tests check how it ends, such as "fonts/Binz.ttf".
        return shadowOf(typeface).getFontDescription().getFamilyName();
    }

    @Test
    public void withoutPasswordOnlyVoicePasswordOpensAndMoreAppsHasItsLabel() throws Exception {
        Activity home = App.home();
        // Without a password, each of these four options must show the toast and open nothing; the
        // toast is reset so each pass sees its own.
        for (int option : new int[]{R.id.keypadpassword, R.id.email_recovery, R.id.previews, R.id.voicesetting}) {
            ShadowToast.reset();
            home.findViewById(option).performClick();
            assertEquals("Please Set Password First", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(home).getNextStartedActivity());
        }
        ((Switch) home.findViewById(R.id.voice_lock_service)).setChecked(true);
        // Turning the lock on while no password is set starts no service.
        assertNull(shadowOf(home.getApplication()).getNextStartedService());
        assertEquals("More Apps", ((Button) home.findViewById(R.id.more_app)).getText().toString());
        // Voice password is the one option that opens while no password is set.
        assertEquals(FirstVoiceActivity.class, App.tap(home, R.id.voicepassword).getClass());
        home.findViewById(R.id.back).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void withPasswordEachOptionOpensItsScreen() throws Exception {
        Activity home = homeWithPassword();
        int[] options = {R.id.keypadpassword, R.id.email_recovery, R.id.previews, R.id.voicesetting};
        Class<?>[] screens = {AlternatePassword.class, Recovery_Password_Activity.class, previews_Activity.class, Settings.class};
        // options[i] pairs with screens[i]; tap doesn't finish home, so every pass starts from the
        // same home screen.
        for (int i = 0; i < options.length; i++) {
            assertEquals(screens[i], App.tap(home, options[i]).getClass());
        }
    }

    @Test
    public void lockSwitchRunsTheServiceAndShowsBothPasswordsTheFirstTimeOnly() throws Exception {
        // Stored before home opens so that the first-time dialog can quote them.
        App.prefs().edit().putString("recorded_voice", "open sesame").putString("alternative_password", "4321").commit();
        Activity home = homeWithPassword();
        Switch lock = (Switch) home.findViewById(R.id.voice_lock_service);
        assertFalse(lock.isChecked());
        lock.setChecked(true);
        // Switching on starts the service and records service_started as true.
        assertEquals(ServiceForVoiceLock.class.getName(),
                shadowOf(home.getApplication()).getNextStartedService().getComponent().getClassName());
        assertTrue(App.prefs().getBoolean("service_started", false));
        Dialog info = ShadowDialog.getLatestDialog();
        String message = ((TextView) info.findViewById(android.R.id.message)).getText().toString();
        // The first time, the dialog quotes both passwords in double quotes; the message is passed
        // as the failure text so a mismatch shows it.
        assertTrue(message, info.isShowing() && message.contains("\"open sesame\"") && message.contains("\"4321\""));
        // A home reopened from the same intent reads service_started and shows the switch on.
        assertTrue(App.start(home.getIntent()).<Switch>findViewById(R.id.voice_lock_service).isChecked());
        lock.setChecked(false);
        assertEquals(ServiceForVoiceLock.class.getName(),
                shadowOf(home.getApplication()).getNextStoppedService().getComponent().getClassName());
        // Switching off stops the service and writes service_started as false.
        assertFalse(App.prefs().getBoolean("service_started", true));
        ShadowDialog.reset();
        lock.setChecked(true);
        // Switched on a second time, no dialog appears.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void settingsRowsFlipBoxLabelKeyAndFlagAndReopeningRestoresBoxesAndLabels() throws Exception {
        Activity settings = App.tap(homeWithPassword(), R.id.voicesetting);
        // Each row holds the clickable layout, its checkbox and its label, and keys[i] and
        // offLabels[i] line up with rows[i].
        int[][] rows = {{R.id.l_homeKey, R.id.cb_homeKey, R.id.key_on_off}, {R.id.l_date_time, R.id.cb_text, R.id.text_on_off},
                {R.id.l_sound, R.id.cb_sound, R.id.sound_on_off}};
        String[] keys = {"enable_lock", "voice_lock_date_time", "sound_flag"};
        String[] offLabels = {"Home key is Disabled", "Show Date and time on Lock Screen", "Sound is Disabled"};
        for (int i = 0; i < rows.length; i++) {
            // All three rows start checked, since nothing is stored yet.
            assertTrue(((CheckBox) settings.findViewById(rows[i][1])).isChecked());
            settings.findViewById(rows[i][0]).performClick();
            assertFalse(((CheckBox) settings.findViewById(rows[i][1])).isChecked());
            assertEquals(offLabels[i], ((TextView) settings.findViewById(rows[i][2])).getText().toString());
            assertFalse(App.prefs().getBoolean(keys[i], true));
        }
        // After the three flips, Settings' static flags agree with the stored preferences.
        assertFalse(Settings.homeKeyEnabled || Settings.showDateTime || Settings.soundEnabled);
        // A second click on the date row turns it back on and changes its label.
        settings.findViewById(R.id.l_date_time).performClick();
        assertEquals("Hide Date and time on Lock Screen", ((TextView) settings.findViewById(R.id.text_on_off)).getText().toString());
        assertTrue(Settings.showDateTime && App.prefs().getBoolean("voice_lock_date_time", false));
        // The reopened screen rebuilds its boxes and labels from preferences: home key and sound
        // off, date and time on.
        Activity reopened = App.start(settings.getIntent());
        assertFalse(((CheckBox) reopened.findViewById(R.id.cb_homeKey)).isChecked());
        assertTrue(((CheckBox) reopened.findViewById(R.id.cb_text)).isChecked());
        assertFalse(((CheckBox) reopened.findViewById(R.id.cb_sound)).isChecked());
        assertEquals(Arrays.asList("Home key is Disabled", "Hide Date and time on Lock Screen", "Sound is Disabled"), Arrays.asList(
                App.text(reopened, R.id.key_on_off), App.text(reopened, R.id.text_on_off), App.text(reopened, R.id.sound_on_off)));
    }

    /**
     * Returns the child index of the first row whose selected_layout is visible, or -1; a child
     * index equals the adapter position only while the list is scrolled to its top.
     */
    private static int marked(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.selected_layout).getVisibility() == View.VISIBLE) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void backgroundChooserShowsTenMarksTheChosenAndTapStoresIt() throws Exception {
        Activity chooser = App.tap(App.tap(homeWithPassword(), R.id.voicesetting), R.id.l_bg);
        RecyclerView list = (RecyclerView) chooser.findViewById(R.id.choose_background);
        // Thumbnails load in the background, so the test waits until row 5 has one.
        App.waitFor(() -> list.getChildCount() > 5 && list.getChildAt(5).getBackground() != null);
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(list.getChildAt(5).getBackground() != null);
        // With no bg_image stored, row 3 is the one marked.
        assertEquals(3, marked(list));
        list.getChildAt(5).performClick();
        App.idle();
        // The tap stores position 5 as bg_image and moves the mark onto that row.
        assertEquals(5, App.prefs().getInt("bg_image", -1));
        assertEquals(5, marked(list));
    }

    @Test
    public void fontChooserShowsChosenInBlueAndTapShowsTheFontOnTheChosenBackground() throws Exception {
        Activity chooser = App.tap(App.tap(homeWithPassword(), R.id.voicesetting), R.id.l_font);
        RecyclerView list = (RecyclerView) chooser.findViewById(R.id.choose_font);
        App.waitFor(() -> list.getChildCount() > 3);
        assertEquals(22, list.getAdapter().getItemCount());
        // With nothing stored, row 2 is the chosen font and is shown in blue, while other rows are
        // black.
        assertEquals(Color.BLUE, ((TextView) list.getChildAt(2).findViewById(R.id.tv_font)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) list.getChildAt(1).findViewById(R.id.tv_font)).getCurrentTextColor());
        list.getChildAt(1).performClick();
        // The font index is stored as a string, so a tap on row 1 stores "1".
        assertEquals("1", App.prefs().getString("select_font", null));
        // The tap also opens a screen that shows the chosen font.
        Activity shown = App.next(chooser);
        // bg3 matches row 3 being marked when no background is stored.
        assertEquals(R.drawable.bg3, shadowOf(shown.findViewById(R.id.rl_voice).getBackground()).getCreatedFromResId());
        assertTrue(fontOf(shown.findViewById(R.id.tv_time)), fontOf(shown.findViewById(R.id.tv_time)).endsWith("fonts/Binz.ttf"));
    }

    @Test
    public void previewShowsTheChosenLookAndSwitchesPanels() throws Exception {
        // Background 7, font "4" and a date colour of 0x00FF00, which has no alpha byte.
        App.prefs().edit().putInt("bg_image", 7).putString("select_font", "4").putInt("date_color", 0x00FF00).commit();
        Activity preview = App.tap(homeWithPassword(), R.id.previews);
        assertEquals(R.drawable.bg7, shadowOf(preview.findViewById(R.id.preview_bg).getBackground()).getCreatedFromResId());
        // Font index "4" is expected to load fonts/font02.ttf.
        assertTrue(fontOf(preview.findViewById(R.id.tv_date)).endsWith("fonts/font02.ttf"));
        // Color.GREEN is 0xFF00FF00, so the preview must show the stored 0x00FF00 as fully opaque
        // green.
        assertEquals(Color.GREEN, ((TextView) preview.findViewById(R.id.tv_date)).getCurrentTextColor());
        // Only the date takes date_color; the time stays white.
        assertEquals(Color.WHITE, ((TextView) preview.findViewById(R.id.tv_time)).getCurrentTextColor());
        View voice = preview.findViewById(R.id.voice_lock_screen_preview);
        View keypad = preview.findViewById(R.id.keypad_pass_screen_preview);
        preview.findViewById(R.id.keypad_lock_btn).performClick();
        // The two preview panels are shown one at a time; each button hides the other panel.
        assertTrue(voice.getVisibility() == View.GONE && keypad.getVisibility() == View.VISIBLE);
        preview.findViewById(R.id.voice_lock_btn).performClick();
        assertTrue(voice.getVisibility() == View.VISIBLE && keypad.getVisibility() == View.GONE);
    }

    @Test
    public void soundsPlayUnlessSoundIsTurnedOff() throws Exception {
        Activity home = homeWithPassword();
        ShadowSoundPool pool = App.sounds();
        // playSound is called directly, with no lock screen open.
        HomeVoiceLockScreen.playSound(true);
        assertTrue(pool.wasResourcePlayed(R.raw.pass_accepted) && !pool.wasResourcePlayed(R.raw.invalid_pass));
        HomeVoiceLockScreen.playSound(false);
        assertTrue(pool.wasResourcePlayed(R.raw.invalid_pass));
        // Cleared so that the silence check below isn't failed by the earlier plays.
        pool.clearPlayed();
        // Sound starts out on, so one click on its row turns it off and both later calls play
        // nothing.
        App.tap(home, R.id.voicesetting).findViewById(R.id.l_sound).performClick();
        HomeVoiceLockScreen.playSound(true);
        HomeVoiceLockScreen.playSound(false);
        assertFalse(pool.wasResourcePlayed(R.raw.pass_accepted) || pool.wasResourcePlayed(R.raw.invalid_pass));
    }
}
