// Stand-in for the ad network's SDK, which no registry here serves: loads answer "no ad".
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** Renders a loaded native ad in the network's template. The stand-in draws no ad. */
public class NativeAdView {

    public static View render(Context context, Ad ad) {
        return new NativeAdLayout(context);
    }
}
