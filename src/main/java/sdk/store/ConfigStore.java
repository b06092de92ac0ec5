package sdk.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.caltaren.thesis.AppGame;

/**
 * The endpoint setting, kept in the app's SharedPreferences under the app id.
 */
public class ConfigStore {
    public static final String PREFS = "endpoint_config";

    public static SharedPreferences prefs() {
        return AppGame.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Null when nothing is stored for the app id.
     */
    public static EndpointConfig findConfig(String appId) {
        SharedPreferences prefs = prefs();
        // Either key alone counts as a stored config, and the missing URL is then null.
        if (!prefs.contains(appId + ".d_api") && !prefs.contains(appId + ".ptk")) {
            return null;
        }
        return new EndpointConfig(prefs.getString(appId + ".d_api", null), prefs.getString(appId + ".ptk", null));
    }

    public static void saveConfig(String appId, EndpointConfig config) {
        // commit writes before returning. In SharedPreferences a null value removes its key.
        prefs().edit().putString(appId + ".d_api", config.getDApi()).putString(appId + ".ptk", config.getPtk()).commit();
    }
}
