// Stand-in for the Kuaishou ad SDK's feed ad type (the SDK is not served): a type only.
package com.kwad.sdk.api;

public interface KsFeedAd {
}
