/*
 * Shared helpers that write and read the database and log in through the real screen. Every call
 * completes before it returns, because the FirebaseDatabase here invokes listeners inside setValue
 * and addValueEventListener. That lets get return the value its own listener captured. EARLIER is
 * a past date used to fill days that must not count as today.
 */
package com.nortenex.pubgucfree;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.text.DateFormat;
import java.util.Calendar;

/** Data and steps that the screens' tests share; the database is reached through the app's own calls. */
class TestSupport {

    static final String EARLIER = "Jan 1, 2020";

    static String today() {
        // Same format LoginActivity compares Days values against, so a date made here counts as
        // today there.
        return DateFormat.getDateInstance().format(Calendar.getInstance().getTime());
    }

    static void put(String path, Object value) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
    }

    static Object get(String path) {
        // A one-slot array lets the anonymous listener store the value; it is filled before
        // addValueEventListener returns because the listener is told at once.
        final Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        return value[0];
    }

    /** A registered user with the given dates as Day1, Day2, … */
    static void putUser(String id, String email, String name, String... days) {
        put("Users/" + id + "/Email", email);
        put("Users/" + id + "/Name", name);
        // Day numbers start at 1: three dates give Day1, Day2 and Day3.
        for (int i = 0; i < days.length; i++) {
            put("Users/" + id + "/Days/Day" + (i + 1), days[i]);
        }
    }

    /** Logs in through LoginActivity; gives the intent it started, or null. */
    static Intent logIn(String id, String email) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_et_id)).setText(id);
        ((EditText) login.findViewById(R.id.login_et_email)).setText(email);
        login.findViewById(R.id.login_bt_login).performClick();
        // Null when the log-in was refused, since nothing was started; callers use that as the
        // failure signal.
        return shadowOf(login).getNextStartedActivity();
    }

    static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the mobile network is marked disconnected; the Wi-Fi info is left as it was.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
    }
}
