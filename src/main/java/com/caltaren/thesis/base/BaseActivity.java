/*
 * Base activity for presenter-driven screens. Subclasses call setContentView, which inflates the
 * layout, may add a full-window global ad view to the decor view, and then calls the subclass's
 * initView. The ad view carries the id R.id.window_global, so a second one is not added while one
 * is present. onDestroy removes that view before destroying and clearing the presenter. onResume
 * and onPause report each visit to the Umeng analytics agent.
 */
package com.caltaren.thesis.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import lib.game.app.base.BasePresenter;
import lib.game.app.logic.config.ConfigManager;

import com.caltaren.thesis.combat.R;
import com.caltaren.thesis.window.GlobalConfig;
import com.caltaren.thesis.window.GlobalWindowAd;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity<M extends BasePresenter> extends AppCompatActivity {

    public static final String TAG = "BaseActivity";


    public M presenter;

    public abstract void initView();

    /**
     * Only showGlobalAd reads this, and it runs inside setContentView, so setAdEnabled(false) must
     * be called before setContentView to stop the ad on this screen.
     */
    public boolean adEnabled = true;

    public void setAdEnabled(boolean adEnabled) {
        this.adEnabled = adEnabled;
    }

    private void showGlobalAd() {
        if (!adEnabled) {
            return;
        }
        // The ad is shown only when the config has a cpl_ad block whose is_forbid is exactly "1";
        // a null block or any other value returns early.
        GlobalConfig hostConfig = ConfigManager.getInstance().getConfig().getCpl_ad();
        if (hostConfig == null) {
            return;
        }
        if (!"1".equals(hostConfig.getIs_forbid())) {
            return;
        }

        // The id lookup stops a second overlay being stacked if setContentView is called again on
        // the same window.
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
        View globalView = rootView.findViewById(R.id.window_global);
        if (globalView != null) {
            return;
        }

        GlobalWindowAd newGlobalView = new GlobalWindowAd(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        newGlobalView.setId(R.id.window_global);

        rootView.addView(newGlobalView, params);
        newGlobalView.setAdInfo(hostConfig);
    }

    @Override
    public void onDestroy() {
        // Removes the overlay added by showGlobalAd. The presenter is nulled after destroy(), so a
        // repeated onDestroy does not destroy it twice.
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
        View globalView = rootView.findViewById(R.id.window_global);
        if (globalView != null) {
            rootView.removeView(globalView);
        }

        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * The layout is inflated first so initView can look up its views, and the overlay is appended
     * to the decor view after the layout.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        showGlobalAd();
        initView();
    }
}
