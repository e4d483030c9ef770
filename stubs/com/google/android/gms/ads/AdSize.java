/*
 * Stand-in for the AdMob SDK's AdSize: the banner size that the game asks for.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
