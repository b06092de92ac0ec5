package com.caltaren.thesis.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A progress wheel over a message; errors show the message alone.
 */
public class LoadingView extends LinearLayout {
    public final ProgressBar progressBar;
    public final TextView messageView;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Centers the wheel and the message across the width.
        setGravity(Gravity.CENTER_HORIZONTAL);
        progressBar = new ProgressBar(context);
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        addView(progressBar);
        addView(messageView);
    }

    /**
     * Shows the wheel again after showError, so one view switches between both states.
     */
    public void showLoading(String message) {
        progressBar.setVisibility(View.VISIBLE);
        messageView.setText(message);
    }

    public void showError(String message) {
        // GONE rather than INVISIBLE, so the message moves up into the wheel's place.
        progressBar.setVisibility(View.GONE);
        messageView.setText(message);
    }
}
