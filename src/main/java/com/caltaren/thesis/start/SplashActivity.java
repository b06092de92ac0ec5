/*
 * Startup screen that sets up the device ID, initializes the SDK, loads a splash ad and opens the
 * next screen once both are done. The path runs: permission check, then an optional OAID lookup,
 * device-ID registration, InitManager.init, and, once data is ready, the splash ad load and
 * listener registration. Two flags, adDone and initDone, together with InitManager.isReady, gate
 * goToNextScreen. Every ad outcome and the init listener call it, so whichever finishes last
 * starts the navigation.
 */
package com.caltaren.thesis.start;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import lib.game.sdk.ad.callback.AdCallback;
import lib.game.sdk.ad.manager.AdManager;
import lib.game.app.logic.config.ConfigManager;
import sdk.util.init.callback.InitCallback;
import sdk.util.init.manager.InitManager;
import sdk.util.device.DeviceIdManager;

import com.anythink.splashad.api.ATSplashAd;
import com.caltaren.thesis.activity.FullGameActivity;
import com.caltaren.thesis.activity.MainActivity;
import com.caltaren.thesis.base.BaseActivity;
import com.caltaren.thesis.combat.R;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import device.registry.DeviceIdRegistrar;
import sdk.util.number.AppSettings;

public class SplashActivity extends BaseActivity implements InitCallback, AdCallback {
    public FrameLayout adContainer;
    /**
     * Set by every ad outcome (dismissed, closed or error), including the case where no ad could
     * be shown.
     */
    public boolean adDone = false;
    /**
     * Set only in this activity's onDataReady, which InitManager reaches through the listener
     * added in loadConfig.
     */
    public boolean initDone = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setAdEnabled(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        checkPermissionsAndInit();
    }

    @Override
    public void initView() {
        adContainer = findViewById(R.id.ad_container);
        TextView tvName = findViewById(R.id.tv_name);
        tvName.setText(AppSettings.instance().getAppName());
    }

    // 权限检测
    private void checkPermissionsAndInit() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Android 5.x 直接初始化 OAID 和 SDK
            initOaidAndSdk(true);
        } else {
            // Any exception thrown by the permission check or request still leads to
            // initialization, with showError false, so startup does not stop here.
            try {
                // 检查是否已经获取权限
                if (ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    // 权限未授予，请求权限
                    ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 100);
                } else {
                    // 权限已授予，直接初始化 OAID 和 SDK
                    initOaidAndSdk(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // 权限检查异常，直接初始化 OAID 和 SDK
                initOaidAndSdk(false);
            }
        }
    }

    // 获取OAID并初始化SDK
    private void initOaidAndSdk(boolean showError) {
        // On API 29 and above the OAID arrives in a callback, so initSdk runs only after that
        // callback returns; below API 29 registration and initSdk run at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10 及以上：获取 OAID
            UMConfigure.getOaid(getApplicationContext(), new OnGetOaidListener() {
                @Override
                public void onGetOaid(String oaid) {
                    // The OAID is stored only when it is non-empty, but device registration and
                    // SDK init run either way.
                    if (!TextUtils.isEmpty(oaid)) {
                        AppSettings.instance().setOaid(oaid);
                    }
                    DeviceIdRegistrar.register(DeviceIdManager.getInstance().getDeviceId());
                    initSdk();
                }
            });
        } else {
            // Android 10 以下：直接初始化 SDK，不获取 OAID
            DeviceIdRegistrar.register(DeviceIdManager.getInstance().getDeviceId());
            initSdk();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Initialization runs after any permission result, granted or denied, whatever the request
        // code.
        initOaidAndSdk(true);
    }


    private void loadConfig() {
        // The splash ad load starts only after init data is ready, using the ID from
        // ConfigManager; its outcome comes back to this activity through AdCallback.
        AdManager.getInstance().loadSplashAd(ConfigManager.getInstance().getSplashId(), this);
        // Adding the activity as a listener is what lets its own onDataReady set initDone;
        // onDestroy removes it again.
        InitManager.getInstance().addListener(this);
    }

    private void initSdk() {
        InitManager.getInstance().init(new InitCallback() {
            @Override
            public void onDataReady(Object data) {
                loadConfig();
            }

            @Override
            public void onLoginFailed(int status, String message) {
                // The dialog is shown only while the activity is not finishing. Its Retry button
                // reruns initSdk alone, not the OAID step.
                if (!isFinishing()) {
                    new AlertDialog.Builder(SplashActivity.this)
                            .setTitle("初始化失败")
                            .setMessage("初始化失败，请切换网络重试！msg:" + message)
                            .setPositiveButton("重试", (dialog, which) -> {
                                dialog.dismiss();
                                initSdk();
                            })
                            .setNegativeButton(null, null)
                            .setCancelable(false)
                            .create().show();
                }
            }
        });
    }

    private void goToNextScreen() {
        boolean initReady = InitManager.getInstance().isReady();
        // Example: if the ad is dismissed first, adDone becomes true while initDone is still
        // false, so this returns. The later onDataReady sets initDone and calls again, and
        // navigation goes ahead.
        if (!adDone || !initDone || !initReady) {
            return;
        }
        // A limited state from AppSettings or an is_majia value of "1" in the InitManager config
        // routes to FullGameActivity. Any other value, such as "0", goes to MainActivity.
        if (AppSettings.instance().isLimited() || "1".equals(InitManager.getInstance().getConfig().getIs_majia())) {
            Intent intent = new Intent(this, FullGameActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * topon广告
     */
    @Override
    public void showAd(ATSplashAd ad) {
        if (isFinishing()) {
            return;
        }
        if (adContainer != null && ad != null) {
            adContainer.removeAllViews();
            ad.show(this, adContainer);
        } else {
            // With no container or no ad, onClose marks the ad step as done, so startup does not
            // wait on an ad.
            onClose();
        }
    }

    @Override
    public void onAdShown() {

    }

    @Override
    public void onAdDismissed() {
        adDone = true;
        goToNextScreen();
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onError(int code, String message) {
        adDone = true;
        goToNextScreen();
    }

    @Override
    public void onClose() {
        adDone = true;
        goToNextScreen();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A splash screen that is gone must not hear a later login and open a screen of its own.
        InitManager.getInstance().listeners.remove(this);
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
    }

    /**
     * 屏蔽back键返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
    }

    /**
     * 回调callback
     */
    @Override
    public void onLoginFailed(int status, String message) {
        if (!isFinishing()) {
            new AlertDialog.Builder(SplashActivity.this)
                    .setTitle("登录失败")
                    .setMessage(message)
                    .setPositiveButton("重试", (dialog, which) -> {
                        dialog.dismiss();
                        // This Retry starts again from the OAID step, unlike the init-failure
                        // dialog, which reruns only initSdk.
                        initOaidAndSdk(true);
                    })
                    .setNegativeButton(null, null)
                    .setCancelable(false)
                    .create().show();
        }
    }

    @Override
    public void onDataReady(Object data) {
        initDone = true;
        goToNextScreen();
    }
}
