/*
 * Stand-in for the ad service's request (com.google.android.gms.ads.AdRequest): an empty request
 * that the stand-in AdView ignores.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
