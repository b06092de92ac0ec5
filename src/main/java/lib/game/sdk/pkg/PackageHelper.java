/*
 * Checks a package name against the config ConfigManager holds: whether it is the CPL ad's
 * package, and whether it is on the black_package list. Both return false while no config is
 * loaded or the part they read is absent.
 */
package lib.game.sdk.pkg;

import com.caltaren.thesis.user.data.AppConfig;

import lib.game.app.logic.config.ConfigManager;

/**
 * Tells which packages the config names: the CPL task's package and the black-listed ones.
 */
public class PackageHelper {
    public static PackageHelper instance;

    public static synchronized PackageHelper getInstance() {
        if (instance == null) {
            instance = new PackageHelper();
        }
        return instance;
    }

    public boolean isTargetPackage(String packageName) {
        AppConfig config = ConfigManager.getInstance().getConfig();
        // packageName must not be null, since equals is called on it.
        return config != null && config.getCpl_ad() != null && packageName.equals(config.getCpl_ad().getPackage_name());
    }

    public boolean isAlternatePackage(String packageName) {
        AppConfig config = ConfigManager.getInstance().getConfig();
        return config != null && config.getBlack_package() != null && config.getBlack_package().contains(packageName);
    }
}
