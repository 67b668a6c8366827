/*
 * Checks connectivity through the system ConnectivityManager of the Context given at construction.
 */
package com.midevex.photocollageframes.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network, so that the screens request ads only then.
 */
public class ConnectionChecker {

    Context context;

    public ConnectionChecker(Context context) {
        this.context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo gives null, which counts as offline;
        // FramesTest clears it to reach that path.
        return networkInfo != null && networkInfo.isConnected();
    }
}
