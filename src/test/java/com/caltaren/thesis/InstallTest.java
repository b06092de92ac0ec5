package com.caltaren.thesis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.caltaren.thesis.activity.FullGameActivity;
import com.caltaren.thesis.start.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import lib.game.sdk.net.HttpPost;
import sdk.util.number.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class InstallTest {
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

    void install(String packageName, String action) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        app.sendBroadcast(new Intent(action, Uri.parse("package:" + packageName)));
        shadowOf(Looper.getMainLooper()).idle();
        HttpPost.REPORTS.submit(() -> { }).get();
    }

    @Test
    public void eachInstalledPackageIsTrackedAndReportedWithItsOneCode() throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED));
        shadowOf(Looper.getMainLooper()).idle();
        HttpPost.REPORTS.submit(() -> { }).get();
        assertEquals(0, backend.reports.size());

        install("com.example.trialgame", Intent.ACTION_PACKAGE_ADDED);
        install("com.example.blocked", Intent.ACTION_PACKAGE_ADDED);
        install("com.example.other", Intent.ACTION_PACKAGE_CHANGED);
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
        SplashActivity splash = Harness.launchSplash();
        Harness.waitFor(() -> splash.initDone);
        Harness.advance(3100);
        assertEquals(FullGameActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
