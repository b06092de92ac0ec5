package com.caltaren.thesis;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Looper;

import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.caltaren.thesis.start.SplashActivity;
import com.umeng.analytics.MobclickAgent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.BackendServer;
import device.registry.DeviceIdRegistrar;
import lib.game.app.util.ImageLoader;
import lib.game.sdk.ad.manager.AdEventBus;
import lib.game.sdk.ad.manager.AdManager;
import lib.game.sdk.ad.manager.AdPopupController;
import sdk.config.runtime.SdkRuntime;
import sdk.store.ConfigStore;
import sdk.store.EndpointConfig;
import sdk.util.init.callback.InitCallback;
import sdk.util.init.manager.InitManager;

/**
 * Runs the app as a phone would inside one JVM: a fresh process state, the backend stand-in on
 * 127.0.0.1 stored as the endpoint setting, and helpers to let the main thread run.
 */
public class Harness {
    /**
     * A relative path, so it resolves against the working directory and the tests must run from
     * the module root.
     */
    public static final File CONFIG = new File("stubs/backend/config.json");

    /**
     * Robolectric gives each test a new Application but keeps static fields: forget the
     * process-wide singletons as a new process would.
     */
    public static void newProcess() {
        InitManager.instance = null;
        AdManager.instance = null;
        AdEventBus.instance = null;
        AdPopupController.instance = null;
        ImageLoader.instance = null;
        DeviceIdRegistrar.deviceId = null;
        ATRewardVideoAd.playing = null;
        // Cleared rather than set to null, because the tests read the calls that it collects.
        MobclickAgent.PAGE_CALLS.clear();
    }

    /**
     * Launches the splash screen as the launcher does and answers the permission dialog that it
     * opens for the phone permission, granting it as the user would.
     */
    public static ActivityController<SplashActivity> launchSplash() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        SplashActivity splash = controller.get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        if (!Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_PHONE_STATE)) {
            throw new AssertionError("the splash screen did not ask for the phone permission");
        }
        // Takes the first screen started so far off the queue, so a later getNextStartedActivity
        // sees screens started after the grant.
        shadowOf(splash).getNextStartedActivity();
        // Granted before the result arrives, so a permission check made while handling the result
        // sees it granted. Robolectric never answers a permission request by itself, so the result
        // is delivered by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        return controller;
    }

    /**
     * Each server takes a free port, so the stored URLs change with every call. Call this before
     * the login or the splash screen, and stop the server after the test.
     */
    public static BackendServer startBackend(File config) throws IOException {
        BackendServer backend = new BackendServer(config);
        ConfigStore.saveConfig(SdkRuntime.getCurrent().getAppId(),
                new EndpointConfig(backend.getApiUrl(), backend.getPtkUrl()));
        return backend;
    }

    /**
     * Writes a config file like the stand-in's, with the app's config changed by edit.
     */
    public static File config(Consumer<JsonObject> edit) throws IOException {
        JsonObject all;
        try (Reader reader = Files.newBufferedReader(CONFIG.toPath(), StandardCharsets.UTF_8)) {
            // Read from CONFIG on every call, so edits never build up across calls.
            all = new Gson().fromJson(reader, JsonObject.class);
        }
        // edit gets null if the file holds no entry for the app id.
        edit.accept(all.getAsJsonObject(SdkRuntime.getCurrent().getAppId()));
        File file = File.createTempFile("config", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), all.toString().getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * Logs in as the splash screen does and waits for the config that this login answers.
     */
    public static void login() {
        DeviceIdRegistrar.register("test-device");
        // An array, because the callback cannot assign a local variable.
        boolean[] answered = new boolean[1];
        InitManager.getInstance().init(new InitCallback() {
            @Override
            public void onDataReady(Object data) {
                answered[0] = true;
            }

            @Override
            public void onLoginFailed(int status, String message) {
                throw new AssertionError(message);
            }
        });
        waitFor(() -> answered[0]);
    }

    /**
     * Runs the main thread until the condition holds, while background threads do their work.
     */
    public static void waitFor(BooleanSupplier condition) {
        // Wall-clock limit of 10 s. A condition that already holds returns at once, without
        // running the main looper.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs only tasks that are already due. The sleep then gives background threads time
            // to post more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The activity's configuration as it is once the phone is turned on its side.
     */
    public static Configuration turned(Activity activity) {
        Configuration current = activity.getResources().getConfiguration();
        // Copied so that every other field stays as it is. Only the orientation and the two sizes
        // change: 360x640 dp becomes 640x360.
        Configuration turned = new Configuration(current);
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        turned.screenWidthDp = current.screenHeightDp;
        turned.screenHeightDp = current.screenWidthDp;
        return turned;
    }

    public static void advance(long millis) {
        // Moves the main looper's clock forward and runs the tasks due in that span, with no real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
