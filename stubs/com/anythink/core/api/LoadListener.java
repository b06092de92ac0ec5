// Stand-in for the AnyThink/TopOn ad SDK, which no registry serves: how any of its ads reports
// its load.
package com.anythink.core.api;

public interface LoadListener {
    void onLoaded();

    void onFailed(int code, String message);
}
