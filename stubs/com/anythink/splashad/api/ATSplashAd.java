// Stand-in for the AnyThink/TopOn ad SDK, which no registry serves. A splash ad loads for any
// placement id and fails for an empty one; shown, it is a plain placeholder that dismisses itself
// after three seconds.
package com.anythink.splashad.api;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.BaseAd;

public class ATSplashAd extends BaseAd {
    public static final long SHOW_MILLIS = 3000;

    public final SplashAdListener listener;

    public ATSplashAd(String placementId, SplashAdListener listener) {
        super(placementId);
        this.listener = listener;
    }

    public void loadAd() {
        load(listener);
    }

    public void show(Activity activity, ViewGroup container) {
        shown = true;
        TextView view = new TextView(activity);
        view.setText("开屏广告 " + placementId);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(255, 213, 79));
        view.setTextColor(Color.BLACK);
        view.setOnClickListener(v -> listener.onClick());
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onShow();
        view.postDelayed(() -> {
            container.removeView(view);
            listener.onDismiss();
        }, SHOW_MILLIS);
    }
}
