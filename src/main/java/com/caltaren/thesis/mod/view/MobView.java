/*
 * Frame view that loads a single banner or native ad into its ad_container and sizes the container
 * to fit. Callers set source, type, post and size, then call loadAd, which stops if any of the
 * three strings is empty, fills in a default width and picks the banner or native loader by type.
 * Both loaders pass the shared adListener. Its callbacks put the loaded ad view into the
 * container, or empty the container and set its height to 0 on error or close. adContainer is
 * looked up only in loadAd, so callbacks that arrive before it find null and return.
 */
package com.caltaren.thesis.mod.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.constants.Constants;
import lib.game.sdk.ad.callback.AdCallback;
import lib.game.sdk.ad.manager.AdManager;
import lib.game.sdk.ad.render.AdViewRenderer;
import lib.game.sdk.util.ScreenHelper;

import com.anythink.banner.api.ATBannerView;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativePrepareExInfo;
import com.anythink.nativead.api.NativeAd;
import com.caltaren.thesis.combat.R;

public class MobView extends FrameLayout {
    public FrameLayout adContainer;

    public String  adSource;
    public String  adType;
    /**
     * adWidth is in dp, since it goes through dpToPx when the container is sized; adPost is the
     * value handed to AdManager with each load.
     */
    public float   adWidth;
    public float   adHeight;
    public String  adPost;

    public MobView(Context context) {
        this(context, null);
    }

    public MobView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MobView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_express_layout, this);
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAdWidth(float adWidth) {
        this.adWidth = adWidth;
    }

    public void setAdPost(String adPost) {
        this.adPost = adPost;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public void setAdHeight(float adHeight) {
        this.adHeight = adHeight;
    }

    private void loadBannerAd(){
        // A missing height is derived from the width at a 600:90 ratio; for example, a width of
        // 360 gives 360 * 90 / 600 = 54.
        if (adHeight <= 0) {
            adHeight = adWidth * 90f / 600f;
        }
        AdManager.getInstance().loadBanner(ScreenHelper.getInstance().getActivity(getContext()), adPost, adWidth, adHeight, adListener);
    }

    private void loadNativeAd(){
        if (adWidth <= 0) {
            adWidth =  ScreenHelper.getInstance().getDefaultWidth();
        }
        // Only one native ad is requested per load.
        int viewCount = 1;

        AdManager.getInstance().loadNative(ScreenHelper.getInstance().getActivity(getContext()), adPost, viewCount, adWidth, adListener);
    }

    public void loadAd(){
        // All three strings are required; if any is missing the view stays empty and no listener
        // callback fires.
        if(TextUtils.isEmpty(adSource)||TextUtils.isEmpty(adType)||TextUtils.isEmpty(adPost)){
            return;
        }

        if (adWidth <= 0) {
            adWidth =  ScreenHelper.getInstance().getDefaultWidth();
        }

        // The container is looked up here, so the listener callbacks depend on loadAd having run
        // first.
        adContainer = findViewById(R.id.ad_container);
        // Types other than native and banner load nothing and report nothing.
        if(Constants.AD_TYPE_NATIVE.equals(adType)){
            loadNativeAd();
        } else if(Constants.AD_TYPE_BANNER.equals(adType)){
            loadBannerAd();
        }
    }

    /**
     * Empty body; calling it does not reload the ad.
     */
    public   void refresh(){

    }


    public AdCallback adListener=new AdCallback() {


        @Override
        public void onNativeLoaded(ATNative atNative) {

            FrameLayout container = adContainer;
            // A result that arrives before loadAd found the container, or that carries no ad, is
            // dropped.
            if (container == null||atNative==null) {
                return;
            }

            NativeAd nativeAd = atNative.getNativeAd();

            ATNativeAdView  nativeAdView = new ATNativeAdView(container.getContext());
            // Old content is removed even when the new NativeAd turns out to be null, which leaves
            // the container empty.
            container.removeAllViews();

            if (nativeAd != null) {
                container.addView(nativeAdView);

                // Height becomes two thirds of the width (300 dp wide gives 200), but the
                // container itself wraps its content, so this only updates the field.
                adHeight=adWidth * 2 /3.0F;

                container.getLayoutParams().width= ScreenHelper.getInstance().dpToPx(adWidth);
                container.getLayoutParams().height= ViewGroup.LayoutParams.WRAP_CONTENT;

                final ATNativePrepareExInfo nativePrepareInfo = new ATNativePrepareExInfo();
                // Express ads render themselves; other ads get a view from AdViewRenderer, which
                // is filled from the ad material before prepare is called.
                if (nativeAd.isNativeExpress()) {
                    nativeAd.renderAdContainer(nativeAdView, null);
                }else {
                    AdViewRenderer  adViewRenderer = new AdViewRenderer();
                    View view = adViewRenderer.createView(getContext());
                    nativeAd.renderAdContainer(nativeAdView, view);
                    adViewRenderer.render(view, nativeAd.getAdMaterial(), adWidth,nativePrepareInfo);
                }
                // prepare runs in both branches with the same info object, which the renderer may
                // have filled.
                nativeAd.prepare(nativeAdView, nativePrepareInfo);
            }
        }

        @Override
        public void onBannerLoaded(ATBannerView atBannerView) {
            FrameLayout container = adContainer;
            if (container == null ||atBannerView==null ) {
                return;
            }

            container.removeAllViews();

            // Recomputes the 600:90 height (320 dp wide gives 48), though the container again
            // wraps its content.
            adHeight = adWidth * 90f / 600f;
            container.getLayoutParams().width= ScreenHelper.getInstance().dpToPx(adWidth);
            container.getLayoutParams().height= ViewGroup.LayoutParams.WRAP_CONTENT;
            container.addView(atBannerView);


        }

        @Override
        public void onError(int code, String message) {
            FrameLayout container = adContainer;
            if(container!=null){

                container.removeAllViews();
                // Error and close both empty the container and collapse it to zero height; neither
                // path restores the height, so a later load relies on its own callback to set
                // WRAP_CONTENT again.
                container.getLayoutParams().height=0;
            }
        }
        @Override
        public void onClose() {
            FrameLayout container = adContainer;
            if(container!=null){

                container.removeAllViews();
                container.getLayoutParams().height=0;
            }
        }


    };






}
