/*
 * Starts the app from its manifest launcher as a new user with internet would, then prints every
 * visible text of the first screen and writes a PNG screenshot of it. The launcher class is read
 * from the manifest's launch intent, built to resumed, and the main looper is idled so posted work
 * has run before the view tree is read. printTexts walks the decor view depth-first, skipping
 * views that are not visible. The decor view is then measured, laid out and drawn into a 720×1280
 * bitmap; NATIVE graphics mode makes that drawing real pixels. The file path comes from the
 * "screenshot" system property.
 */
package net.priletro.assistant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The start command (see README): Robolectric creates App from the manifest, the launcher activity
 * is resumed as Android starts it, then the texts that its first screen shows are printed and a
 * PNG screenshot is saved to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A phone with a working internet connection, as a new user starts the app.
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);

        // The launcher is found through the manifest instead of a fixed class; asSubclass throws
        // ClassCastException if that class is not an Activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the work the activity posted during start, so the printed texts and the screenshot
        // show the settled screen.
        ShadowLooper.idleMainLooper();

        View root = activity.getWindow().getDecorView();
        System.out.println("Application: " + context.getClass().getName());
        System.out.println("Launcher activity: " + launcher.getName());
        System.out.println("Texts on the first screen:");
        printTexts(root);

        int width = 720;
        int height = 1280;
        // Exact specs make the screenshot 720×1280 whatever display size Robolectric uses.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Defaults to target/start-screen.png; made absolute so the printed path is the full one.
        File file = new File(System.getProperty("screenshot", "target/start-screen.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }

    private static void printTexts(View view) {
        // A view that is invisible or gone is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text falls back to the hint, so an empty input prints its hint; views with
            // neither print nothing.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown);
            }
        }
        // Recurses into children in layout order, so texts print in view-tree order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
