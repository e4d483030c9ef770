/*
 * Stand-in for the AdMob SDK's AdRequest: a request carries nothing, as no ad network is reached.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
