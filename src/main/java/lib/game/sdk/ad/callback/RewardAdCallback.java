package lib.game.sdk.ad.callback;

import com.anythink.rewardvideo.api.ATRewardVideoAd;

/**
 * Steps of one rewarded video, from loading to close.
 */
public interface RewardAdCallback {
    void onAdLoading();

    void onAdReady(ATRewardVideoAd ad);

    void onAdFailed(String adCode, int code, String message);

    void onAdStart();

    void onAdShow();

    void onRewardVerify();

    /**
     * Called on close when no reward came, instead of onClose.
     */
    void onAdUnknown();

    void onError(int code, String message);

    void onClose();
}
