/*
 * Forwards launch straight to Frames, and offers a dp-to-pixel helper based on the system display.
 */
package com.midevex.photocollageframes;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The launcher activity: opens the frame list and finishes, so back from Frames leaves the app.
 */
public class SplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, Frames.class));
        finish();
    }

    /**
     * Converts dp to pixels by the display's density.
     */
    public static int dpToPx(int dp) {
        // Uses the system resources, so it needs no Context; for example, 10 dp at density 2.75
        // gives 27.5, which rounds to 28.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
