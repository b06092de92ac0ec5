package lib.game.sdk.ad.callback;

import com.anythink.banner.api.ATBannerView;
import com.anythink.nativead.api.ATNative;
import com.anythink.splashad.api.ATSplashAd;

/**
 * Results of splash, banner and native ads. Each caller overrides only the methods of its own
 * ads, so every method has an empty default.
 */
public interface AdCallback {
    /**
     * Hands over a loaded splash ad for the caller to show.
     */
    default void showAd(ATSplashAd ad) {
    }

    default void onAdShown() {
    }

    default void onAdClicked() {
    }

    default void onAdDismissed() {
    }

    default void onClose() {
    }

    /**
     * Errors of splash, banner and native ads all arrive here, with the network's code and
     * message.
     */
    default void onError(int code, String message) {
    }

    default void onNativeLoaded(ATNative atNative) {
    }

    default void onBannerLoaded(ATBannerView bannerView) {
    }
}
