// Stand-in for the AnyThink/TopOn ad SDK, which no registry serves. A rewarded video loads for any
// placement id and fails for an empty one; it plays in the GDT ADActivity stand-in, served by the
// "gdt" network.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Intent;

import com.anythink.core.api.BaseAd;
import com.qq.e.ads.ADActivity;

public class ATRewardVideoAd extends BaseAd {
    /**
     * The video that ADActivity is playing.
     */
    public static ATRewardVideoAd playing;

    public RewardVideoListener listener;

    public ATRewardVideoAd(String placementId) {
        super(placementId);
    }

    public void setAdListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        load(listener);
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
