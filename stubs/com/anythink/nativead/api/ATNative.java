// Stand-in for the AnyThink/TopOn ad SDK, which no registry serves. A native ad loads for any
// placement id and fails for an empty one.
package com.anythink.nativead.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class ATNative {
    public final String placementId;
    public final NativeListener listener;
    public NativeAd nativeAd;

    public ATNative(String placementId, NativeListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void makeAdRequest() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onFailed(-1, "empty placement id");
            } else {
                nativeAd = new NativeAd(placementId);
                listener.onLoaded();
            }
        });
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }
}
