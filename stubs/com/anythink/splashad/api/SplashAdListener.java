// Stand-in for the AnyThink/TopOn ad SDK, which no registry serves: the splash ad's listener.
package com.anythink.splashad.api;

public interface SplashAdListener {
    void onLoaded();

    void onFailed(int code, String message);

    void onShow();

    void onClick();

    void onDismiss();
}
