// Stand-in for the Android device that hosts the app, which is not rebuilt here: Robolectric plays
// the host. It starts the stand-in server, points the "keys" stand-in at it and launches the
// manifest's launcher activity. Doing only the host's part, it lets time pass so delayed work
// runs, starts the activities that the app itself starts and prints, for each screen it reaches,
// the activity's name and the texts it shows, and each toast. It taps nothing.
package stubserver;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvalia.video.status.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppHost {
    /** How long the host waits, in real time, for the app to do something more before it stops. */
    static final long QUIET_MILLIS = 4000;

    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer(new File(args.length > 0 ? args[0] : "stubs/server/data"));
        server.start(0);
        System.setProperty("keys.host", server.url());
        System.out.println("Stand-in server at " + server.url());
        Result result = new JUnitCore().run(AppHost.class);
        server.stop();
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Activity screen = show(Robolectric.buildActivity(SplashActivity.class).setup().get());
        int toasts = 0;
        long quietSince = System.currentTimeMillis();
        // Unlike a device, which keeps running, the host stops once QUIET_MILLIS of real time pass
        // with no new toast or started activity.
        while (System.currentTimeMillis() - quietSince < QUIET_MILLIS) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            if (toasts < ShadowToast.shownToastCount()) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
                quietSince = System.currentTimeMillis();
            }
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                // A system screen, such as the permission request or the share chooser: shown, not answered.
                System.out.println("  system screen: " + next.getAction());
            } else if (next != null) {
                printTexts(screen);
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // The screen it replaces is never paused, stopped or destroyed, and finishing the
                // new one brings nothing back, unlike Android, which pauses the previous activity
                // and returns to it from the back stack.
                screen = show(Robolectric.buildActivity(type, next).setup().get());
                quietSince = System.currentTimeMillis();
            }
        }
        printTexts(screen);
    }

    static Activity show(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        return activity;
    }

    static void printTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("  " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : "")
                + " shows: " + texts);
    }

    static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
