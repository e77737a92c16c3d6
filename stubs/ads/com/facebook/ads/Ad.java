// Stand-in for the ad network's SDK, which no registry here serves: loads answer "no ad".
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * An ad of any format. Every load reports "no ad" to the listener on the main thread, as the
 * network answers when it has nothing to fill.
 */
public class Ad {

    private AdListener listener;

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(Ad.this, new AdError());
            }
        });
    }
}
