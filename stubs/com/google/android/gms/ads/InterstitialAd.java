/*
 * Stand-in for the AdMob SDK's InterstitialAd. No network: loadAd completes afterwards on the main
 * looper, as the real service does asynchronously, marking the ad loaded and telling its listener;
 * show() logs one line naming its ad unit.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Only logs, where the real one displays the ad.
     */
    public void show() {
        Log.i("InterstitialAd", "shown: " + adUnitId);
    }
}
