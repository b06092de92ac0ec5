package com.caltaren.thesis;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;

import com.caltaren.thesis.combat.R;
import com.caltaren.thesis.hook.GameApplicatoinInfo;
import com.caltaren.thesis.mod.service.MammonReceiver;
import com.caltaren.thesis.start.ReSplashActivity;
import com.caltaren.thesis.start.SplashActivity;
import com.caltaren.thesis.user.data.AppConfig;
import com.caltaren.thesis.window.GlobalWindowAd;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import lib.game.app.logic.config.ConfigManager;
import lib.game.sdk.ad.manager.AdManager;
import sdk.config.runtime.SdkRuntime;

/**
 * Also its own activity lifecycle listener. It counts started activities to tell foreground from
 * background.
 */
public class AppGame extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Debug builds skip the rewarded video; release builds keep it off.
     */
    public static final boolean DEBUG = false;

    public static AppGame instance;

    /**
     * The installed packages as last loaded by refreshPackages.
     */
    public volatile Set<String> packages = Collections.emptySet();
    /**
     * Activities between onStart and onStop. 0 means none is visible. Changed only in lifecycle
     * callbacks, which run on the main thread.
     */
    public int startedActivities;
    /**
     * Set when the last activity stops outside a configuration change, and cleared on the next
     * first start. It is false at first launch, so a cold start opens no hot-start splash.
     */
    public boolean inBackground;

    public static AppGame getInstance() {
        return instance;
    }

    public Context getContext() {
        return getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SdkRuntime.init(this);
        // Loaded here so PackageUtils has a list from the first screen on.
        refreshPackages();
        // Package broadcasts reach only receivers registered at run time from Android 8 on.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        filter.addDataScheme("package");
        // The exported-flag overload exists from Android 13 on; older versions take the
        // two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(new MammonReceiver(), filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(new MammonReceiver(), filter);
        }
        registerActivityLifecycleCallbacks(this);
    }

    /**
     * Every label read of the app goes through the hook.
     */
    @Override
    public ApplicationInfo getApplicationInfo() {
        // Each call returns a new wrapper around the platform's info.
        return new GameApplicatoinInfo(super.getApplicationInfo());
    }

    public void refreshPackages() {
        Set<String> installed = new HashSet<>();
        for (PackageInfo info : getPackageManager().getInstalledPackages(0)) {
            installed.add(info.packageName);
        }
        // The whole set is swapped in one volatile write. Readers on other threads see the old or
        // the new complete set, never a half-filled one.
        packages = installed;
    }

    /**
     * The hot-start splash is on when the config's start_screen_ad is "1".
     */
    public static boolean isStartScreenAdOn() {
        AppConfig config = ConfigManager.getInstance().getConfig();
        return config != null && config.getChange_app_ad_config() != null
                && "1".equals(config.getChange_app_ad_config().getStart_screen_ad());
    }

    /**
     * The splash screens show their own ad: no hot-start splash opens over them, and none is
     * preloaded when they stop.
     */
    public static boolean isSplashScreen(Activity activity) {
        return activity instanceof SplashActivity || activity instanceof ReSplashActivity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        // Only the first start after going to background counts. Moving between the app's own
        // activities keeps the count above 0.
        if (startedActivities == 1 && inBackground) {
            inBackground = false;
            // No broadcast that the app hears tells of apps removed while it was away: reload the
            // list, and the global window's button with it.
            refreshPackages();
            GlobalWindowAd window = activity.findViewById(R.id.window_global);
            if (window != null) {
                // setAdInfo rebuilds the window, so its open or download button follows the
                // reloaded list.
                window.setAdInfo(ConfigManager.getInstance().getConfig().getCpl_ad());
            }
            if (isStartScreenAdOn() && !isSplashScreen(activity)) {
                activity.startActivity(new Intent(activity, ReSplashActivity.class));
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        // A rotation stops and recreates the activity. isChangingConfigurations keeps that from
        // counting as going to background.
        if (startedActivities == 0 && !activity.isChangingConfigurations()) {
            inBackground = true;
            // The splash ad for the return is loaded while the app is away; over a splash screen's
            // own ad it would replace that ad's listener.
            if (isStartScreenAdOn() && !isSplashScreen(activity)) {
                AdManager.getInstance().loadSplashAd(ConfigManager.getInstance().getSplashId(), null);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
