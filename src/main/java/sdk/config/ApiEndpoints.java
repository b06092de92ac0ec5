/*
 * Resolves the two service URLs for the current app: each getter looks up the endpoint config by
 * the runtime's app id and falls back to a built-in default when no config exists or its field is
 * empty.
 */
package sdk.config;

import android.text.TextUtils;

import sdk.config.runtime.SdkRuntime;
import sdk.store.ConfigStore;
import sdk.store.EndpointConfig;

public class ApiEndpoints {
    public volatile static ApiEndpoints instance;

    /**
     * Double-checked locking: the outer check skips the lock once built, the inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static ApiEndpoints getInstance() {

        if (instance == null) {
            synchronized (ApiEndpoints.class) {
                if (instance == null) {
                    instance = new ApiEndpoints();
                }
            }
        }
        return instance;
    }
    /**
     * Null or "" in s1 yields s2, so ("", "x") gives "x"; a string of spaces counts as non-empty.
     */
    public static String firstNonEmpty(String s1, String s2) {
        if (TextUtils.isEmpty(s1)) {
            return s2;
        } else {
            return s1;
        }
    }

    public static String getApiUrl() {
        EndpointConfig endpointConfig = ConfigStore
                .findConfig(SdkRuntime.getCurrent().getAppId());
        if (endpointConfig != null) {
            return firstNonEmpty(
                    endpointConfig.getDApi(), "https://aa.api-host.example/v1/d_api");
        }
        return "https://aa.api-host.example/v1/d_api";
    }

    public static String getPitkUrl() {
        EndpointConfig endpointConfig = ConfigStore
                .findConfig(SdkRuntime.getCurrent().getAppId());
        if (endpointConfig != null) {
            return firstNonEmpty(
                    endpointConfig.getPtk(), "https://pitk.api-host.example/v1/ptk");
        }
        return "https://pitk.api-host.example/v1/ptk";
    }
}
