package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's listener: the callbacks that Util/ToastAdListener overrides, none of
 * them ever called, since no ad is loaded.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
