/*
 * Stand-in for the AdMob SDK's AdListener (com.google.android.gms.ads is not served from Maven
 * Central): the callbacks an ad makes, each doing nothing unless overridden.
 */
package com.google.android.gms.ads;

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
