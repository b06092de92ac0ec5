// Stand-in for the AnyThink/TopOn ad SDK, which no registry serves. A placement id that contains
// "express" gives an ad that draws itself; any other gives material for the app to draw.
package com.anythink.nativead.api;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

public class NativeAd {
    public final String placementId;

    public NativeAd(String placementId) {
        this.placementId = placementId;
    }

    public boolean isNativeExpress() {
        return placementId.contains("express");
    }

    public NativeMaterial getAdMaterial() {
        return new NativeMaterial("原生广告 " + placementId, "广告", null);
    }

    /**
     * An express ad adds its own view; a self-drawn one adds the app's view.
     */
    public void renderAdContainer(ATNativeAdView adView, View selfRenderView) {
        adView.removeAllViews();
        if (isNativeExpress()) {
            TextView ad = new TextView(adView.getContext());
            ad.setText("原生广告 " + placementId);
            ad.setBackgroundColor(Color.rgb(255, 213, 79));
            ad.setTextColor(Color.BLACK);
            adView.addView(ad);
        } else {
            adView.addView(selfRenderView);
        }
    }

    /**
     * This stub ignores adView and only marks the listed views clickable, whereas the AnyThink
     * SDK's prepare also binds the ad so that clicks on those views are handled and reported.
     */
    public void prepare(ATNativeAdView adView, ATNativePrepareExInfo info) {
        for (View view : info.getClickViewList()) {
            view.setClickable(true);
        }
    }
}
