/*
 * Checks that the test runtime builds App from the manifest and that the launcher activity is
 * LoginSimpleDark. It then starts that activity and checks that it shows the email sign-in button.
 */
package net.priletro.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import net.priletro.assistant.screens.LoginSimpleDark;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsAppAndLauncherActivityFromTheManifest() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof App);
        assertNotNull(App.instance);

        // Gives the active network the INTERNET capability, so start-up sees the device as online.
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);

        // The launcher is resolved from the manifest, not named directly, so a change to the
        // launcher entry fails here.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoginSimpleDark.class.getName(), launch.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(LoginSimpleDark.class, launch).setup().get();
        // Posted start-up work runs before the window and button are checked.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getWindow().getDecorView().isShown());
        assertNotNull(activity.findViewById(R.id.emailSignInButton));
    }
}
