// Stand-in for the Kuaishou ad SDK's ad activity (the SDK is not served): a type only.
package com.kwad.sdk.api.proxy;

import android.app.Activity;

public class BaseProxyActivity extends Activity {
}
