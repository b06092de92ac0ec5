// Stand-in for the AnyThink/TopOn ad SDK, which no registry serves: the banner's listener.
package com.anythink.banner.api;

public interface BannerListener {
    void onLoaded();

    void onFailed(int code, String message);

    void onClose();
}
