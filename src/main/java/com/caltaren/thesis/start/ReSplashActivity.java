/*
 * Shows a splash ad that AdManager already holds, and closes as soon as that ad is over. If no ad
 * is held, it finishes right away; once an ad is shown, it finishes on dismissal, close or error,
 * all reported through AdCallback. The back key is swallowed the whole time.
 */
package com.caltaren.thesis.start;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.anythink.splashad.api.ATSplashAd;
import com.caltaren.thesis.base.BaseActivity;
import com.caltaren.thesis.combat.R;

import lib.game.sdk.ad.callback.AdCallback;
import lib.game.sdk.ad.manager.AdManager;

public class ReSplashActivity extends BaseActivity implements AdCallback {
    public FrameLayout adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the flag is already set while the base activity creates
        // itself.
        setAdEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
    }

    @Override
    public void initView() {
        adContainer = findViewById(R.id.ad_container);
        ATSplashAd ad = AdManager.getInstance().getSplashAd();
        if (ad != null) {
            AdManager.getInstance().setSplashListener(this);
            // The listener is registered before the ad is shown, so callbacks fired while it shows
            // reach this activity.
            showAd(ad);
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
    }

    /**
     * 屏蔽back键返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press is consumed, and since onBackPressed is empty,
        // back does nothing on this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void showAd(ATSplashAd ad) {
        // Keeps the ad from being attached to an activity that is already finishing.
        if (isFinishing()) return;
        if (adContainer != null && ad != null) {
            adContainer.removeAllViews();
            ad.show(this, adContainer);
        }
    }

    @Override
    public void onAdShown() {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdDismissed() {
        finish();
    }

    @Override
    public void onClose() {
        finish();
    }

    @Override
    public void onError(int code, String message) {
        finish();
    }
}
