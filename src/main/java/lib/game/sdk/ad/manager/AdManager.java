package lib.game.sdk.ad.manager;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.banner.api.ATBannerView;
import com.anythink.banner.api.BannerListener;
import com.anythink.core.api.LoadListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.RewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.SplashAdListener;

import lib.game.sdk.ad.callback.AdCallback;
import lib.game.sdk.ad.callback.RewardAdCallback;
import lib.game.sdk.util.ScreenHelper;

/**
 * Loads the ads of the ad network and hands their results to the app's callbacks.
 */
public class AdManager {
    public static AdManager instance;

    /**
     * The last loaded splash ad, replaced only when a newer load succeeds.
     */
    public ATSplashAd splashAd;
    /**
     * One listener for all splash events. A later setSplashListener or loadSplashAd redirects the
     * events of an ad already loading.
     */
    public AdCallback splashListener;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void setSplashListener(AdCallback splashListener) {
        this.splashListener = splashListener;
    }

    /**
     * The kept splash ad while it can still be shown, else null.
     */
    public ATSplashAd getSplashAd() {
        // An ad that is already shown or no longer ready yields null.
        return splashAd != null && splashAd.isAdReady() ? splashAd : null;
    }

    /**
     * Loads a splash ad and keeps it; a listener given here shows it once it has loaded. Later
     * events go to whichever splash listener is set then.
     */
    public void loadSplashAd(String placementId, AdCallback callback) {
        // A null callback, as AppGame passes when preloading, also clears any earlier listener, so
        // the load shows nothing by itself.
        splashListener = callback;
        // One-element array so the listener can refer to its own ad, which does not exist yet when
        // the listener is built.
        ATSplashAd[] loading = new ATSplashAd[1];
        loading[0] = new ATSplashAd(placementId, new SplashAdListener() {
            @Override
            public void onLoaded() {
                // Kept only after it has loaded, so getSplashAd never returns one still loading.
                splashAd = loading[0];
                if (splashListener != null) {
                    splashListener.showAd(splashAd);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (splashListener != null) {
                    splashListener.onError(code, message);
                }
            }

            @Override
            public void onShow() {
                if (splashListener != null) {
                    splashListener.onAdShown();
                }
            }

            @Override
            public void onClick() {
                if (splashListener != null) {
                    splashListener.onAdClicked();
                }
            }

            @Override
            public void onDismiss() {
                if (splashListener != null) {
                    splashListener.onAdDismissed();
                }
            }
        });
        loading[0].loadAd();
    }

    public void loadBanner(Activity activity, String placementId, float widthDp, float heightDp, AdCallback callback) {
        ATBannerView bannerView = new ATBannerView(activity);
        bannerView.setLayoutParams(new ViewGroup.LayoutParams(ScreenHelper.getInstance().dpToPx(widthDp),
                ScreenHelper.getInstance().dpToPx(heightDp)));
        bannerView.setPlacementId(placementId);
        bannerView.setBannerListener(new BannerListener() {
            @Override
            public void onLoaded() {
                callback.onBannerLoaded(bannerView);
            }

            @Override
            public void onFailed(int code, String message) {
                callback.onError(code, message);
            }

            @Override
            public void onClose() {
                callback.onClose();
            }
        });
        bannerView.loadAd();
    }

    /**
     * Asks for count native ads of the given width; the stand-in network serves one a request.
     */
    public void loadNative(Activity activity, String placementId, int count, float widthDp, AdCallback callback) {
        // Same one-element array, so the listener can hand over its own ad.
        ATNative[] loading = new ATNative[1];
        loading[0] = new ATNative(placementId, new LoadListener() {
            @Override
            public void onLoaded() {
                callback.onNativeLoaded(loading[0]);
            }

            @Override
            public void onFailed(int code, String message) {
                callback.onError(code, message);
            }
        });
        loading[0].makeAdRequest();
    }

    public void showRewardVideo(Activity activity, String adCode, RewardAdCallback callback) {
        // Called before the load begins, so a loading state shows at once.
        callback.onAdLoading();
        ATRewardVideoAd video = new ATRewardVideoAd(adCode);
        // An array so the listener can set it. There is one per video, so a reward never carries
        // over.
        boolean[] rewarded = new boolean[1];
        video.setAdListener(new RewardVideoListener() {
            @Override
            public void onLoaded() {
                callback.onAdReady(video);
            }

            @Override
            public void onFailed(int code, String message) {
                callback.onAdFailed(adCode, code, message);
            }

            @Override
            public void onPlayStart() {
                // The source is set before the callbacks run, so they can read it through
                // AdEventBus.
                AdEventBus.getInstance().setSource(video.getNetworkName());
                // onAdStart and onAdShow both fire at play start, in this order.
                callback.onAdStart();
                callback.onAdShow();
            }

            @Override
            public void onReward() {
                rewarded[0] = true;
                callback.onRewardVerify();
            }

            @Override
            public void onClose() {
                // A video that stops without a reward has no known result.
                if (rewarded[0]) {
                    callback.onClose();
                } else {
                    callback.onAdUnknown();
                }
            }
        });
        // Only loads. The caller gets the video in onAdReady and shows it from there.
        video.load();
    }
}
