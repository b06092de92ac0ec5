// Stand-in for the AnyThink/TopOn ad SDK, which no registry serves: the rewarded video's listener.
package com.anythink.rewardvideo.api;

public interface RewardVideoListener {
    void onLoaded();

    void onFailed(int code, String message);

    void onPlayStart();

    void onReward();

    void onClose();
}
