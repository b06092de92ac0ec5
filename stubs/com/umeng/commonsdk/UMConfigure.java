// Stand-in for Umeng's common SDK (not served). getOaid answers with the device's advertising id,
// which a host without an OAID service does not have: it answers empty.
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {
    /**
     * The device's advertising id; empty where the device has none.
     */
    public static String deviceOaid = "";

    public static void getOaid(Context context, OnGetOaidListener listener) {
        listener.onGetOaid(deviceOaid);
    }
}
