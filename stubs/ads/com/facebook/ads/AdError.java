// Stand-in for the ad network's SDK, which no registry here serves: loads answer "no ad".
package com.facebook.ads;

/** Why a load brought no ad. */
public class AdError {
}
