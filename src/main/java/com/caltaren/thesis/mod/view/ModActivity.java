/*
 * Hosts a rewarded video for a caller and reports the outcome through AdEventBus. onCreate marks
 * the bus active and registers for activity lifecycle callbacks so it can capture the ad SDK's own
 * activity. handleIntent then reads the type and scene extras and asks AdManager to show the
 * reward video with adListener. The listener switches between loading and error views, shows a
 * popup or message when the ad starts, and sets the rewarded and clicked flags. onDestroy
 * unregisters, notifies the bus, and emits one PostConfig, or null when nothing was rewarded,
 * followed by completion on the bus subject.
 */
package com.caltaren.thesis.mod.view;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.constants.Constants;
import lib.game.sdk.ad.callback.RewardAdCallback;
import lib.game.sdk.ad.manager.AdEventBus;
import lib.game.sdk.ad.manager.AdManager;
import lib.game.sdk.ad.manager.AdPopupController;
import lib.game.sdk.ad.manager.StatReporter;
import lib.game.app.logic.config.ConfigManager;

import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.kwad.sdk.api.proxy.BaseProxyActivity;
import com.qq.e.ads.ADActivity;
import com.caltaren.thesis.AppGame;
import com.caltaren.thesis.base.BaseActivity;
import com.caltaren.thesis.combat.R;
import com.caltaren.thesis.mod.data.PostConfig;
import com.caltaren.thesis.mod.data.Tips;
import com.caltaren.thesis.widget.LoadingView;

public class ModActivity extends BaseActivity implements Application.ActivityLifecycleCallbacks {
    public static final int MODE_LOADING = 1;
    /**
     * Evaluates to 2, one past MODE_LOADING.
     */
    public static final int MODE_ERROR = MODE_LOADING + 1;

    public String adType;
    public LoadingView loadingView;
    public TextView closeView;
    /**
     * Both flags only ever move from false to true, and onDestroy reads them once to decide what
     * is reported.
     */
    public boolean rewarded = false;
    public boolean clicked = false;

    public String adScene;
    public int scene;

    /**
     * Set in onActivityCreated when the ad SDK opens its own activity; until then it is null, so
     * showError can pass null to closePopup.
     */
    public Activity proxyActivity;

    @Override
    public void initView() {
        loadingView = findViewById(R.id.lo_view);
        closeView = findViewById(R.id.tv_close);

        closeView.setText(ConfigManager.getInstance().getStrings().getAd_close());

    }

