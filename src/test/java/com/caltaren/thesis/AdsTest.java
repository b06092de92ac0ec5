/*
 * Robolectric tests of the ad flows against a local backend. They cover rewarded videos requested
 * through AdEventBus from MainActivity and shown in ModActivity and ADActivity, the countdown
 * popup over the ad, splash ads at start and on return from the background, and MobView slots for
 * banners and native ads. Each test calls Harness.newProcess first and, when it needs
 * InitManager's config, logs in with a config file or an edited copy of one. Video results reach
 * results and completed through the subscription askForVideo makes.
 */
package com.caltaren.thesis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.constants.Constants;
import com.anythink.banner.api.ATBannerView;
import com.anythink.nativead.api.ATNativeAdView;
import com.caltaren.thesis.activity.MainActivity;
import com.caltaren.thesis.combat.R;
import com.caltaren.thesis.mod.data.PostConfig;
import com.caltaren.thesis.mod.view.BaseToastView;
import com.caltaren.thesis.mod.view.MobView;
import com.caltaren.thesis.mod.view.ModActivity;
import com.caltaren.thesis.start.ReSplashActivity;
import com.caltaren.thesis.start.SplashActivity;
import com.google.gson.JsonArray;
import com.qq.e.ads.ADActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import lib.game.sdk.ad.manager.AdEventBus;
import lib.game.sdk.ad.manager.AdPopupController;
import lib.game.sdk.util.ScreenHelper;
import sdk.util.init.manager.InitManager;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Set only by tests that start a backend; tearDown skips it while it is null.
     */
    BackendServer backend;
    /**
     * Each value the video subscription emits, in order; a null entry is what a failed load emits
     * once closed.
     */
    List<PostConfig> results = new ArrayList<>();
    boolean completed;
    /**
     * The ModActivity that askForVideo opened most recently, replaced on each call.
     */
    ActivityController<ModActivity> video;

    @Before
    public void setUp() {
        // Runs before each test; singletons such as InitManager keep their state in static fields
        // across tests in the same JVM.
        Harness.newProcess();
    }

    @After
    public void tearDown() {
        if (backend != null) {
            backend.stop();
        }
    }

    void login(File config) throws Exception {
        backend = Harness.startBackend(config);
        Harness.login();
    }

    /**
     * Asks the bus for a video from the main screen, as a caller would, and opens ModActivity.
     */
    void askForVideo(String type, String adScene, int scene) {
        // The caller must be a set-up activity, because the bus starts ModActivity from it.
        Activity caller = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdEventBus.getInstance().startVideo(caller, type, adScene, scene)
                .subscribe(results::add, Throwable::printStackTrace, () -> completed = true);
        // ModActivity is built from the exact intent the bus started, so its extras reach it, and
        // idling the looper then runs its posted work.
        video = Robolectric.buildActivity(ModActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the ad activity that the loaded video asked for.
     */
    ActivityController<ADActivity> playVideo(String adScene, int scene) {
        askForVideo(Constants.AD_TYPE_REWARD, adScene, scene);
        // The loaded video starts ADActivity from ModActivity; this assertion fails early if
        // anything else was started.
        Intent adScreen = shadowOf(video.get()).getNextStartedActivity();
        assertEquals(ADActivity.class.getName(), adScreen.getComponent().getClassName());
        return Robolectric.buildActivity(ADActivity.class, adScreen).setup();
    }

    String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void rewardedVideoShowsCountdownPopupOverTheAdAndEmitsItsReward() throws Exception {
        login(Harness.CONFIG);
        ActivityController<ADActivity> ad = playVideo("skin", 1);
        assertEquals("广告加载中...", video.get().loadingView.messageView.getText().toString());
        // A second request while a video is on screen gives an empty stream: nothing is emitted,
        // it only completes.
        assertTrue(AdEventBus.getInstance().startVideo(ad.get(), "reward", "vip", 2).isEmpty().toBlocking().single());

        // After one second the popup hangs on the ad activity's decor view with a 5-second
        // countdown. Two seconds later it reads 3, and after 3.6 s more (6.6 s in all) it has
        // removed itself.
        Harness.advance(1000);
        BaseToastView popup = AdPopupController.getInstance().popup;
        assertSame(ad.get().getWindow().getDecorView(), popup.getParent());
        assertEquals("开启权限后可领取奖励", text(ad.get(), R.id.window_text));
        assertEquals("(5秒)", text(ad.get(), R.id.window_delayed));
        Harness.advance(2000);
        assertEquals("(3秒)", text(ad.get(), R.id.window_delayed));
        Harness.advance(3600);
        assertNull(popup.getParent());

        // Playing to the end and closing the ad finishes ModActivity and emits exactly one
        // PostConfig with the source, type, code and click flag, then completes.
        Harness.advance(ADActivity.PLAY_MILLIS);
        ad.pause().stop().destroy();
        assertTrue(video.get().isFinishing());
        video.pause().stop().destroy();
        assertEquals(1, results.size());
        PostConfig result = results.get(0);
        assertEquals("gdt", result.getAd_source());
        assertEquals(Constants.AD_TYPE_REWARD, result.getAd_type());
        assertEquals("reward_001", result.getAd_code());
        assertEquals("1", result.isIs_click());
        assertTrue(completed);
    }

    @Test
    public void videoClosedBeforeItsEndLeavesNoPopupAndShowsTheUnknownResultWithClose() throws Exception {
        login(Harness.CONFIG);
        // The ad is destroyed at once, before PLAY_MILLIS; advancing past PLAY_MILLIS afterwards
        // checks that no late popup or result appears.
        playVideo("skin", 1).pause().stop().destroy();
        Harness.advance(ADActivity.PLAY_MILLIS);
        assertNull(AdPopupController.getInstance().popup);
        assertEquals("视频已播放完毕", video.get().loadingView.messageView.getText().toString());
        assertEquals(View.VISIBLE, video.get().closeView.getVisibility());
        // ModActivity stays open with the finished message and its close view, and does not finish
        // by itself.
        assertFalse(video.get().isFinishing());
        ModActivity screen = video.get();
        // The same instance must survive rotation, which in Robolectric means the activity handles
        // the configuration change itself rather than being recreated.
        video.configurationChange(Harness.turned(screen));
        assertSame(screen, video.get());
        assertTrue(results.isEmpty());
    }

    @Test
    public void failedLoadAndMissingTypeShowTheErrorWithCloseAndEmitNull() throws Exception {
        // An empty reward placement list makes loading fail with an empty placement id.
        login(Harness.config(c -> c.getAsJsonObject("ad_code_config").add("ad_reward", new JsonArray())));
        askForVideo(Constants.AD_TYPE_REWARD, "skin", 1);
        assertEquals("广告加载失败(-1): empty placement id", video.get().loadingView.messageView.getText().toString());
        assertEquals(View.VISIBLE, video.get().closeView.getVisibility());
        // Closing after the failure emits a single null and completes.
        video.get().closeView.performClick();
        video.pause().stop().destroy();
        assertEquals(1, results.size());
        assertNull(results.get(0));
        assertTrue(completed);

        // A null ad type is rejected with a message, and no ad activity is started.
        askForVideo(null, "skin", 1);
        assertEquals("未知的广告类型: null", video.get().loadingView.messageView.getText().toString());
        assertEquals(View.VISIBLE, video.get().closeView.getVisibility());
        assertNull(shadowOf(video.get()).getNextStartedActivity());
    }

    @Test
    public void popupNeedsAPositiveSceneAndTheWindowSwitchElseTheSceneMessageShows() throws Exception {
        login(Harness.CONFIG);
        // Scene 0 gives no popup; the scene's message appears as a toast instead.
        playVideo("vip", 0);
        Harness.advance(2000);
        assertNull(AdPopupController.getInstance().popup);
        assertEquals("看完视频即可领取会员", ShadowToast.getTextOfLatestToast());
        video.pause().stop().destroy();

        // Setting the window switch to "0" in the live config suppresses the popup even for a
        // positive scene.
        InitManager.getInstance().getConfig().getVideo_ad_popup().setOffon_window("0");
        playVideo("assist", 2);
        Harness.advance(2000);
        assertNull(AdPopupController.getInstance().popup);
        assertEquals("看完视频即可解锁助手", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void splashAdErrorStillLetsTheStartMoveOn() throws Exception {
        // With no splash placements the splash ad fails, yet once the login has delivered,
        // SplashActivity still opens MainActivity within 100 ms.
        backend = Harness.startBackend(Harness.config(c -> c.getAsJsonObject("ad_code_config").add("ad_splash", new JsonArray())));
        SplashActivity splash = Harness.launchSplash().get();
        // Waits until InitManager holds a config, meaning deliver has run on the main thread.
        Harness.waitFor(() -> InitManager.getInstance().isReady());
        Harness.advance(100);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeDuringTheSplashAdStillOpensTheMainScreenWhenTheAdEnds() throws Exception {
        backend = Harness.startBackend(Harness.CONFIG);
        ActivityController<SplashActivity> splash = Harness.launchSplash();
        Harness.waitFor(() -> InitManager.getInstance().isReady());
        Harness.advance(100);
        // Pausing and stopping the splash imitates Home; three seconds later the ad's end still
        // opens MainActivity from the stopped screen.
        splash.pause().stop();
        Harness.advance(3000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void returningFromTheBackgroundShowsThePreloadedSplashAd() throws Exception {
        login(Harness.CONFIG);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Sending MainActivity to the background and back makes it start ReSplashActivity.
        main.pause().stop();
        Harness.advance(100);
        main.restart().resume();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ReSplashActivity.class.getName(), next.getComponent().getClassName());

        ReSplashActivity splash = Robolectric.buildActivity(ReSplashActivity.class, next).setup().get();
        // The preloaded splash ad is already the container's single child once the screen is set
        // up.
        assertEquals(1, splash.adContainer.getChildCount());
        // Back is ignored while the ad shows; the screen finishes only after three seconds.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        Harness.advance(3000);
        assertTrue(splash.isFinishing());

        // A second ReSplashActivity, built without an intent after the first has shown the
        // preloaded ad, finishes during setup.
        ReSplashActivity withoutAd = Robolectric.buildActivity(ReSplashActivity.class).setup().get();
        assertTrue(withoutAd.isFinishing());
    }

    /**
     * Builds a 300-wide MobView slot with the default source, the given type and placement, makes
     * it the content view, loads it and idles the main looper so the load callbacks run before the
     * assertions.
     */
    MobView slot(Activity activity, String type, String post) {
        MobView view = new MobView(activity);
        view.setAdSource(Constants.DEFAULT_AD_SOURCE);
        view.setAdType(type);
        view.setAdPost(post);
        view.setAdWidth(300);
        activity.setContentView(view);
        view.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    @Test
    public void adSlotLoadsBannersAndNativeAdsAndCollapsesOnCloseOrError() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MobView banner = slot(activity, Constants.AD_TYPE_BANNER, "banner_001");
        View bannerView = banner.adContainer.getChildAt(0);
        assertTrue(bannerView instanceof ATBannerView);
        // A banner reserves 45 dp, and the banner view's layout height is that value converted to
        // pixels through dpToPx.
        assertEquals(45f, banner.adHeight, 0.01f);
        assertEquals(ScreenHelper.getInstance().dpToPx(45), bannerView.getLayoutParams().height);
        ((ViewGroup) bannerView).getChildAt(1).performClick();
        // Clicking the banner's second child removes the banner and collapses the container to
        // zero height.
        assertEquals(0, banner.adContainer.getChildCount());
        assertEquals(0, banner.adContainer.getLayoutParams().height);

        // A native placement that is not express is drawn by AdViewRenderer: its title shows the
        // material title, is clickable as a registered click view, and the slot reserves 200 dp.
        MobView drawn = slot(activity, Constants.AD_TYPE_NATIVE, "native_001");
        ATNativeAdView nativeView = (ATNativeAdView) drawn.adContainer.getChildAt(0);
        TextView title = nativeView.findViewById(R.id.native_title);
        assertEquals("原生广告 native_001", title.getText().toString());
        assertTrue(title.isClickable());
        assertEquals(200f, drawn.adHeight, 0.01f);

        // An express native ad draws itself, so no renderer title view exists and the ad view
        // holds a single child.
        MobView express = slot(activity, Constants.AD_TYPE_NATIVE, "native_express");
        assertNull(express.adContainer.findViewById(R.id.native_title));
        assertEquals(1, ((ViewGroup) express.adContainer.getChildAt(0)).getChildCount());
        // An error reported to the slot's listener collapses it to zero height.
        express.adListener.onError(-1, "no fill");
        assertEquals(0, express.adContainer.getLayoutParams().height);

        // A slot with no placement never creates its container.
        MobView missing = slot(activity, Constants.AD_TYPE_BANNER, null);
        assertNull(missing.adContainer);
    }
}
