package lib.game.app.logic.config;

import com.caltaren.thesis.mod.data.PostConfig;
import com.caltaren.thesis.user.data.AppConfig;
import com.caltaren.thesis.user.data.Strings;

import java.util.List;

import sdk.util.init.manager.InitManager;

/**
 * Reads the one AppConfig that the login at start-up loaded.
 */
public class ConfigManager {
    public static ConfigManager instance;

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public AppConfig getConfig() {
        // Not cached: each call asks InitManager, so a reloaded config shows at once.
        return InitManager.getInstance().getConfig();
    }

    public Strings getStrings() {
        return getConfig().getStrings();
    }

    /**
     * The first ad_splash entry's ad code.
     */
    public String getSplashId() {
        // Null when ad_splash is missing or empty. The ad code config itself must not be null.
        return firstCode(getConfig().getAd_code_config().getAd_splash());
    }

    /**
     * The first ad_reward entry's ad code.
     */
    public String getAdCode() {
        return firstCode(getConfig().getAd_code_config().getAd_reward());
    }

    /**
     * Only the first entry counts; the rest of the list is never read.
     */
    private static String firstCode(List<PostConfig> entries) {
        return entries == null || entries.isEmpty() ? null : entries.get(0).getAd_code();
    }
}
