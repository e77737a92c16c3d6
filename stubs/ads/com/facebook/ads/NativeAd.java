// Stand-in for the ad network's SDK, which no registry here serves: loads answer "no ad".
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends Ad {

    /**
     * Ignores both arguments, unlike the SDK.
     */
    public NativeAd(Context context, String placementId) {
    }
}
