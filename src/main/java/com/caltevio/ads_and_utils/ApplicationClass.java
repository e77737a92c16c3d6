/*
 * Keeps app-wide state that static code can reach: the instance set in onCreate, a Volley queue
 * built on first use, and the language flag that other screens read. Both showad methods go
 * through loadInterstitial, which shows an interstitial as soon as one loads. They differ only in
 * when the next screen starts: showad starts it at once, while showad_foursfully leaves it to the
 * listener, which starts it on dismissal or on an error.
 */
package com.caltevio.ads_and_utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Holds the app's one Volley queue, the guide's language and the interstitial ads shown before
 * a screen opens.
 */
public class ApplicationClass extends Application {

    private static final String INTERSTITIAL_ID = "interstitial";
    /**
     * Set only in onCreate, so getInstance returns null until Android has created the application
     * object.
     */
    private static ApplicationClass instance;

    /** True while the guide is in English, false in Hindi. */
    public static boolean lang = true;

    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static ApplicationClass getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        // The queue is created on the first request rather than in onCreate, and it uses the
        // application context, so it is tied to no single screen.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(request);
    }

    /** Opens the screen at once and shows an interstitial over it if one loads. */
    public static void showad(Context context, Intent intent) {
        context.startActivity(intent);
        // Passing null means the dismiss and error paths start nothing, because the screen is
        // already open.
        loadInterstitial(context, null);
    }

    /** Opens the screen only after an interstitial has been closed, or failed to load. */
    public static void showad_foursfully(Context context, Intent intent) {
        loadInterstitial(context, intent);
    }

    private static void loadInterstitial(final Context context, final Intent next) {
        final InterstitialAd interstitialAd = new InterstitialAd(context, INTERSTITIAL_ID);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // An error is handled as a dismissal, so showad_foursfully still opens its screen
                // when no ad comes.
                onInterstitialDismissed(ad);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (next != null) {
                    context.startActivity(next);
                }
            }
        });
        interstitialAd.loadAd();
    }
}
