/*
 * Drives LoginActivity through TestSupport.logIn and checks the static fields it fills and the
 * toasts for refused attempts. The last test logs in twice in a row to show that the second user's
 * values overwrite the first user's fields.
 */
package com.nortenex.pubgucfree;

import static com.nortenex.pubgucfree.TestSupport.EARLIER;
import static com.nortenex.pubgucfree.TestSupport.logIn;
import static com.nortenex.pubgucfree.TestSupport.put;
import static com.nortenex.pubgucfree.TestSupport.putUser;
import static com.nortenex.pubgucfree.TestSupport.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void logsInAndOpensAccount() {
        putUser("log0000001", "one@mail.com", "Login Person", EARLIER, EARLIER, EARLIER);

        Intent started = logIn("log0000001", "one@mail.com");
        assertEquals(AccountActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("log0000001", LoginActivity.ID);
        assertEquals("Login Person", LoginActivity.NAME);
        assertTrue(LoginActivity.DAY1 && LoginActivity.DAY2 && LoginActivity.DAY3);
        // No Day4 was written and no date equals today, so all three flags must be false.
        assertFalse(LoginActivity.DAY4 || LoginActivity.IS_REGISTERED_TODAY || LoginActivity.IS_WIN);
    }

    @Test
    public void refusesWrongEmailAndUnknownId() {
        putUser("log0000002", "two@mail.com", "Login Person");

        assertNull(logIn("log0000002", "wrong@mail.com"));
        assertEquals("Your ID or Email is incorrect", ShadowToast.getTextOfLatestToast());
        // Reset so the next assertion cannot pass on the toast left by the first attempt.
        ShadowToast.reset();
        assertNull(logIn("log0000009", "two@mail.com"));
        assertEquals("Your ID or Email is incorrect", ShadowToast.getTextOfLatestToast());

        LoginActivity early = Robolectric.setupActivity(LoginActivity.class);
        // Set after setup because the database here answers at once inside onCreate, so snapshot
        // would otherwise never be null.
        early.snapshot = null; // the database has not answered yet
        early.findViewById(R.id.login_bt_login).performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readsTodayAndWinAndKeepsNoDaysOfTheUserBefore() {
        putUser("log0000003", "three@mail.com", "Winning Person", EARLIER, today());
        put("Users/log0000003/Win", "A prize");
        // This user has only Day1, so after the second log-in DAY2, IS_REGISTERED_TODAY and IS_WIN
        // must all be false again.
        putUser("log0000004", "four@mail.com", "Later Person", EARLIER);

        logIn("log0000003", "three@mail.com");
        assertTrue(LoginActivity.DAY2 && LoginActivity.IS_REGISTERED_TODAY && LoginActivity.IS_WIN);
        assertEquals("A prize", LoginActivity.WIN_TEXT);

        logIn("log0000004", "four@mail.com");
        assertTrue(LoginActivity.DAY1);
        assertFalse(LoginActivity.DAY2 || LoginActivity.IS_REGISTERED_TODAY || LoginActivity.IS_WIN);
    }
}
