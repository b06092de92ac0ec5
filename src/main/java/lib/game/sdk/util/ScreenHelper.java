/*
 * Screen helpers on one lazily created instance: finding the Activity behind a Context, reading
 * the screen width in dp and converting dp to pixels with the system display metrics.
 */
package lib.game.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenHelper {
    public static ScreenHelper instance;

    public static synchronized ScreenHelper getInstance() {
        if (instance == null) {
            instance = new ScreenHelper();
        }
        return instance;
    }

    /**
     * The activity behind a context, unwrapping ContextWrappers; null when there is none.
     */
    public Activity getActivity(Context context) {
        // Unwraps until a context is no longer a ContextWrapper; an Application is a wrapper but
        // not an Activity, so it is unwrapped past and null comes back.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The screen width in dp.
     */
    public float getDefaultWidth() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Resources.getSystem() gives the whole display's metrics, with no window or app
        // overrides.
        return metrics.widthPixels / metrics.density;
    }

    public int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 45 dp at density 2.75 is
        // 123.75 + 0.5 = 124.25, so 124 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
