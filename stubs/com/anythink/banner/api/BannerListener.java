// Stand-in for the AnyThink/TopOn ad SDK, which no registry serves: the banner's listener.
package com.anythink.banner.api;

import com.anythink.core.api.LoadListener;

public interface BannerListener extends LoadListener {
    void onClose();
}
