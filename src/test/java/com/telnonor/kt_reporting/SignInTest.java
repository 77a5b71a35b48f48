/*
 * Checks the way into and out of the app: the splash choosing login or programs, signing in,
 * refusals for an empty field or a wrong password, the forgotten-password link, the menu's
 * programs and sign-out controls, the back key, and a session the service refuses. Signed-in state
 * is read through an AppSettings of the test's own, built on the application context.
 */
package com.telnonor.kt_reporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.telnonor.settings.AppSettings;
import com.telnonor.utility.AppData;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTestBase {

    private final AppSettings settings = new AppSettings(RuntimeEnvironment.getApplication());

    @Test
    public void splashOpensLoginWhenSignedOutAndProgramsWhenSignedIn() {
        SplashActivity splash = start(SplashActivity.class);
        // The splash starts nothing at once; after 500 ms of main-looper time it has started
        // LoginActivity and is finishing.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(LoginActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());

        // With the flag set, the same wait leads to ProgramsActivity instead.
        settings.setIsLoggedIn(true);
        splash = start(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(ProgramsActivity.class.getName(), started(splash));
    }

    @Test
    public void signInStoresTheAccountAndOpensPrograms() {
        LoginActivity login = signIn("anna", "anna-pass");
        assertTrue(settings.getIsLoggedIn());
        assertEquals("anna", settings.getUsername());
        assertEquals("Northwind Retail", settings.getClientName());
        assertEquals(string(R.string.login_successful), ShadowToast.getTextOfLatestToast());
        assertEquals(ProgramsActivity.class.getName(), started(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void signInRefusesEmptyFieldsAndAWrongPassword() {
        signIn("anna", "");
        assertEquals(string(R.string.enter_username_and_password), ShadowToast.getTextOfLatestToast());
        // No loading dialog was ever shown, so the empty password stopped the sign-in before any
        // request.
        assertNull("nothing is sent", ShadowDialog.getLatestDialog());

        // A wrong password leaves the flag false and the login screen open for another try.
        LoginActivity login = signIn("anna", "wrong");
        assertEquals(string(R.string.invalid_user_txt), ShadowToast.getTextOfLatestToast());
        assertFalse(settings.getIsLoggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void forgottenPasswordOpensThePasswordPage() {
        LoginActivity login = start(LoginActivity.class);
        assertEquals(string(R.string.forget_txt) + " " + string(R.string.click_here_txt), text(login, R.id.lnkForgotPassword));
        login.findViewById(R.id.lnkForgotPassword).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(AppData.forgotPasswordUrl, intent.getDataString());
    }

    @Test
    public void menuOpensProgramsAndSignsOut() {
        signIn("anna", "anna-pass");
        ProgramsActivity programs = start(ProgramsActivity.class);
        // The programs control restarts ProgramsActivity with CLEAR_TOP and SINGLE_TOP, so the
        // started intent names the same screen.
        programs.findViewById(R.id.programs).performClick();
        assertEquals(ProgramsActivity.class.getName(), started(programs));

        programs.findViewById(R.id.logout).performClick();
        assertFalse(settings.getIsLoggedIn());
        // Signing out also empties AppData.programsList, and CLEAR_TASK with NEW_TASK on the login
        // intent drops the signed-in screens from the back stack.
        assertTrue(AppData.programsList.isEmpty());
        Intent intent = shadowOf(programs).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(programs.isFinishing());
    }

    @Test
    public void backLeavesFromLoginAndIsIgnoredOnTheSplash() {
        LoginActivity login = start(LoginActivity.class);
        // LoginActivity keeps BaseActivity's back, which finishes; SplashActivity ignores back and
        // stays.
        login.onBackPressed();
        assertTrue(login.isFinishing());

        SplashActivity splash = start(SplashActivity.class);
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
    }

    @Test
    public void refusedSessionSignsOutAndOpensLogin() {
        signIn("anna", "anna-pass");
        // A token the service rejects: after the refused fetch the flag is false, and
        // isSessionExpired toasts, opens login and finishes the screen.
        settings.setUserLoginToken("expired");
        ProgramsActivity programs = start(ProgramsActivity.class);
        assertFalse(settings.getIsLoggedIn());
        assertEquals(string(R.string.authentication_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), started(programs));
        assertTrue(programs.isFinishing());
    }
}
