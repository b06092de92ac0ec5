// Stand-in for the AnyThink/TopOn ad SDK, which no registry serves: what its ads share. An ad
// loads for any placement id and fails for an empty one, on the main thread; it can be shown once.
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public abstract class BaseAd {
    public final String placementId;
    public boolean loaded;
    public boolean shown;

    protected BaseAd(String placementId) {
        this.placementId = placementId;
    }

    protected void load(LoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onFailed(-1, "empty placement id");
            } else {
                loaded = true;
                listener.onLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return loaded && !shown;
    }
}
