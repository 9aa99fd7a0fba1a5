/*
 * Drives the app's password screens under Robolectric, each test opening its flow from the home
 * screen through the App helpers. Each test checks the labels, toasts and dialogs shown and the
 * values saved in two preference stores. App.prefs holds the voice phrase and pincode;
 * App.lockPrefs holds the recovery email and the IS_PASSWORD_SET and IS_FORGOT_PASSWORD flags.
 * Tests that start from an existing password seed these stores before opening a screen, because
 * the tests expect the stored values to decide which flow the screen runs. A new phrase or pincode
 * is entered twice, and nothing is expected saved until the second entry matches the first.
 */
package com.evnoto.voice.lock.screen.applock.phonelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.evnoto.voice.lock.screen.applock.phonelock.Activity.AlternatePassword;
import com.evnoto.voice.lock.screen.applock.phonelock.Activity.Email_Activity;
import com.evnoto.voice.lock.screen.applock.phonelock.Activity.FirstVoiceActivity;
import com.evnoto.voice.lock.screen.applock.phonelock.Activity.HomeVoiceLockScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Voice password, pincode, recovery email and forgot password, from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    /**
     * Ids shared by every voice screen here, including the one the forgot-password flow opens: the
     * record button given to App.speak, the save-and-next button, and the label whose text reports
     * each step.
     */
    private static final int MIC = R.id.btn_first_record_voice;
    private static final int SAVE = R.id.btn_save_voice_and_next;
    private static final int INSTRUCTION = R.id.tv_voicepass_instruction;

    /**
     * One full pincode entry: the digits, then OK. A new pincode takes two such calls, an entry
     * and its confirmation; typing without OK, as one test does, keeps adding to the entry in
     * progress.
     */
    private static void enterPin(Activity screen, String digits) {
        App.type(screen, digits);
        screen.findViewById(R.id.iv_btn_ok).performClick();
    }

    @Test
    public void firstSetupStoresVoicePasswordThenPincodeThenRecoveryEmail() throws Exception {
        Activity voice = App.tap(App.home(), R.id.voicepassword);
        App.speak(voice, MIC, "open sesame");
        assertEquals("open sesame", App.text(voice, R.id.tv_showing_recorded_voice_text));
        voice.findViewById(SAVE).performClick();
        // The second entry differs from the first only in letter case, yet the test expects it to
        // be accepted, and the phrase saved is the second one exactly as spoken.
        App.speak(voice, MIC, "Open Sesame");
        voice.findViewById(SAVE).performClick();
        assertEquals("Open Sesame", App.prefs().getString("recorded_voice", null));
        // Saving the confirmed phrase shows a framework AlertDialog, and its positive button is
        // what leads on to the pincode screen.
        AlertDialog next = ShadowAlertDialog.getLatestAlertDialog();
        next.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity pin = App.next(voice);
        assertEquals(AlternatePassword.class, pin.getClass());

        enterPin(pin, "1234");
        enterPin(pin, "1234");
        assertEquals("1234", App.prefs().getString("alternative_password", null));
        // The pincode dialog is a support-library AlertDialog, not an android.app.AlertDialog, so
        // it is fetched through ShadowDialog and cast rather than through ShadowAlertDialog.
        android.support.v7.app.AlertDialog shown = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog is expected to show the new pincode wrapped in double quotes.
        assertTrue(App.texts(shown.getWindow().getDecorView()).contains("\"1234\""));
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity email = App.next(pin);
        assertEquals(Email_Activity.class, email.getClass());

        email.findViewById(R.id.email_done).performClick();
        assertEquals("Please Write Your Recover Email", ShadowToast.getTextOfLatestToast());
        ((TextView) email.findViewById(R.id.mainemail)).setText("me@example.com");
        email.findViewById(R.id.email_done).performClick();
        // The email and the set flag go to the lock store, not the store holding the phrase and
        // pincode, and home is the screen started next.
        assertEquals("me@example.com", App.lockPrefs().getString("EMAIL_PASS", null));
        assertTrue(App.lockPrefs().getBoolean("IS_PASSWORD_SET", false));
        assertEquals(HomeVoiceLockScreen.class, App.next(email).getClass());
    }

    @Test
    public void differentSecondPhraseIsRefusedAndNothingStored() throws Exception {
        Activity voice = App.tap(App.home(), R.id.voicepassword);
        App.speak(voice, MIC, "open sesame");
        voice.findViewById(SAVE).performClick();
        App.speak(voice, MIC, "close sesame");
        voice.findViewById(SAVE).performClick();
        // A mismatched second phrase is reported on the instruction label, and the null default
        // shows that no recorded_voice key was written at all.
        assertEquals("Voice-password does not match.", App.text(voice, INSTRUCTION));
        assertNull(App.prefs().getString("recorded_voice", null));
    }

    @Test
    public void storedVoicePasswordMustBeSpokenBeforeANewOne() throws Exception {
        // Seeds an old phrase with both stored flags false; the test expects this state to make
        // the screen check the old phrase before it takes a new one.
        App.prefs().edit().putString("recorded_voice", "open sesame").putBoolean("recorded_voice_stored", false)
                .putBoolean("alternative_password_stored", false).commit();
        Activity voice = App.tap(App.home(), R.id.voicepassword);
        App.speak(voice, MIC, "let me in");
        voice.findViewById(SAVE).performClick();
        assertEquals("Voice Password does not match", ShadowToast.getTextOfLatestToast());
        // Accepted although its first letter's case differs from the stored phrase.
        App.speak(voice, MIC, "Open sesame");
        voice.findViewById(SAVE).performClick();
        assertEquals("Create new Voice Password now.", App.text(voice, INSTRUCTION));
        for (int i = 0; i < 2; i++) {
            App.speak(voice, MIC, "new words");
            voice.findViewById(SAVE).performClick();
        }
        assertEquals("new words", App.prefs().getString("recorded_voice", null));
        // Here the dialog's positive button is expected to close the voice screen, instead of
        // opening the pincode screen as in first setup.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.idle();
        assertTrue(voice.isFinishing());
    }

    @Test
    public void pincodeRefusesShortAndMismatchedEntriesAndDeleteRemovesADigit() throws Exception {
        App.lockPrefs().edit().putBoolean("IS_PASSWORD_SET", true).commit();
        Activity pin = App.tap(App.home(), R.id.keypadpassword);
        enterPin(pin, "123");
        assertEquals("Password is too short (Minimum 4 digits are required)", ShadowToast.getTextOfLatestToast());
        // The too-short entry is not cleared: typing 45 after 123 gives 12345, delete drops the
        // last digit to leave 1234, and OK then takes that as the first entry.
        App.type(pin, "45");
        pin.findViewById(R.id.btn_delete).performClick();
        assertEquals("1234", App.text(pin, R.id.tv_alt_pass));
        pin.findViewById(R.id.iv_btn_ok).performClick();
        assertEquals("PLEASE CONFIRM PASSWORD", App.text(pin, R.id.tv_topon_password));
        // A confirmation of 9999 against 1234 fails, and no pincode is saved.
        enterPin(pin, "9999");
        assertEquals("Password does not Match", App.text(pin, R.id.tv_topon_password));
        assertNull(App.prefs().getString("alternative_password", null));
    }

    @Test
    public void storedPincodeMustBeTypedBeforeANewOneAndThenHomeOpens() throws Exception {
        App.prefs().edit().putString("alternative_password", "4321").putBoolean("alternative_password_stored", false).commit();
        // With a recovery email already stored, the test expects home, not the email screen, to
        // follow the new pincode.
        App.lockPrefs().edit().putBoolean("IS_PASSWORD_SET", true).putString("EMAIL_PASS", "me@example.com").commit();
        Activity pin = App.tap(App.home(), R.id.keypadpassword);
        enterPin(pin, "1111");
        assertEquals("Wrong password", App.text(pin, R.id.tv_topon_password));
        // There is no OK press here: typing the stored 4321 is expected to be accepted as soon as
        // its fourth digit is typed.
        App.type(pin, "4321");
        assertEquals("NOW ENTER NEW PASSWORD", App.text(pin, R.id.tv_topon_password));
        enterPin(pin, "5678");
        enterPin(pin, "5678");
        assertEquals("5678", App.prefs().getString("alternative_password", null));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(HomeVoiceLockScreen.class, App.next(pin).getClass());
    }

    @Test
    public void forgotPasswordWithStoredEmailSetsANewVoicePasswordAtOnce() throws Exception {
        App.lockPrefs().edit().putBoolean("IS_PASSWORD_SET", true).putString("EMAIL_PASS", "me@example.com").commit();
        Activity recovery = App.tap(App.home(), R.id.email_recovery);
        TextView email = (TextView) recovery.findViewById(R.id.recoveremail);
        recovery.findViewById(R.id.recoveremail_done).performClick();
        assertEquals("Please Write Your Recover Email", ShadowToast.getTextOfLatestToast());
        email.setText("other@example.com");
        recovery.findViewById(R.id.recoveremail_done).performClick();
        assertEquals("Email Not Matched...", ShadowToast.getTextOfLatestToast());
        // A wrong email starts no activity.
        assertNull(shadowOf(recovery).getNextStartedActivity());
        email.setText("me@example.com");
        Activity voice = App.tap(recovery, R.id.recoveremail_done);
        assertEquals(FirstVoiceActivity.class, voice.getClass());
        App.speak(voice, MIC, "brand new");
        // One utterance and one save are enough here, unlike setup, which needed a matching second
        // entry.
        voice.findViewById(SAVE).performClick();
        assertEquals("brand new", App.prefs().getString("recorded_voice", null));
        // The default passed is true, so this passes only if IS_FORGOT_PASSWORD is present and
        // false.
        assertFalse(App.lockPrefs().getBoolean("IS_FORGOT_PASSWORD", true));
        assertEquals(HomeVoiceLockScreen.class, App.next(voice).getClass());
    }
}
