// Stand-in for the AnyThink/TopOn ad SDK, which no registry serves: the native ad's listener.
package com.anythink.nativead.api;

public interface NativeListener {
    void onLoaded();

    void onFailed(int code, String message);
}
