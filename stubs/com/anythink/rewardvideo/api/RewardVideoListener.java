// Stand-in for the AnyThink/TopOn ad SDK, which no registry serves: the rewarded video's listener.
package com.anythink.rewardvideo.api;

import com.anythink.core.api.LoadListener;

public interface RewardVideoListener extends LoadListener {
    void onPlayStart();

    void onReward();

    void onClose();
}
