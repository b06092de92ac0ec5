package com.caltaren.thesis.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caltaren.thesis.combat.R;
import com.caltaren.thesis.main.data.SkinInfo;

import lib.game.app.util.ImageLoader;
import lib.game.sdk.util.ScreenHelper;
import sdk.util.number.NumberParser;

/**
 * One skin row: cover, title, description, progress against need and the exchange text.
 */
public class SkinView extends LinearLayout {
    public final ImageView coverView;
    public final TextView titleView;
    public final TextView descriptionView;
    public final ProgressBar progressBar;
    public final TextView progressView;
    public final TextView exchangeView;

    /**
     * Children are built in code. The vertical order is the addView order: cover, title,
     * description, bar, progress text, exchange text.
     */
    public SkinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = ScreenHelper.getInstance().dpToPx(12);
        setPadding(padding, padding, padding, padding);
        coverView = new ImageView(context);
        coverView.setImageResource(R.drawable.ic_launcher);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, ScreenHelper.getInstance().dpToPx(120)));
        titleView = text(16, Color.rgb(34, 34, 34));
        descriptionView = text(13, Color.rgb(102, 102, 102));
        // The horizontal style draws a bar with a set progress; the default style is only a
        // spinner.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        progressView = text(13, Color.rgb(102, 102, 102));
        exchangeView = text(14, Color.WHITE);
        exchangeView.setBackgroundColor(Color.rgb(30, 136, 229));
        // Half the vertical padding, so the exchange label is wider than it is tall around its
        // text.
        exchangeView.setPadding(padding, padding / 2, padding, padding / 2);
    }

    private TextView text(int sizeSp, int color) {
        TextView view = new TextView(getContext());
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void bind(int position, int total, SkinInfo item, String skinStyle, boolean flag) {
        titleView.setText(item.getTitle());
        descriptionView.setText(item.getDescription());
        // Progress and need arrive as strings. For example "3" and "10" give a bar at 3 of 10 and
        // the text 3/10.
        int progress = NumberParser.parseInt(item.getProgress());
        int need = NumberParser.parseInt(item.getNeed());
        // Max is set before progress because setProgress clamps to the current max.
        progressBar.setMax(need);
        progressBar.setProgress(progress);
        progressView.setText(progress + "/" + need);
        exchangeView.setText(item.getExchange());
        // The cover shows the placeholder until the image arrives.
        ImageLoader.getInstance().load(coverView, item.getCover());
    }
}
