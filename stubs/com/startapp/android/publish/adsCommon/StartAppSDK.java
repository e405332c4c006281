package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for the ad SDK's entry point: init is accepted and nothing is set up or loaded.
 */
public class StartAppSDK {

    /**
     * Unlike the real SDK, this initializes nothing.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
