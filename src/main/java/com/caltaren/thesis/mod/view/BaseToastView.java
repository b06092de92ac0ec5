/*
 * Abstract base for small framed popup views whose layout comes from the subclass. An instance
 * initializer inflates getLayoutId() into this view before any constructor body runs.
 * startCountdown shows a seconds label in the window_delayed view, and when the timer ends it
 * closes the current ad popup. Detaching the view cancels the timer, and the text and style
 * setters here do nothing until a subclass overrides them.
 */
package com.caltaren.thesis.mod.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import lib.game.sdk.ad.manager.AdPopupController;
import lib.game.sdk.util.ScreenHelper;

import com.caltaren.thesis.combat.R;

import java.util.Locale;

public abstract class BaseToastView extends FrameLayout {
    public static final String TAG = "BaseToastView";
    public CountDownTimer countDownTimer;
    public TextView textView;

    public BaseToastView(Context context) {
        this(context, null);
    }

    public BaseToastView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    {
        // Runs right after the FrameLayout super constructor, so getContext() is ready, but before
        // subclass field initializers, so getLayoutId() must not rely on subclass fields.
        View.inflate(getContext(), getLayoutId(), this);

    }

    public BaseToastView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }
    public abstract int getLayoutId();

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping the timer here keeps onFinish from closing a popup after this view has left the
        // window.
        cancelTimer();
    }



    /**
     * Can be called repeatedly; nulling the field lets startCountdown tell whether a timer is
     * still live.
     */
    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * No-op hooks; each subclass overrides the ones its layout supports.
     */
    public void setText(String text){

    }

    public void setTexts(String text,String text2){

    }

    public void setTextSize(float textSize){

    }

    public void setTextColor(int color){

    }
    public void setViewHeight(int height){

    }
    public void setBackGroundColor(int color){

    }




    public void startCountdown(int second) {
        // A zero or negative duration starts nothing, and neither does a layout without a
        // window_delayed view.
        if (second <= 0) {
            return;
        }

        if( findViewById(R.id.window_delayed)==null){
            return;
        }
        // Any running timer is cancelled first, so a second call restarts the countdown instead of
        // running two timers.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        textView = findViewById(R.id.window_delayed);
        // The extra 500 ms makes the first tick read the full count. For second = 5 the total is
        // 5500 ms, so the ticks show 5, 4, 3, 2 and 1 after integer division by 1000, and then
        // onFinish runs.
        countDownTimer = new CountDownTimer(second * 1000 + 500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (textView != null) {
                    textView.setText(String.format(Locale.CHINESE, "(%d秒)", millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish() {
          // When time runs out, the popup is closed through the controller, using the activity
          // found from this view's context.
          AdPopupController.getInstance().closePopup(ScreenHelper.getInstance().getActivity(getContext()));

            }
        };
        countDownTimer.start();
    }

}
