/*
 * Exercises the password screens under Robolectric by clicking their letter buttons, then checking
 * the text field, toasts, saved settings and the activities or service they start. knock turns
 * each letter of a string into a click on one of the buttons passed to it. confirm walks the
 * new-password screen through Save and builds the confirm screen from the intent Save started.
 * loaded reads what Glide was last asked to show in a view. Within one test, a password stored by
 * one screen through SettingsHelper is the one the next screen checks.
 */
package com.nortalia.lockscreenapp.knocklockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.nortalia.lockscreenapp.knocklockscreen.tep_best_activities.*;
import com.nortalia.lockscreenapp.knocklockscreen.tep_best_service.top_best_LockScreenService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import settings.SettingsHelper;

@RunWith(RobolectricTestRunner.class)
public class PasswordScreensTest {
    /**
     * The Robolectric application whose string resources and "KnockLock" preferences the screens
     * under test read and write.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /** What Glide was last asked to load into the view. */
    static String loaded(ImageView view) {
        // getRequest reads the Glide request attached to the view. String.valueOf turns a missing
        // request into "null", so a contains check fails instead of throwing.
        return String.valueOf(new DrawableImageViewTarget(view).getRequest());
    }

    static void knock(String keys, ImageView... abcd) {
        // The index is k - 'A', so 'A' clicks the first view and 'D' the fourth; a letter past the
        // views given throws, e.g. "C" with only two buttons.
        for (char k : keys.toCharArray()) abcd[k - 'A'].performClick();
    }

    static String toast() {
        // Null if no toast has been shown yet in this test.
        return ShadowToast.getTextOfLatestToast();
    }

    top_best_NewPasswordActivity newPassword() {
        // setup() runs create, start and resume, so the views exist and take clicks.
        return Robolectric.buildActivity(top_best_NewPasswordActivity.class).setup().get();
    }

    /** The confirm screen as Save on the new-password screen opens it. */
    top_best_ConfirmPasswordActivity confirm(String password) {
        top_best_NewPasswordActivity screen = newPassword();
        knock(password, screen.btnA, screen.btnB, screen.btnC, screen.btnD);
        screen.btnSave.performClick();
        // Save must finish the new-password screen before handing on.
        assertTrue(screen.isFinishing());
        // Popping the started intent gives the confirm screen exactly the extras Save put in,
        // which is where its newPassword comes from.
        Intent next = shadowOf(screen).getNextStartedActivity();
        return Robolectric.buildActivity(top_best_ConfirmPasswordActivity.class, next).setup().get();
    }

