package lib.game.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.caltaren.thesis.AppGame;

/**
 * Keeps the app's original label, as the ApplicationInfo hook read it.
 */
public class NameStore {
    public static NameStore instance;

    public static synchronized NameStore getInstance() {
        if (instance == null) {
            instance = new NameStore();
        }
        return instance;
    }

    public SharedPreferences prefs() {
        return AppGame.getInstance().getContext().getSharedPreferences("name_store", Context.MODE_PRIVATE);
    }

    public void save(String label) {
        // apply writes to disk in the background, but a get right after already sees the new
        // value.
        prefs().edit().putString("label", label).apply();
    }

    public String get() {
        // Empty string until save has run once.
        return prefs().getString("label", "");
    }
}
