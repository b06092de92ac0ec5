// Stand-in for Umeng analytics (not served): it notes each page call instead of sending it.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MobclickAgent {
    public static final List<String> PAGE_CALLS = Collections.synchronizedList(new ArrayList<>());

    public static void onResume(Context context) {
        PAGE_CALLS.add("onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        PAGE_CALLS.add("onPause " + context.getClass().getSimpleName());
    }
}
