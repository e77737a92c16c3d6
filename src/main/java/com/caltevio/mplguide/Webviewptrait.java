/*
 * Turns JavaScript on in the WebView, colours its background from the "bg_color" extra and loads
 * the "game_url" extra.
 */
package com.caltevio.mplguide;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.spinbitsapp.paytmfirstgames.paytmfirstgameguide.guide.wincash.winprizes.R;

/**
 * Plays the game at the "game_url" extra on the "bg_color" extra, in portrait.
 */
public class Webviewptrait extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Keeps the game's links in this view instead of handing them to a browser.
        webView.setWebViewClient(new WebViewClient());
        // A null extra throws NullPointerException and a malformed one, such as "203040" without
        // the '#', throws IllegalArgumentException, so the value must look like "#203040".
        webView.setBackgroundColor(Color.parseColor(getIntent().getStringExtra("bg_color")));
        webView.loadUrl(getIntent().getStringExtra("game_url"));
    }
}
