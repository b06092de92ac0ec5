package lib.game.sdk.ad.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.caltaren.thesis.AppGame;
import com.caltaren.thesis.mod.data.Tips;
import com.caltaren.thesis.mod.view.BaseToastView;
import com.caltaren.thesis.mod.view.ToastAppView;
import com.caltaren.thesis.mod.view.ToastTaskView;

import lib.game.app.logic.config.ConfigManager;
import sdk.util.number.NumberParser;

/**
 * The countdown toast laid over the ad's own activity, and the plain message shown instead.
 */
public class AdPopupController {
    public static AdPopupController instance;

    /**
     * Delays run on the main thread, where views may be added.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The popup now on screen, or null.
     */
    public BaseToastView popup;
    /**
     * The delayed show that has not run yet; dismiss cancels it.
     */
    public Runnable pendingPopup;
    public Toast toast;

    public static synchronized AdPopupController getInstance() {
        if (instance == null) {
            instance = new AdPopupController();
        }
        return instance;
    }

    /**
     * Scene 1 shows the permission text with the app's icon, scene 2 the task text; each after its
     * own delay, then counts down show_second seconds.
     */
    public void showDialog(Activity activity, int scene) {
        // video_ad_popup must be present here.
        Tips tips = ConfigManager.getInstance().getConfig().getVideo_ad_popup();
        BaseToastView view;
        String delayed;
        if (scene == 1) {
            view = new ToastAppView(activity);
            view.setTexts(tips.getToast_window_permission(), null);
            delayed = tips.getToast_window_permission_delayed();
        } else if (scene == 2) {
            view = new ToastTaskView(activity);
            view.setText(tips.getToast_window_task());
            delayed = tips.getToast_window_task_delayed();
        } else {
            // Any other scene shows nothing and leaves an earlier pending popup in place.
            return;
        }
        // Cancels the plain toast and any earlier delayed popup, so only this one is pending.
        dismiss();
        pendingPopup = () -> {
            pendingPopup = null;
            // Removes a popup already on screen before adding the new one, so two never stack.
            closePopup(activity);
            popup = view;
            ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
            view.startCountdown(NumberParser.parseInt(tips.getShow_second()));
        };
        // The delay is in seconds from the server; "3" waits 3000 ms. The long multiply keeps
        // large values from overflowing int.
        mainHandler.postDelayed(pendingPopup, NumberParser.parseInt(delayed) * 1000L);
    }

    public void closePopup(Activity activity) {
        // With no activity or no popup there is nothing to remove.
        if (activity == null || popup == null) {
            return;
        }
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(popup);
        popup = null;
    }

    /**
     * The Tips text of the ad scene ("skin", "vip" or "assist") as a Toast, when offon is "1".
     */
    public void showMessage(String adScene) {
        Tips tips = ConfigManager.getInstance().getConfig().getVideo_ad_popup();
        if (tips == null || !"1".equals(tips.getOffon())) {
            return;
        }
        // Scenes other than these three show nothing.
        String text = "skin".equals(adScene) ? tips.getSkin_txt()
                : "vip".equals(adScene) ? tips.getVip_txt()
                : "assist".equals(adScene) ? tips.getAssist_txt() : null;
        if (text == null) {
            return;
        }
        // Application context, so the toast holds no activity.
        toast = Toast.makeText(AppGame.getInstance().getContext(), text, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Leaves a popup already on screen in place; closePopup removes that.
     */
    public void dismiss() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        if (pendingPopup != null) {
            mainHandler.removeCallbacks(pendingPopup);
            pendingPopup = null;
        }
    }
}
