package sdk.util.number;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;

import com.caltaren.thesis.AppGame;

import java.util.List;

import lib.game.app.install.PackageUtils;
import lib.game.app.logic.config.ConfigManager;
import lib.game.app.util.NameStore;

/**
 * App-wide settings: the saved OAID, the app's own name and the limited mode.
 */
public class AppSettings {
    public static final String KEY_OAID = "oaid";
    public static AppSettings instance;

    public static synchronized AppSettings instance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    /**
     * A separate file from ConfigStore's "endpoint_config".
     */
    public SharedPreferences prefs() {
        return AppGame.getInstance().getContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    /**
     * The label the hook saved. Before anything has read the label, one read through AppGame's
     * ApplicationInfo makes the hook save it.
     */
    public String getAppName() {
        // A null or empty name triggers the label load. The loaded label itself is dropped, and
        // the result may still be empty afterwards.
        if (TextUtils.isEmpty(NameStore.getInstance().get())) {
            Context context = AppGame.getInstance().getContext();
            context.getApplicationInfo().loadLabel(context.getPackageManager());
        }
        return NameStore.getInstance().get();
    }

    /**
     * apply writes in the background, but the new value can be read from the preferences at once.
     */
    public void setOaid(String oaid) {
        prefs().edit().putString(KEY_OAID, oaid).apply();
    }

    /**
     * True when an app from the config's black_package list is installed.
     */
    public boolean isLimited() {
        List<String> blackPackages = ConfigManager.getInstance().getConfig().getBlack_package();
        // A null list means nothing is limited. The loop stops at the first installed package.
        if (blackPackages == null) {
            return false;
        }
        for (String packageName : blackPackages) {
            if (PackageUtils.getInstance().isInstalled(AppGame.getInstance().getContext(), packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The server's texts carry simple HTML.
     */
    public CharSequence convertText(String text) {
        // Null gives empty text rather than an exception.
        if (text == null) {
            return "";
        }
        // On API 24 and up, FROM_HTML_MODE_LEGACY gives the same result as the one-argument form
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(text);
    }
}
