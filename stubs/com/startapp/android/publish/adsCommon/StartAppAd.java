package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for the ad SDK's interstitial ad: it keeps the calls that the screens make and shows
 * or loads no ad.
 */
public class StartAppAd {

    public StartAppAd(Context context) {
    }

    /**
     * Unlike the real SDK, this shows no ad.
     */
    public void showAd() {
    }
}
