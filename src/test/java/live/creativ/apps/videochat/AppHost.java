/*
 * A single Robolectric test used as a runner. It prints, rather than asserts, which screen the
 * launcher moved on to and the visible texts of any open dialog.
 */
package live.creativ.apps.videochat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start. A phone can't be had here, so Robolectric is the host: it creates CAPPApp from
 * the manifest, this launches the launcher activity, runs the splash's 3 s on the main looper and
 * prints the screen and the dialog that are showing. Run: mvn -q test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher is looked up from the manifest instead of being named, so the run follows
        // whichever activity the manifest marks as the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // 3100 ms is the splash's 3 s plus a margin, so the delayed task has run before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));

        // A null next intent means the launcher started nothing, so the launcher itself is
        // reported as the screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("Screen: " + (next != null ? next.getComponent().getClassName() : launcher.getName()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + dialog.getClass().getName());
            printTexts(dialog.getWindow().getDecorView());
        }
    }

    /**
     * Walks the view tree depth first and prints the text of each shown TextView in layout order.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
