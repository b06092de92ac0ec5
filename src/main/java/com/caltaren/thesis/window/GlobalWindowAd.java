package com.caltaren.thesis.window;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import lib.game.app.install.PackageUtils;
import lib.game.app.util.ImageLoader;
import lib.game.sdk.util.ScreenHelper;

/**
 * A full-screen window that takes every touch and offers the CPL task's app: open it when it is
 * installed, else download it. It can be closed only when the task allows it.
 */
public class GlobalWindowAd extends FrameLayout {
    public final LinearLayout content;

    public GlobalWindowAd(Context context) {
        super(context);
        // Clickable, so touches on the backdrop stop here and never reach the views beneath.
        setClickable(true);
        // Alpha 235 of 255, so the screen behind shows faintly.
        setBackgroundColor(Color.argb(235, 255, 255, 255));
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setAdInfo(GlobalConfig config) {
        // Rebuilt from scratch on each call, so calling it again after a package refresh does not
        // stack a second set of views.
        content.removeAllViews();
        Context context = getContext();
        ImageView icon = new ImageView(context);
        int iconSize = ScreenHelper.getInstance().dpToPx(64);
        content.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
        ImageLoader.getInstance().load(icon, config.getIcon());
        content.addView(text(config.getTitle(), 20, Color.rgb(34, 34, 34)));
        content.addView(text(config.getTips(), 14, Color.rgb(102, 102, 102)));

        // Read once, when the window is built. The button keeps this answer until setAdInfo runs
        // again.
        boolean installed = PackageUtils.getInstance().isInstalled(context, config.getPackage_name());
        TextView button = text(installed ? "打开" : "下载", 16, Color.WHITE);
        button.setBackgroundColor(Color.rgb(30, 136, 229));
        button.setOnClickListener(v -> {
            // getLaunchIntentForPackage returns null for an app with no launcher activity; the
            // check below then starts nothing.
            Intent intent = installed ? context.getPackageManager().getLaunchIntentForPackage(config.getPackage_name())
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(config.getDown_url()));
            if (intent != null) {
                context.startActivity(intent);
            }
        });
        content.addView(button);

        if ("1".equals(config.getBtn_close())) {
            TextView close = text("关闭", 14, Color.rgb(102, 102, 102));
            // The window removes itself, so its parent must be a ViewGroup.
            close.setOnClickListener(v -> ((android.view.ViewGroup) getParent()).removeView(this));
            content.addView(close);
        }
    }

    private TextView text(String value, int sizeSp, int color) {
        TextView view = new TextView(getContext());
        view.setText(value);
        // Sizes in sp, so they follow the user's font scale.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        int padding = ScreenHelper.getInstance().dpToPx(8);
        view.setPadding(padding * 2, padding, padding * 2, padding);
        return view;
    }
}
