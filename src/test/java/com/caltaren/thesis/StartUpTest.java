/*
 * Drives app start-up against a local BackendServer and checks each branch. A normal login plus
 * the splash ad opens MainActivity, and a second splash in the same process starts nothing. The
 * device id comes from an OAID when one is set, and the is_majia config opens FullGameActivity on
 * the game URL. Further tests cover a refused login with its retry dialog, the global window on
 * MainActivity, endpoint fallbacks and the app label. setUp resets the process-wide singletons
 * before every test. Tests that start a server keep it in the backend field so tearDown can stop
 * it, and its URLs are stored as the endpoint setting before the splash screen logs in.
 */
package com.caltaren.thesis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.constants.Constants;
import com.caltaren.thesis.activity.FullGameActivity;
import com.caltaren.thesis.activity.MainActivity;
import com.caltaren.thesis.combat.R;
import com.caltaren.thesis.start.SplashActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import backend.BackendServer;
import device.registry.DeviceIdRegistrar;
import sdk.config.ApiEndpoints;
import sdk.config.runtime.SdkRuntime;
import sdk.store.ConfigStore;
import sdk.store.EndpointConfig;
import sdk.util.device.DeviceIdManager;
import sdk.util.init.manager.InitManager;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    /**
     * Stays null when a test starts no server, such as the endpoint test, which is why tearDown
     * checks it.
     */
    BackendServer backend;
    /**
     * Kept by startApp so a test can drive the splash lifecycle afterwards.
     */
    ActivityController<SplashActivity> splash;

    @Before
    public void setUp() {
        Harness.newProcess();
    }

    @After
    public void tearDown() {
        if (backend != null) {
            backend.stop();
        }
    }

    /**
     * Runs the splash screen through login and its splash ad; returns the screen it opens.
     */
    Intent startApp(File config) throws Exception {
        backend = Harness.startBackend(config);
        splash = Harness.launchSplash();
        // Login runs on background threads, so waitFor keeps idling the main looper until
        // InitManager reports ready.
        Harness.waitFor(() -> InitManager.getInstance().isReady());
        // After 100 ms of looper time the splash ad must be the container's single child.
        Harness.advance(100);
        assertEquals(1, splash.get().adContainer.getChildCount());
        // A further 3000 ms lets the splash time run out, so the next activity has been started
        // and can be read.
        Harness.advance(3000);
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    @Test
    public void startReachesMainActivityAfterLoginAndSplashAd() throws Exception {
        Intent next = startApp(Harness.CONFIG);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash screen's resume must reach the analytics page calls, which newProcess
        // cleared.
        assertTrue(MobclickAgent.PAGE_CALLS.contains("onResume SplashActivity"));

        // Back from the main screen leaves the process; the launcher starts a new splash screen.
        splash.pause().stop().destroy();
        // Built without the launcher intent and without resetting singletons. This second splash
        // finishes init, but after 100 ms it has started no activity.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Harness.waitFor(() -> again.initDone);
        Harness.advance(100);
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void deviceIdIsTheOaidWhereThereIsOneElseAKeptId() throws Exception {
        backend = Harness.startBackend(Harness.CONFIG);
        // With no OAID set, the manager gives the same id on repeated calls.
        String kept = DeviceIdManager.getInstance().getDeviceId();
        assertEquals(kept, DeviceIdManager.getInstance().getDeviceId());
        // deviceOaid is static and newProcess does not reset it, so it is restored in finally to
        // keep the value out of later tests.
        UMConfigure.deviceOaid = "oaid-1";
        try {
            Harness.launchSplash();
            Harness.waitFor(() -> InitManager.getInstance().isReady());
        } finally {
            UMConfigure.deviceOaid = "";
        }
        assertEquals("oaid-1", DeviceIdRegistrar.getDeviceId());
    }

    @Test
    public void majiaStartOpensTheGameOnItsUrl() throws Exception {
        // Harness.config copies the default config with is_majia set to "1" for this app, and that
        // login makes the splash open FullGameActivity.
        Intent next = startApp(Harness.config(c -> c.addProperty("is_majia", "1")));
        assertEquals(FullGameActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<FullGameActivity> controller = Robolectric.buildActivity(FullGameActivity.class, next).setup();
        FullGameActivity game = controller.get();
        assertEquals("https://game.example.com/index.html", shadowOf(game.webView).getLastLoadedUrl());
        // Turning the phone must keep the same instance. Robolectric's configurationChange
        // recreates the activity unless the activity handles that change itself.
        controller.configurationChange(Harness.turned(game));
        assertSame(game, controller.get());
    }

    @Test
    public void refusedLoginShowsTheDialogAndRetryLogsIn() throws Exception {
        // Keeps the valid config text and empties the file to {}, so BackendServer finds no entry
        // for the app id and answers code 1002 with its 未知应用 message.
        File config = Harness.config(c -> { });
        String good = new String(Files.readAllBytes(config.toPath()), "UTF-8");
        Files.write(config.toPath(), "{}".getBytes("UTF-8"));
        // This server answers 200 with no body on every path. It is stored as the endpoint with no
        // ptk URL, which makes the first login get an empty answer and show the first dialog.
        HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        empty.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        empty.start();
        ConfigStore.saveConfig(SdkRuntime.getCurrent().getAppId(),
                new EndpointConfig("http://127.0.0.1:" + empty.getAddress().getPort() + "/", null));
        Harness.launchSplash();
        Harness.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        empty.stop(0);
        AlertDialog emptyAnswer = (AlertDialog) ShadowDialog.getLatestDialog();
        // startBackend stores the new server's URLs before the retry click, so the retry reaches
        // BackendServer and its refusal.
        backend = Harness.startBackend(config);
        emptyAnswer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The refusal opens a new dialog, so the wait is for any dialog other than the first.
        Harness.waitFor(() -> ShadowDialog.getLatestDialog() != emptyAnswer);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("未知应用"));
        assertTrue(!InitManager.getInstance().isReady());
        // Back must not dismiss the refusal dialog while login is not ready.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        // BackendServer rereads the file on each login, so restoring the valid text makes the next
        // retry succeed.
        Files.write(config.toPath(), good.getBytes("UTF-8"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Harness.waitFor(() -> InitManager.getInstance().isReady());
    }

    @Test
    public void globalWindowIsAddedOnceOnlyWhenForbiddenAndRemovedOnDestroy() throws Exception {
        // With cpl_ad.is_forbid set to "0", MainActivity gets no global window.
        backend = Harness.startBackend(Harness.config(c -> c.getAsJsonObject("cpl_ad").addProperty("is_forbid", "0")));
        Harness.login();
        MainActivity plain = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(plain.getWindow().getDecorView().findViewById(R.id.window_global));
        backend.stop();

        // The default config is the forbidden case, which adds the window.
        backend = Harness.startBackend(Harness.CONFIG);
        Harness.login();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Setting the content view again must not add a second window. The loop counts the direct
        // decor children carrying the window id and expects exactly one.
        main.setContentView(R.layout.activity_main);
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        int windows = 0;
        for (int i = 0; i < decor.getChildCount(); i++) {
            windows += decor.getChildAt(i).getId() == R.id.window_global ? 1 : 0;
        }
        assertEquals(1, windows);
        assertTrue(MobclickAgent.PAGE_CALLS.contains("onResume MainActivity"));
        // Destroying the activity must remove the window from the decor view.
        controller.pause().stop().destroy();
        assertNull(decor.findViewById(R.id.window_global));
    }

    @Test
    public void endpointsTakeTheStoredSettingAndFallBackWithoutOne() {
        String appId = SdkRuntime.getCurrent().getAppId();
        // With no stored setting, the API URL is the built-in default.
        assertEquals("https://aa.api-host.example/v1/d_api", ApiEndpoints.getApiUrl());
        // The stored API URL replaces the default, while the empty ptk URL still falls back to the
        // built-in one.
        ConfigStore.saveConfig(appId, new EndpointConfig("http://127.0.0.1:1/api", ""));
        assertEquals("http://127.0.0.1:1/api", ApiEndpoints.getApiUrl());
        assertEquals("https://pitk.api-host.example/v1/ptk", ApiEndpoints.getPitkUrl());
    }

    @Test
    public void labelsReadThroughTheAppGiveTheGameNameWhileSplashShowsItsOwn() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Read through the package manager, the application label is Constants.GAME_NAME, while
        // the splash's tv_name shows 战斗助手.
        assertEquals(Constants.GAME_NAME, RuntimeEnvironment.getApplication().getApplicationInfo().loadLabel(pm));
        backend = Harness.startBackend(Harness.CONFIG);
        SplashActivity splash = Harness.launchSplash().get();
        assertEquals("战斗助手", ((TextView) splash.findViewById(R.id.tv_name)).getText().toString());
    }
}
