package lib.game.app.install;

import android.content.Context;

import com.caltaren.thesis.AppGame;

/**
 * Install checks against the package list that AppGame loaded last.
 */
public class PackageUtils {
    public static PackageUtils instance;

    public static synchronized PackageUtils getInstance() {
        if (instance == null) {
            instance = new PackageUtils();
        }
        return instance;
    }

    public boolean isInstalled(Context context, String packageName) {
        // A null name is never installed. The answer is only as fresh as AppGame's last
        // refreshPackages, and the application context must be AppGame.
        return packageName != null && ((AppGame) context.getApplicationContext()).packages.contains(packageName);
    }
}
