/*
 * Stand-in for the ad service's banner sizes (com.google.android.gms.ads.AdSize): only the size BANNER
 * that the app asks for.
 */
package com.google.android.gms.ads;

public final class AdSize {

    /**
     * No 320x50 dimensions here, unlike the library's BANNER.
     */
    public static final AdSize BANNER = new AdSize();
}
