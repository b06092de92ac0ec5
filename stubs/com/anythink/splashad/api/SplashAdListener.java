// Stand-in for the AnyThink/TopOn ad SDK, which no registry serves: the splash ad's listener.
package com.anythink.splashad.api;

import com.anythink.core.api.LoadListener;

public interface SplashAdListener extends LoadListener {
    void onShow();

    void onClick();

    void onDismiss();
}