    @Override
    public void finish() {
        // Unregistering here stops proxy capture as soon as closing starts; the later unregister
        // in onDestroy then finds nothing to remove.
        getApplication().unregisterActivityLifecycleCallbacks(this);
        super.finish();
        AdEventBus.getInstance().setActive(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the flag is already set when BaseActivity's onCreate
        // runs.
        setAdEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        AdEventBus.getInstance().setActive(true);
        // Registration must come before handleIntent shows the video, or the SDK activity's
        // creation is missed and proxyActivity stays null.
        getApplication().registerActivityLifecycleCallbacks(this);

        handleIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private boolean canShowPopup() {
        Tips videoAdPopup = ConfigManager.getInstance().getConfig().getVideo_ad_popup();

        // All four conditions must hold: a positive scene, a live proxy activity, a video_ad_popup
        // config and its offon_window equal to "1". Otherwise onAdStart falls back to a plain
        // message.
        if (scene > 0 && proxyActivity != null && !proxyActivity.isFinishing() && videoAdPopup != null) {
            if ("1".equals(videoAdPopup.getOffon_window())) {
                return true;
            }
        }


        return false;
    }


    private void handleIntent(Intent intent) {
        String type = intent.getStringExtra("type");

        if (TextUtils.isEmpty(type)) {
            // An empty type shows the error view and no ad is requested.
            showError(String.format(ConfigManager.getInstance().getStrings().getAd_unknown_type(), type));
            return;
        }

        adType = type;
        adScene = intent.getStringExtra("scene");
        // scene defaults to 0 when the extra is absent, which turns off the popup dialog in
        // canShowPopup.
        scene = intent.getIntExtra("setScene", 0);


        // In debug builds the ad is skipped with an error view, yet onDestroy still reports a
        // reward because it also checks DEBUG.
        if (AppGame.DEBUG) {
            showError("调试模式,已为你跳过广告");
            return;
        }

        AdManager.getInstance().showRewardVideo(this, ConfigManager.getInstance().getAdCode(), adListener);
    }


    public void showError(String errorMsg) {
        // Any open popup is dismissed and closed first so it does not cover the error view; the
        // close button then finishes the activity.
        AdPopupController.getInstance().dismiss();
      AdPopupController.getInstance().closePopup(proxyActivity);
        if (loadingView != null) {
            loadingView.showError(errorMsg);
        }

        if (closeView != null) {
            closeView.setVisibility(View.VISIBLE);
            closeView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }

            });
        }
    }

    public void showLoading(String loadingMsg) {
        if (loadingView != null) {
            loadingView.showLoading(loadingMsg);
        }

        if (closeView != null) {
            // INVISIBLE rather than GONE keeps the close button's space in the layout while
            // loading.
            closeView.setVisibility(View.INVISIBLE);
        }

    }


    public RewardAdCallback adListener = new RewardAdCallback() {

        @Override
        public void onAdStart() {
            // A reward is flagged as soon as the ad starts, before any verify callback arrives.
            rewarded = true;
            if (canShowPopup()) {
                AdPopupController.getInstance().showDialog(proxyActivity, scene);

            } else {
                AdPopupController.getInstance().showMessage(adScene);
            }
        }

        @Override
        public void onAdUnknown() {
            // An unknown result counts as rewarded even though the error view is shown.
            ModActivity.this.showError(ConfigManager.getInstance().getStrings().getAd_unknown_success());
            rewarded = true;
        }


        @Override
        public void onAdFailed(String adCode, int code, String message) {

            ModActivity.this.showError(String.format(ConfigManager.getInstance().getStrings().getAd_unknown_error(), code, message));

        }
        @Override
        public void onError(int code, String message) {
            ModActivity.this.showError(String.format(ConfigManager.getInstance().getStrings().getAd_unknown_error(), code, message));

        }

        @Override
        public void onClose() {
            // Closing the ad dismisses popups and finishes the activity, which leads onDestroy to
            // report a reward.
            rewarded = true;
            AdPopupController.getInstance().dismiss();
            AdPopupController.getInstance().closePopup(proxyActivity);

            finish();
        }

        @Override
        public void onAdLoading() {
            ModActivity.this.showLoading(ConfigManager.getInstance().getStrings().getAd_unknown_loading());
        }

        @Override
        public void onAdReady(ATRewardVideoAd ad) {
            // The ad is shown only while this activity is not finishing and the ad reports itself
            // ready.
            if (!isFinishing() && ad != null && ad.isAdReady()) {
                ad.show(ModActivity.this);
            }
        }

        @Override
        public void onAdShow() {
            // Stat "9" is reported only for the STAT_SCENE scene; showing also sets clicked, so
            // is_click becomes "1" for any shown ad.
            if (Constants.STAT_SCENE.equals(adScene)) {
                StatReporter.getInstance().report("9");

            }
            clicked = true;
            rewarded = true;
        }

        @Override
        public void onRewardVerify() {
            rewarded = true;

        }
    };


    @Override
    public void onDestroy() {
        getApplication().unregisterActivityLifecycleCallbacks(this);
        super.onDestroy();
        AdEventBus.getInstance().setActive(false);

        // The bus is told about the close, with the same two flags, before the subject emits.
        AdEventBus.getInstance().notifyClose(rewarded, clicked);

        // For example, a shown ad sets both flags and yields a reward-type PostConfig with the
        // configured ad code and is_click "1", while a failed load leaves rewarded false and emits
        // null.
        if (AppGame.DEBUG || rewarded) {
            PostConfig config = new PostConfig();
            String adSource = AdEventBus.getInstance().getSource();
            // Falls back to DEFAULT_AD_SOURCE when the bus holds no source.
            config.setAd_source(TextUtils.isEmpty(adSource) ? Constants.DEFAULT_AD_SOURCE : adSource);
            config.setAd_type(Constants.AD_TYPE_REWARD);
            config.setAd_code(ConfigManager.getInstance().getAdCode());
            config.setIs_click((clicked || AppGame.DEBUG) ? "1" : "0");

            AdEventBus.getInstance().getSubject().onNext(config);


        } else {
            AdEventBus.getInstance().getSubject().onNext(null);
        }

        // Completion follows the single emitted value and ends the stream for subscribers.
        AdEventBus.getInstance().getSubject().onCompleted();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled here; repeats from a held key go to the default
        // handling.
        if (KeyEvent.KEYCODE_BACK == keyCode && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Either SDK activity type is kept as the proxy, and each new creation overwrites the
        // previous one.
        if (activity instanceof BaseProxyActivity) {
            this.proxyActivity = activity;
        } else if (activity instanceof ADActivity) {
            this.proxyActivity = activity;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * Only delegates to the default behaviour, which finishes the activity and leads to
     * onDestroy's report.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
