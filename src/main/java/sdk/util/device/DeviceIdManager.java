/*
 * Picks a device id in order of precedence: the OAID stored in AppSettings, then the system
 * ANDROID_ID, then a random UUID saved under device_uuid in the same preferences so later calls
 * return it again. Each call reads afresh, so an OAID saved later replaces the id given before.
 */
package sdk.util.device;

import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.caltaren.thesis.AppGame;

import java.util.UUID;

import sdk.util.number.AppSettings;

/**
 * A stable device id: the saved OAID where there is one, else ANDROID_ID, else an id generated
 * once and kept.
 */
public class DeviceIdManager {
    public static DeviceIdManager instance;

    public static synchronized DeviceIdManager getInstance() {
        if (instance == null) {
            instance = new DeviceIdManager();
        }
        return instance;
    }

    public String getDeviceId() {
        SharedPreferences prefs = AppSettings.instance().prefs();
        String oaid = prefs.getString(AppSettings.KEY_OAID, null);
        if (!TextUtils.isEmpty(oaid)) {
            return oaid;
        }
        String androidId = Settings.Secure.getString(AppGame.getInstance().getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        String generated = prefs.getString("device_uuid", null);
        // An empty stored value counts as missing, the same as null.
        if (TextUtils.isEmpty(generated)) {
            generated = UUID.randomUUID().toString();
            prefs.edit().putString("device_uuid", generated).apply();
        }
        return generated;
    }
}
