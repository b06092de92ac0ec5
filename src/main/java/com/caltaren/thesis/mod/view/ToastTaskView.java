/*
 * A text-only toast view that uses its own layout and, like the app variant, passes each setter's
 * value to BaseToastView before applying it to the message TextView or the root view found by ID.
 * It shows no icon, and its message text passes through AppSettings.convertText.
 */
package com.caltaren.thesis.mod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltaren.thesis.combat.R;

import sdk.util.number.AppSettings;

public class ToastTaskView extends BaseToastView {

    public ToastTaskView(@NonNull Context context) {
        this(context, null);
    }

    public ToastTaskView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToastTaskView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 获取布局文件 ID
     *
     */
    @Override
    public int getLayoutId() {
        // The layout for the task toast; it must contain window_text and window_root for the
        // setters below.
        return R.layout.view_toast_task_layout;
    }

    /**
     * 设置消息内容
     */
    @Override
    public void setTexts(String text, String imageUrl) {
        // Only the base class receives the text and image URL here. Nothing in this class updates
        // window_text or loads an image from this call.
        super.setTexts(text, imageUrl);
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
        // As in the app toast, the unit is dp, so changing the font size in system settings does
        // not change this text.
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
        // Writes the height, in pixels, into the existing LayoutParams of window_root.
        params.height = height;
    }
}
