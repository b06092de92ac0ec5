// Stand-in for the AnyThink/TopOn ad SDK, which no registry serves. A rewarded video loads for any
// placement id and fails for an empty one; it plays in the GDT ADActivity stand-in, served by the
// "gdt" network.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.ads.ADActivity;

public class ATRewardVideoAd {
    /**
     * The video that ADActivity is playing.
     */
    public static ATRewardVideoAd playing;

    public final String placementId;
    public RewardVideoListener listener;
    public boolean loaded;
    public boolean shown;

    public ATRewardVideoAd(String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onFailed(-1, "empty placement id");
            } else {
                loaded = true;
                listener.onLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return loaded && !shown;
    }

    public String getNetworkName() {
        return "gdt";
    }

    public void show(Activity activity) {
        shown = true;
        playing = this;
        activity.startActivity(new Intent(activity, ADActivity.class));
    }
}
