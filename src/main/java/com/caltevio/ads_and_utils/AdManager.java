/*
 * Builds a new ad object on every call, with the context given at construction and a fixed
 * placement string, and passes it to load. load attaches a listener that adds the rendered ad view
 * to the caller's container and ignores errors, then starts the request.
 */
package com.caltevio.ads_and_utils;

import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;

/**
 * Loads a native ad into a container, which stays empty when no ad comes.
 */
public class AdManager {

    private static final String NATIVE_BANNER_ID = "native_banner";
    private static final String NATIVE_ID = "native";

    private final Context context;

    public AdManager(Context context) {
        this.context = context;
    }

    public void loadNativeBanner(FrameLayout container) {
        load(new NativeBannerAd(context, NATIVE_BANNER_ID), container);
    }

    public void loadnativ(FrameLayout container) {
        load(new NativeAd(context, NATIVE_ID), container);
    }

    private void load(Ad nativeAd, final FrameLayout container) {
        // Each successful load adds one more child, so two loads into the same container stack two
        // ad views; nothing here removes an earlier one.
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                container.addView(NativeAdView.render(context, ad));
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }
        });
        nativeAd.loadAd();
    }
}
