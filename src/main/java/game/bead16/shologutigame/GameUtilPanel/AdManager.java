package game.bead16.shologutigame.GameUtilPanel;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import game.bead16.shologutigame.R;

/**
 * Keeps one interstitial ad loading ahead, so that it can be shown at once when the game asks.
 */
public class AdManager {
    /**
     * One shared instance is created on the first getInstance() call and kept after that.
     */
    private static AdManager instance;
    private InterstitialAd ad;

    public static AdManager getInstance() {
        if (instance == null) instance = new AdManager();
        return instance;
    }

    /**
     * Replaces the kept ad with a new one and starts loading it.
     */
    public void createAd(Context context) {
        // Each call drops the previously kept ad, even one that has already finished loading.
        ad = new InterstitialAd(context);
        // The ad unit id is read from the string resources of the given context.
        ad.setAdUnitId(context.getResources().getString(R.string.InterstailAds));
        ad.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The newest ad, loaded or not; null before the first createAd.
     */
    public InterstitialAd getAd() {
        return ad;
    }
}
