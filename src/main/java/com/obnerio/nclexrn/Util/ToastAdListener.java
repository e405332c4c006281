/*
 * Google Mobile Ads listener that takes a Context and overrides five ad lifecycle callbacks with
 * empty bodies, so load, load-failure, open, close and leave-application events trigger no action.
 */
package com.obnerio.nclexrn.Util;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class ToastAdListener extends AdListener {
        private Context mContext;

        public ToastAdListener(Context context) {
            mContext = context;
        }

        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
        }

        @Override
        public void onAdLeftApplication() {
        }

        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdOpened() {
        }
    }
