/*
 * Robolectric tests for the account screen, each opened through a real log-in so that it reads the
 * static fields LoginActivity fills. Each test writes users under its own IDs so they cannot
 * collide in the shared tree. The tests check the greeting and day marks, recording today as the
 * next free DayN, refusal of a second record on the same date, the win text after Day10, the
 * offline toast and log-out.
 */
package com.nortenex.pubgucfree;

import static com.nortenex.pubgucfree.TestSupport.EARLIER;
import static com.nortenex.pubgucfree.TestSupport.get;
import static com.nortenex.pubgucfree.TestSupport.goOffline;
import static com.nortenex.pubgucfree.TestSupport.logIn;
import static com.nortenex.pubgucfree.TestSupport.put;
import static com.nortenex.pubgucfree.TestSupport.putUser;
import static com.nortenex.pubgucfree.TestSupport.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    /** Logs in and opens the screen that log-in started. */
    private AccountActivity open(String id, String email) {
        // logIn returns the intent LoginActivity started; building AccountActivity from it repeats
        // the launch that follows a successful log-in.
        return Robolectric.buildActivity(AccountActivity.class, logIn(id, email)).setup().get();
    }

    private static String text(AccountActivity account, int id) {
        return ((TextView) account.findViewById(id)).getText().toString();
    }

    private static int visibility(AccountActivity account, int id) {
        return account.findViewById(id).getVisibility();
    }

    @Test
    public void showsNameAndRecordedDays() {
        // Two earlier dates become Day1 and Day2, and neither equals today, so Day2 shows checked,
        // Day3 shows empty and the attendance button stays visible.
        putUser("acc0000001", "one@mail.com", "Account Person", EARLIER, EARLIER);

        AccountActivity account = open("acc0000001", "one@mail.com");
        assertEquals("Hi Account Person", text(account, R.id.account_tv_name));
        assertEquals("Day2: ✔", text(account, R.id.account_tv_day2));
        assertEquals(Color.GREEN, ((TextView) account.findViewById(R.id.account_tv_day2)).getCurrentTextColor());
        assertEquals("Day3:", text(account, R.id.account_tv_day3));
        assertEquals(View.VISIBLE, visibility(account, R.id.account_bt_attendance));
    }

    @Test
    public void recordsTodaysPresenceAsTheNextDay() {
        // With three earlier days, the click must write today's date as Day4, the first free slot.
        putUser("acc0000002", "two@mail.com", "Account Person", EARLIER, EARLIER, EARLIER);

        AccountActivity account = open("acc0000002", "two@mail.com");
        account.findViewById(R.id.account_bt_attendance).performClick();
        assertEquals(today(), get("Users/acc0000002/Days/Day4"));
        assertEquals("Day4: ✔", text(account, R.id.account_tv_day4));
        assertEquals(View.GONE, visibility(account, R.id.account_bt_attendance));
        assertEquals(View.VISIBLE, visibility(account, R.id.account_tv_done));
        assertEquals("Your presence is recorded", text(account, R.id.account_tv_done));
        assertEquals(View.VISIBLE, visibility(account, R.id.account_tv_logout));

        // after log-out, a later change under Users records nothing for the next user
        account.findViewById(R.id.account_tv_logout).performClick();
        putUser("acc0000007", "seven@mail.com", "Later Person");
        logIn("acc0000007", "seven@mail.com");
        // This write notifies every listener on Users or under it, which is what would reach a
        // listener the logged-out screen had kept.
        put("Users/acc0000007/Name", "Later Person");
        assertNull(get("Users/acc0000007/Days"));
    }

    @Test
    public void refusesASecondPresenceTodayShowsTheWinOnDayTenAndNeedsAConnection() {
        // Day2 equals today, so LoginActivity sets IS_REGISTERED_TODAY and the screen must show
        // the refusal without the button.
        putUser("acc0000003", "three@mail.com", "Account Person", EARLIER, today());
        AccountActivity account = open("acc0000003", "three@mail.com");
        assertEquals("You Already recorded your presence , come tomorrow", text(account, R.id.account_tv_done));
        assertEquals(View.GONE, visibility(account, R.id.account_bt_attendance));

        // Nine earlier days plus a Win child: the click fills Day10, after which the win text must
        // become visible.
        putUser("acc0000004", "four@mail.com", "Account Person",
                EARLIER, EARLIER, EARLIER, EARLIER, EARLIER, EARLIER, EARLIER, EARLIER, EARLIER);
        put("Users/acc0000004/Win", "A prize");
        account = open("acc0000004", "four@mail.com");
        account.findViewById(R.id.account_bt_attendance).performClick();
        assertEquals(today(), get("Users/acc0000004/Days/Day10"));
        assertEquals(View.VISIBLE, visibility(account, R.id.account_tv_win));
        assertEquals("A prize", text(account, R.id.account_tv_win));

        putUser("acc0000005", "five@mail.com", "Account Person", EARLIER);
        account = open("acc0000005", "five@mail.com");
        // The mobile network is reported as disconnected only after the screen is open, so the
        // click must toast and write no Day2.
        goOffline();
        account.findViewById(R.id.account_bt_attendance).performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(get("Users/acc0000005/Days/Day2"));
    }

    @Test
    public void logsOut() {
        // Logs out a user who has already recorded today; the toast text is compared exactly,
        // including its spacing.
        putUser("acc0000006", "six@mail.com", "Account Person", today());

        AccountActivity account = open("acc0000006", "six@mail.com");
        account.findViewById(R.id.account_tv_logout).performClick();
        assertEquals("Good Bay !! ", ShadowToast.getTextOfLatestToast());
        // The next started activity must be LoginActivity, checked by class name on the intent
        // Robolectric captured.
        assertEquals(LoginActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }
}
