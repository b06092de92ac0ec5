package com.caltaren.thesis.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.caltaren.thesis.base.BaseActivity;
import com.caltaren.thesis.combat.R;

import lib.game.app.logic.config.ConfigManager;

/**
 * The full-screen game: a WebView on the config's game_url.
 */
public class FullGameActivity extends BaseActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_game);
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.web_game);
        // JavaScript and DOM storage are off by default in a WebView; the page gets both.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // With a plain WebViewClient, links open inside this WebView rather than in an outside
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(ConfigManager.getInstance().getConfig().getGame_url());
    }

    @Override
    public void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
