package com.google.android.gms.ads;

/** Stand-in for Google's ad SDK (not served): ad events, empty by default. */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
