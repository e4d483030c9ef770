/*
 * Extends the Google Mobile Ads AdListener and stores the Context given at construction. The
 * overridden callbacks take no action, so ad loading, opening, closing and failures produce
 * nothing visible here.
 */
package game.bead16.shologutigame.GameUtilPanel;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class ToastAdListener extends AdListener {
    private Context mContext;

    /**
     * Creates an ad listener for the specified context.
     */
    public ToastAdListener(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        switch (errorCode) {
            default:
                break;
        }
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
