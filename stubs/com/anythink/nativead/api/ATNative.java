// Stand-in for the AnyThink/TopOn ad SDK, which no registry serves. A native ad loads for any
// placement id and fails for an empty one.
package com.anythink.nativead.api;

import com.anythink.core.api.BaseAd;
import com.anythink.core.api.LoadListener;

public class ATNative extends BaseAd {
    public final LoadListener listener;
    public final NativeAd nativeAd;

    public ATNative(String placementId, LoadListener listener) {
        super(placementId);
        this.listener = listener;
        nativeAd = new NativeAd(placementId);
    }

    public void makeAdRequest() {
        load(listener);
    }

    public NativeAd getNativeAd() {
        return loaded ? nativeAd : null;
    }
}
