// Stand-in for the ad network's SDK, which no registry here serves: loads answer "no ad".
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDismissed(Ad ad);
}
