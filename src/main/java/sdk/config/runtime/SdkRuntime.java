package sdk.config.runtime;

import android.content.Context;

/**
 * The SDK's runtime, set up once by the application: it knows the app id that the backend calls
 * send and that the endpoint setting is stored under.
 */
public class SdkRuntime {
    public static SdkRuntime current;

    public final String appId;

    public SdkRuntime(String appId) {
        this.appId = appId;
    }

    /**
     * Must run before getCurrent is used, which returns null until then. The app id is the package
     * name.
     */
    public static void init(Context context) {
        current = new SdkRuntime(context.getPackageName());
    }

    public static SdkRuntime getCurrent() {
        return current;
    }

    public String getAppId() {
        return appId;
    }
}
