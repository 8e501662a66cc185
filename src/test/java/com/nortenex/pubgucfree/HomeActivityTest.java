/*
 * Resolves the MAIN/LAUNCHER activity from the package manager instead of naming HomeActivity, so
 * the manifest's launcher entry is tested too. It then clicks both buttons and reads the intents
 * Robolectric captured: a plain start for log-in and a start for a result for registration.
 */
package com.nortenex.pubgucfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Starts the app as a launcher does, from the manifest's MAIN/LAUNCHER activity. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void launcherOpensLoginAndRegister() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
        // Class.forName loads whatever class the manifest names; asSubclass throws if that class
        // is not an Activity.
        Activity home = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        ShadowActivity shadow = shadowOf(home);

        home.findViewById(R.id.home_bt_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.home_bt_register).performClick();
        ShadowActivity.IntentForResult register = shadow.getNextStartedActivityForResult();
        assertEquals(RegisterActivity.class.getName(), register.intent.getComponent().getClassName());
        // Only a non-negative request code makes Android return a result, so the exact value is
        // not pinned.
        assertTrue(register.requestCode >= 0);
    }
}