    @Test
    public void newPasswordTakesUpToTenLettersAndSavesFourOrMore() {
        top_best_NewPasswordActivity screen = newPassword();
        // Ten presses fill the field; the next press is refused.
        knock("ABCDABCDAB", screen.btnA, screen.btnB, screen.btnC, screen.btnD);
        // An eleventh letter leaves the field at its ten letters and shows the over-length toast.
        screen.btnC.performClick();
        assertEquals("ABCDABCDAB", screen.passwordField.getText().toString());
        assertEquals("Password quá dài!", toast());
        // The first Show press switches to plain text with the hide icon, and a second press goes
        // back to masked text with hide_off.
        screen.btnShow.performClick();
        assertTrue(screen.passwordField.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        // The trailing comma bounds the id, so e.g. id 12 can't match a request for 123.
        assertTrue(loaded(screen.btnShow).contains("model=" + R.drawable.hide + ","));
        screen.btnShow.performClick();
        assertTrue(screen.passwordField.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertTrue(loaded(screen.btnShow).contains("model=" + R.drawable.hide_off + ","));
        // Save on an empty field only toasts set_your_pass.
        screen.btnClear.performClick();
        screen.btnSave.performClick();
        assertEquals(app.getString(R.string.set_your_pass), toast());
        // Three letters are refused as too short, and the screen stays open.
        knock("ABC", screen.btnA, screen.btnB, screen.btnC, screen.btnD);
        screen.btnSave.performClick();
        assertEquals(app.getString(R.string.password_to_short), toast());
        assertFalse(screen.isFinishing());
        screen.btnBack.performClick();
        assertTrue(screen.isFinishing());
        // Four letters are enough: Save finishes and passes "ABCD" on.
        assertEquals("ABCD", confirm("ABCD").newPassword);
    }

    @Test
    public void confirmStoresThePasswordAndOffersTheTryScreen() {
        top_best_ConfirmPasswordActivity screen = confirm("ABCD");
        // No Save press is needed. Once the four letters match, the screen stores the password,
        // sets isLock, starts the lock service and shows a dialog.
        knock("ABCD", screen.buttonA, screen.buttonB, screen.buttonC, screen.buttonD);
        assertEquals("ABCD", SettingsHelper.getPassword(app));
        assertTrue(app.getSharedPreferences("KnockLock", 0).getBoolean("isLock", false));
        assertEquals(top_best_LockScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the dialog click posted to the main looper before the started activity is
        // checked.
        ShadowLooper.idleMainLooper();
        assertEquals(top_best_LockScreenActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // A second pass checks the other dialog answer: the negative button just closes the
        // screen.
        screen = confirm("ABCD");
        knock("ABCD", screen.buttonA, screen.buttonB, screen.buttonC, screen.buttonD);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void confirmCountsOverLongEntriesAndClosesAfterFive() {
        top_best_ConfirmPasswordActivity screen = confirm("ABCD");
        screen.showButton.performClick();
        assertTrue(screen.passwordText.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        knock("AAAAA", screen.buttonA);
        // The sixth press counts as one wrong entry: a toast, the shake animation on the layout
        // and a vibration.
        screen.buttonA.performClick();
        assertEquals(app.getString(R.string.incorrect_password), toast());
        assertEquals(1, screen.wrongCount);
        assertSame(screen.wrongAnim, screen.passwordLayout.getAnimation());
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        screen.clearButton.performClick();
        assertEquals("", screen.passwordText.getText().toString());
        // Four more runs of six presses take wrongCount from 1 to 5, yet the screen is still open.
        for (int i = 1; i < 5; i++) knock("AAAAAA", screen.buttonA);
        assertEquals(5, screen.wrongCount);
        assertFalse(screen.isFinishing());
        // Any press after five wrongs ends the screen with too_many_wrong, and no password has
        // been stored.
        screen.buttonB.performClick();
        assertEquals(app.getString(R.string.too_many_wrong), toast());
        assertTrue(screen.isFinishing());
        assertEquals("", SettingsHelper.getPassword(app));
    }

    @Test
    public void checkOldPasswordOpensTheNewPasswordScreenOrClosesAfterFiveWrong() {
        // The old password the check screen compares against.
        SettingsHelper.setPassword("DCBA", app);
        top_best_CheckOldPasswordActivity screen = Robolectric.buildActivity(top_best_CheckOldPasswordActivity.class).setup().get();
        knock("AB", screen.buttonA, screen.buttonB);
        // Reset empties a partial entry, so the following "DCBA" is judged alone.
        screen.resetButton.performClick();
        assertEquals("", screen.passwordText.getText().toString());
        knock("DCBA", screen.buttonA, screen.buttonB, screen.buttonC, screen.buttonD);
        assertEquals(top_best_NewPasswordActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());

        screen = Robolectric.buildActivity(top_best_CheckOldPasswordActivity.class).setup().get();
        // Five runs of six presses give five wrong entries, each with the incorrect toast.
        for (int i = 0; i < 5; i++) knock("AAAAAA", screen.buttonA);
        assertEquals(app.getString(R.string.incorrect_password), toast());
        assertEquals(5, screen.wrongCount);
        screen.buttonA.performClick();
        assertEquals(app.getString(R.string.too_many_wrong), toast());
        assertTrue(screen.isFinishing());
        screen = Robolectric.buildActivity(top_best_CheckOldPasswordActivity.class).setup().get();
        screen.backButton.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void tryScreenShowsTheSettingsAndClosesOnTheSavedPassword() {
        SettingsHelper.setPassword("ABCD", app);
        // Saves a resource URI, which the try screen below loads as its background.
        SettingsHelper.saveWallpaper(SettingsHelper.drawableUri(app, R.drawable.bg_7), app);
        top_best_LockScreenActivity screen = Robolectric.buildActivity(top_best_LockScreenActivity.class).setup().get();
        assertEquals(app.getString(R.string.try_to_new_pass), toast());
        // The URI ends in "/" plus the resource id.
        assertTrue(loaded(screen.backgroundImage).contains("/" + R.drawable.bg_7));
        // With no theme saved in this test, button C shows bgc13.
        assertTrue(loaded(screen.btnC).contains("/" + R.drawable.bgc13));
        // "ABCC" is judged wrong once four letters are entered: a toast, the animation, and the
        // entry reset to "".
        knock("ABCC", screen.btnA, screen.btnB, screen.btnC, screen.btnD);
        assertEquals(app.getString(R.string.wrong_password), toast());
        assertSame(screen.wrongPasswordAnimation, screen.layoutCheckPass.getAnimation());
        assertEquals("", screen.enteredPassword);
        knock("ABCD", screen.btnA, screen.btnB, screen.btnC, screen.btnD);
        assertTrue(screen.isFinishing());
        screen = Robolectric.buildActivity(top_best_LockScreenActivity.class).setup().get();
        // Back from the try screen finishes it with the has_not_saved toast.
        screen.onBackPressed();
        assertEquals(app.getString(R.string.has_not_saved), toast());
        assertTrue(screen.isFinishing());
    }
}
