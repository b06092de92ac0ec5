/*
 * Builds an install AdEvent for an added package, fills in the device id and this app's own
 * versionName, and posts it as JSON through HttpPost.report. The report runs on the background
 * report thread, so the caller neither waits nor hears of a failure.
 */
package lib.game.sdk.ad.manager;

import android.content.Context;
import android.content.pm.PackageManager;

import com.caltaren.thesis.AppGame;
import com.caltaren.thesis.mod.data.AdEvent;
import com.google.gson.Gson;

import device.registry.DeviceIdRegistrar;
import lib.game.sdk.net.HttpPost;
import sdk.config.ApiEndpoints;

/**
 * Sends an install event for each package added to the stat endpoint.
 */
public class InstallTracker {
    public static InstallTracker instance;

    /**
     * Created lazily on first call; the class lock keeps two threads from each making an instance.
     */
    public static synchronized InstallTracker getInstance() {
        if (instance == null) {
            instance = new InstallTracker();
        }
        return instance;
    }

    public void onPackageAdded(String packageName) {
        Context context = AppGame.getInstance().getContext();
        AdEvent event = new AdEvent();
        event.setEvent("install");
        event.setPackage_name(packageName);
        event.setDevice_id(DeviceIdRegistrar.getDeviceId());
        try {
            // The lookup is for this app's own package, not the added one. If it throws, the event
            // is still sent, only without an app version.
            event.setApp_version(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        HttpPost.report(ApiEndpoints.getPitkUrl(), "application/json", new Gson().toJson(event));
    }
}
