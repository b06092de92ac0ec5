/*
 * Checks the install-tracking path end to end. Before each test, setUp resets the process
 * singletons, starts a BackendServer with the default config, stores its URLs as the endpoint
 * setting and logs in, so every test begins with a finished login. Package broadcasts then produce
 * reports that the server keeps in order. While the installed packages limit the app, the splash
 * screen opens FullGameActivity and the main screen's global window offers to open. Deleting those
 * packages and returning to the main screen lifts the limit.
 */
package com.caltaren.thesis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.caltaren.thesis.activity.FullGameActivity;
import com.caltaren.thesis.activity.MainActivity;
import com.caltaren.thesis.combat.R;
import com.caltaren.thesis.mod.service.MammonReceiver;
import com.caltaren.thesis.start.SplashActivity;
import com.caltaren.thesis.window.GlobalWindowAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;
import lib.game.sdk.net.HttpPost;
import sdk.util.number.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class InstallTest {
    /**
     * Started in setUp and stopped in tearDown; its reports list holds each body posted to
     * /v1/ptk, in arrival order.
     */
    BackendServer backend;
    Application app;

    @Before
    public void setUp() throws Exception {
        Harness.newProcess();
        app = RuntimeEnvironment.getApplication();
        backend = Harness.startBackend(Harness.CONFIG);
        Harness.login();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Installs the package in the shadow package manager before broadcasting, so the receiver sees
     * it as present. Idling the main looper delivers the broadcast. Blocking on an empty task
     * submitted to HttpPost.REPORTS then acts as a barrier behind the reports the broadcast queued
     * there, before the assertions read backend.reports.
     */
    void install(String packageName, String action) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        app.sendBroadcast(new Intent(action, Uri.parse("package:" + packageName)));
        shadowOf(Looper.getMainLooper()).idle();
        HttpPost.REPORTS.submit(() -> { }).get();
    }

    @Test
    public void eachInstalledPackageIsTrackedAndReportedWithItsOneCodeAndRemovalsSeenOnReturn() throws Exception {
        // A PACKAGE_ADDED intent with no data URI names no package, and it must produce no report
        // at all.
        new MammonReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED));
        HttpPost.REPORTS.submit(() -> { }).get();
        assertEquals(0, backend.reports.size());

        install("com.example.trialgame", Intent.ACTION_PACKAGE_ADDED);
        install("com.example.blocked", Intent.ACTION_PACKAGE_ADDED);
        install("com.example.other", Intent.ACTION_PACKAGE_CHANGED);
        // Three installs give six reports, because each package posts a JSON install event
        // followed by a form-encoded code report. Report 2*i is therefore the event and 2*i+1 the
        // code for package i; com.example.other arrives as PACKAGE_CHANGED and is still reported.
        assertEquals(6, backend.reports.size());
        String[] packages = {"com.example.trialgame", "com.example.blocked", "com.example.other"};
        String[] codes = {"16", "25", "11"};
        for (int i = 0; i < 3; i++) {
            String event = backend.reports.get(2 * i);
            assertTrue(event, event.contains("\"event\":\"install\"") && event.contains("\"package_name\":\"" + packages[i] + "\"")
                    && event.contains("\"device_id\":\"test-device\"") && event.contains("\"app_version\":\"1.0\""));
            assertEquals("code=" + codes[i] + "&device_id=test-device&app_id=com.caltaren.thesis.combat", backend.reports.get(2 * i + 1));
        }

        assertTrue(AppSettings.instance().isLimited());
        ActivityController<SplashActivity> splash = Harness.launchSplash();
        Harness.waitFor(() -> splash.get().initDone);
        // 3100 ms of main-looper time lets the splash delay run out, so the next activity has been
        // started.
        Harness.advance(3100);
        assertEquals(FullGameActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        GlobalWindowAd window = main.get().findViewById(R.id.window_global);
        // Child 3 of the global window's content is its action label, which reads 打开 while the
        // limiting packages are installed.
        assertEquals("打开", ((TextView) window.content.getChildAt(3)).getText().toString());
        // The activity is paused and stopped before the packages are deleted, so restart and
        // resume act as a return to the screen, which rechecks the installed packages;
        // com.example.other stays installed.
        splash.pause().stop().destroy();
        main.pause().stop();
        shadowOf(app.getPackageManager()).deletePackage("com.example.trialgame");
        shadowOf(app.getPackageManager()).deletePackage("com.example.blocked");
        main.restart().resume();
        assertFalse(AppSettings.instance().isLimited());
        window = main.get().findViewById(R.id.window_global);
        assertEquals("下载", ((TextView) window.content.getChildAt(3)).getText().toString());
    }
}
