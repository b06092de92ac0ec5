package com.caltaren.thesis;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * The app's start: runs it as a phone would, in Robolectric. The backend stand-in listens on
 * 127.0.0.1 and the endpoint setting points at it; SplashActivity is launched as the launcher
 * does, each screen it opens is followed, and what each screen shows is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Harness.newProcess();
        // The backend is up before the splash is launched, since the endpoint setting points the
        // start's login at it.
        BackendServer backend = Harness.startBackend(Harness.CONFIG);
        Activity screen = Harness.launchSplash().get();
        // Ends when a screen opens no other one within its ten seconds.
        while (screen != null) {
            screen = follow(screen);
        }
        backend.stop();
    }

    /**
     * Runs the screen for up to ten seconds of its time, printing what it shows whenever that
     * changes; returns the screen it opens, if any.
     */
    static Activity follow(Activity screen) throws Exception {
        String shown = null;
        // 100 steps of 100 ms of scheduler time make the ten seconds. The 10 ms of real sleep lets
        // background threads, such as the login, post their results.
        for (int step = 0; step < 100; step++) {
            Harness.advance(100);
            Thread.sleep(10);
            String now = screen.getClass().getSimpleName() + ": " + texts(screen.getWindow().getDecorView());
            // Comparing the whole line prints a screen only when its class or texts change.
            if (!now.equals(shown)) {
                System.out.println(now);
                shown = now;
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                // The next screen is built from the intent's component class, as the system would
                // start it.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                return Robolectric.buildActivity(type, next).setup().get();
            }
        }
        return null;
    }

    static String texts(View view) {
        // Hidden views add nothing, children included. Empty TextViews are skipped. For example,
        // two labels give "[Title] [Body] ".
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("[").append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
