/*
 * A toast view that fills the layout chosen in getLayoutId with a message line, an app icon and a
 * root background. Each setter first hands its value to BaseToastView and only then applies it to
 * the child it looks up by ID, so the base class gets every value before this view changes its
 * children. Message text always passes through AppSettings.convertText before it is displayed.
 */
package com.caltaren.thesis.mod.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltaren.thesis.combat.R;

import sdk.util.number.AppSettings;
import lib.game.app.util.ImageLoader;
import lib.game.app.widget.RoundOutlineProvider;
import lib.game.sdk.util.ScreenHelper;

public class ToastAppView extends BaseToastView {

    public ToastAppView(@NonNull Context context) {
        this(context, null);
    }

    public ToastAppView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToastAppView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 获取布局文件 ID
     *
     */
    @Override
    public int getLayoutId() {
        // The layout used for this view; the IDs looked up in the setters below (window_text,
        // view_app_icon, window_root) must all exist in it.
        return R.layout.view_toast_app_layout;
    }

    /**
     * 设置消息内容
     */
    @Override
    public void setTexts(String text, String imageUrl) {
        super.setTexts(text, imageUrl);
        TextView textView = findViewById(R.id.window_text);
        textView.setText(AppSettings.instance().convertText(text));
        //应用头像
        ImageView avatar = findViewById(R.id.view_app_icon);
        // The rounded outline, with a 9dp radius converted to pixels, is set only from API 21, the
        // first level where View.setOutlineProvider exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            avatar.setOutlineProvider(new RoundOutlineProvider(ScreenHelper.getInstance().dpToPx(9.0F)));
        }
        // TextUtils.isEmpty is true for both null and "", so either one shows the launcher icon
        // instead of starting an image load.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().load(avatar, imageUrl);
        } else {
            avatar.setImageResource(R.drawable.ic_launcher);
        }
    }

    /**
     * 设置消息文本
     */
    @Override
    public void setText(String text) {
        super.setText(text);
        TextView textView = findViewById(R.id.window_text);
        textView.setText(AppSettings.instance().convertText(text));
    }

    /**
     * 设置消息文本字体颜色
     */
    @Override
    public void setTextColor(@ColorInt int textColor) {
        super.setTextColor(textColor);
        TextView textView = findViewById(R.id.window_text);
        textView.setTextColor(textColor);
    }

    /**
     * 设置消息文本字体大小
     */
    @Override
    public void setTextSize(float textSize) {
        super.setTextSize(textSize);
        TextView textView = findViewById(R.id.window_text);
        // The size is read in dp, so 14 gives 14 density-independent pixels. These follow screen
        // density but not the user's font-scale setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    }

    /**
     * 设置背景颜色
     */
    @Override
    public void setBackGroundColor(int color) {
        super.setBackGroundColor(color);
        findViewById(R.id.window_root).setBackgroundColor(color);
    }

    /**
     * 设置窗口的高度
     *
     */
    @Override
    public void setViewHeight(int height) {
        super.setViewHeight(height);
        View view = findViewById(R.id.window_root);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Writes the height, in pixels as passed, into the LayoutParams object that window_root
        // already holds.
        params.height = height;
    }
}
