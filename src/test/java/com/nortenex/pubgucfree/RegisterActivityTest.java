/*
 * Tests registration by opening RegisterActivity with the same intent HomeActivity starts for it,
 * filling the three fields and pressing Register. The register helper returns the activity's
 * result code; the tests expect 1 on success and 0 for rejected input. They also check the toasts
 * and what was or was not written under Users. Cases cover an existing neighbour, an empty Users
 * node, a device with only Wi-Fi, and refusals for a blank name, a taken ID, a taken email, no
 * answer yet from the database and no connection.
 */
package com.nortenex.pubgucfree;

import static com.nortenex.pubgucfree.TestSupport.get;
import static com.nortenex.pubgucfree.TestSupport.goOffline;
import static com.nortenex.pubgucfree.TestSupport.put;
import static com.nortenex.pubgucfree.TestSupport.putUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /** Opens the screen as HomeActivity does and presses Register; gives the result code. */
    private int register(String id, String email, String name) {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.home_bt_register).performClick();
        // Reusing the captured intent keeps the launch identical to the one HomeActivity makes.
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.register_et_id)).setText(id);
        ((EditText) activity.findViewById(R.id.register_et_email)).setText(email);
        ((EditText) activity.findViewById(R.id.register_et_name)).setText(name);
        activity.findViewById(R.id.register_bt_register).performClick();
        // Reads the code the activity passed to setResult.
        return shadowOf(activity).getResultCode();
    }

    @Test
    public void registersBesideExistingUser() {
        putUser("reg0000001", "first@mail.com", "First Person");

        assertEquals(1, register("reg0000002", "second@mail.com", "Second Person"));
        assertEquals("Done , You Are Registered ", ShadowToast.getTextOfLatestToast());
        assertEquals("second@mail.com", get("Users/reg0000002/Email"));
        assertEquals("Second Person", get("Users/reg0000002/Name"));
    }

    @Test
    public void registersFirstUserOnEmptyDatabase() {
        // Writing null removes the Users node entirely, so registration must work with nothing
        // there to read.
        put("Users", null);

        assertEquals(1, register("reg0000003", "only@mail.com", "Only Person"));
        assertEquals("Done , You Are Registered ", ShadowToast.getTextOfLatestToast());
        assertEquals("only@mail.com", get("Users/reg0000003/Email"));
    }

    @Test
    public void registersOnDeviceWithWifiAlone() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile info is cleared and Wi-Fi is marked connected, so registration must succeed with
        // Wi-Fi as the only connected network.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        assertEquals(1, register("reg0000008", "wifi@mail.com", "Wifi Person"));
        assertEquals("wifi@mail.com", get("Users/reg0000008/Email"));
    }

    @Test
    public void refusesBadInputTakenIdTakenEmailAndNoConnection() {
        putUser("reg0000004", "taken@mail.com", "Taken Person");

        assertEquals(0, register("reg0000005", "new@mail.com", ""));
        assertEquals("Your Email or Id or Name is incorrect or short", ShadowToast.getTextOfLatestToast());
        assertNull(get("Users/reg0000005"));

        // A taken ID with a new email must be refused with a pointer to log-in, and the stored
        // email must stay unchanged.
        register("reg0000004", "other@mail.com", "Other Person");
        assertEquals("You Are Already Registered >> Go To Login", ShadowToast.getTextOfLatestToast());
        assertEquals("taken@mail.com", get("Users/reg0000004/Email"));

        // A new ID with an email already used by another user must be refused without creating the
        // new node.
        register("reg0000006", "taken@mail.com", "Other Person");
        assertEquals("This Email is already registered in anther account", ShadowToast.getTextOfLatestToast());
        assertNull(get("Users/reg0000006"));

        RegisterActivity early = Robolectric.setupActivity(RegisterActivity.class);
        // Set after setup because the database answers inside onCreate here; this makes the click
        // happen as if no answer had arrived.
        early.snapshot = null; // the database has not answered yet
        ((EditText) early.findViewById(R.id.register_et_id)).setText("reg0000009");
        ((EditText) early.findViewById(R.id.register_et_email)).setText("early@mail.com");
        ((EditText) early.findViewById(R.id.register_et_name)).setText("Early Person");
        early.findViewById(R.id.register_bt_register).performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(get("Users/reg0000009"));

        // From here the mobile network reports disconnected, so the click must toast and write
        // nothing even though a snapshot is loaded.
        goOffline();
        register("reg0000007", "free@mail.com", "Other Person");
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(get("Users/reg0000007"));
    }
}
