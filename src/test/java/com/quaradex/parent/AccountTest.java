/*
 * Robolectric tests for passwords: a login with the initial password is held on the
 * change-password page with the drawer locked, a successful change replaces the password both
 * stored on the device and at the server, and the form rejects short, mismatched or wrong old
 * passwords. submit fills the fields of the current page and clicks its button, and SessionTest's
 * helpers close dialogs and read stored preferences.
 */
package com.quaradex.parent;

import static com.quaradex.parent.AppDriver.*;
import static com.quaradex.parent.SessionTest.confirm;
import static com.quaradex.parent.SessionTest.settle;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.view.GravityCompat;

import com.quaradex.parent.fragment.ChangePasswordFragment;
import com.quaradex.parent.fragment.NewsListFragment;
import com.quaradex.parent.fragment.OverviewFragment;

import org.junit.Test;

/**
 * Passwords: the forced change of an initial password and the change from the drawer.
 */
public class AccountTest extends AppTest {

    /**
     * Logging in with this value as both user name and password lands on the forced change page,
     * as the first test checks.
     */
    private static final String INITIAL = "P2002";

    static void fill(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /** Fills the change-password form (old password only when shown) and submits it. */
    static void submit(MainActivity main, String old, String fresh, String confirmation) {
        View form = page(main).getView();
        // The old-password field is hidden during a forced change, so callers pass null to skip
        // it.
        if (old != null) {
            fill(form, R.id.editOldPassword, old);
        }
        fill(form, R.id.editNewPassword, fresh);
        fill(form, R.id.editConfirmPassword, confirmation);
        form.findViewById(R.id.btnSubmit).performClick();
    }

    @Test
    public void initialPasswordKeepsTheUserOnChangePassword() {
        MainActivity main = login(INITIAL, INITIAL);
        assertTrue(page(main) instanceof ChangePasswordFragment);
        View form = page(main).getView();
        // A forced change hides the old-password field and the drawer button, and locks the drawer
        // closed.
        assertEquals(View.GONE, form.findViewById(R.id.editOldPassword).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.drawerButton).getVisibility());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                ((DrawerLayout) main.findViewById(R.id.drawer_layout)).getDrawerLockMode(GravityCompat.START));
        // Back keeps the page, and showPage refuses Circulars but allows News, so only some pages
        // can be reached before the change.
        main.onBackPressed();
        idle();
        assertTrue(page(main) instanceof ChangePasswordFragment);
        main.showPage("Circulars");
        idle();
        assertTrue(page(main) instanceof ChangePasswordFragment);
        main.showPage("News");
        idle();
        assertTrue(page(main) instanceof NewsListFragment);

        main.showPage("Overview"); // held again
        idle();
        // The back-to-login link ends the session and returns to the login choice screen.
        page(main).getView().findViewById(R.id.txtBackToLogin).performClick();
        follow(main, SelectLoginActivity.class);
        assertFalse(SessionTest.loggedIn());
    }

    @Test
    public void changedPasswordIsTheOnlyOneThatLogsIn() {
        MainActivity main = login(INITIAL, INITIAL);
        // The old password is null because its field is hidden in a forced change.
        submit(main, null, "fresh123", "fresh123");
        waitForDialog("Your password has been changed");
        confirm();
        assertTrue(page(main) instanceof OverviewFragment);
        // Once the dialog is confirmed, the stored password is the new one and the overview is
        // shown.
        assertEquals("fresh123", SessionTest.pref("USERPASS"));
        settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.drawerButton).getVisibility());

        main.findViewById(R.id.tvLogout).performClick();
        confirm();
        follow(main, SelectLoginActivity.class);
        // After logout the initial password is refused, and only the new one reaches MainActivity.
        LoginActivity login = launch(LoginActivity.class, new Intent());
        type(login, R.id.edt_email, INITIAL);
        type(login, R.id.edt_pass, INITIAL);
        login.findViewById(R.id.btnSubmit).performClick();
        waitForDialog("Invalid username or password");
        type(login, R.id.edt_pass, "fresh123");
        login.findViewById(R.id.btnSubmit).performClick();
        MainActivity back = follow(login, MainActivity.class);
        idle();
        assertTrue(page(back) instanceof OverviewFragment);
    }

    @Test
    public void changePasswordChecksTheFormAndTheOldPassword() {
        MainActivity main = login();
        settle();
        // After a normal login the change page shows the old-password field.
        openMenu(main, "Change Password");
        assertEquals(View.VISIBLE, page(main).getView().findViewById(R.id.editOldPassword).getVisibility());
        // Length and match are checked in the app before any request, so those dialogs are read at
        // once; the wrong old password needs the server's answer and is waited for.
        submit(main, PASSWORD, "short", "short");
        assertTrue(dialogText().contains("The new password must have at least 6 characters"));
        confirm();
        submit(main, PASSWORD, "longer123", "longer124");
        assertTrue(dialogText().contains("The new passwords do not match"));
        confirm();
        submit(main, "not-my-password", "longer123", "longer123");
        waitForDialog("The old password is not correct");
        // A refused change leaves both the stored password and the current page as they were.
        assertEquals(PASSWORD, SessionTest.pref("USERPASS"));
        assertTrue(page(main) instanceof ChangePasswordFragment);
    }
}
