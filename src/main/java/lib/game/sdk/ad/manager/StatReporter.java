package lib.game.sdk.ad.manager;

import device.registry.DeviceIdRegistrar;
import lib.game.sdk.net.HttpPost;
import sdk.config.ApiEndpoints;
import sdk.config.runtime.SdkRuntime;

/**
 * Sends stat codes with the device and app ids to the stat endpoint, off the main thread.
 */
public class StatReporter {
    public static StatReporter instance;

    public static synchronized StatReporter getInstance() {
        if (instance == null) {
            instance = new StatReporter();
        }
        return instance;
    }

    /**
     * Sent as a form body on the shared report thread. A null code, device id or app id goes out
     * as an empty value, and a failure is only logged.
     */
    public void report(String code) {
        HttpPost.report(ApiEndpoints.getPitkUrl(), "application/x-www-form-urlencoded", HttpPost.form(
                "code", code, "device_id", DeviceIdRegistrar.getDeviceId(), "app_id", SdkRuntime.getCurrent().getAppId()));
    }
}
