// Stand-in for the AnyThink/TopOn ad SDK, which no registry serves. A banner loads for any
// placement id and fails for an empty one; it shows a plain placeholder with a close control.
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ATBannerView extends FrameLayout {
    public String placementId;
    public BannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onFailed(-1, "empty placement id");
                return;
            }
            TextView ad = new TextView(getContext());
            ad.setText("横幅广告 " + placementId);
            ad.setGravity(Gravity.CENTER);
            ad.setBackgroundColor(Color.rgb(255, 213, 79));
            ad.setTextColor(Color.BLACK);
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            TextView close = new TextView(getContext());
            close.setText("关闭");
            close.setTextColor(Color.BLACK);
            close.setOnClickListener(v -> listener.onClose());
            addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
            listener.onLoaded();
        });
    }
}
