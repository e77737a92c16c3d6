// Stand-in for the ad network's SDK, which no registry here serves: loads answer "no ad".
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends Ad {

    /**
     * Ignores both arguments, unlike the SDK, which loads the ad for this placement ID.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    /** Shows a loaded ad; with no ad loaded there is nothing to show. */
    public boolean show() {
        return false;
    }
}
