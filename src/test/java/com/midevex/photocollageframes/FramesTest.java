/*
 * Checks the frame list end to end. The launcher must hand off to it. The grid must show every
 * frame drawable at a visible size. Tapping a frame must store the choice in static fields before
 * the gallery starts. The banner area must depend on connectivity. Each test launches afresh from
 * the manifest's launcher through AppDriver.
 */
package com.midevex.photocollageframes;

import static com.midevex.photocollageframes.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.midevex.photocollageframes.utils.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FramesTest {

    @Test
    public void launcherOpensFramesAndFinishes() throws Exception {
        Activity launcher = openLauncher();
        assertEquals(Frames.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void gridShowsEveryFrameUnderTheAppNameToolbar() throws Exception {
        Frames frames = openFrames();
        assertEquals(frames.getString(R.string.app_name), ((Toolbar) frames.findViewById(R.id.toolbar_frame)).getTitle());
        // There are 24 cells, positions 0 to 23; the first and the last are checked, so both ends
        // of the scrolled grid must render.
        assertEquals(24, frames.frameRecycler.getAdapter().getItemCount());
        assertTrue(frames.frameRecycler.getHeight() > 0);
        for (int position : new int[]{0, 23}) {
            // Compares the drawable's top-left pixel with the cell's centre pixel, so the test
            // relies on each frame image having the same colour at those two points.
            int frameColour = BitmapFactory.decodeResource(frames.getResources(), Frames.frameIds[position]).getPixel(0, 0);
            assertEquals(frameColour, shownColour(cell(frames.frameRecycler, position)));
        }
    }

    @Test
    public void tapRecordsFrameAndPhotoCountThenOpensGallery() throws Exception {
        Frames frames = openFrames();
        // Pairs of frame position and expected photo count. Tapping one frame after another works
        // because getNextStartedActivity removes each Intent, so every assertion sees the Intent
        // from its own tap.
        int[][] positionAndCount = {{7, 1}, {8, 2}, {17, 2}, {18, 3}};
        for (int[] expected : positionAndCount) {
            tap(frames.frameRecycler, expected[0]);
            assertEquals(expected[0], Frames.selectedPosition);
            assertEquals(expected[1], AppConfig.imageCount);
            assertEquals(GalleryActivity.class.getName(), shadowOf(frames).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void bannerHoldsAnAdViewOnlyWhenConnected() throws Exception {
        Frames online = openFrames();
        assertEquals(View.VISIBLE, online.findViewById(R.id.banner_lay_Frame).getVisibility());
        View ad = ((ViewGroup) online.findViewById(R.id.banner_frame)).getChildAt(0);
        assertEquals(online.getString(R.string.banner_id), ((AdView) ad).getAdUnitId());

        ConnectivityManager connectivity = (ConnectivityManager) online.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes ConnectionChecker report offline, so the second Frames
        // launched afterwards takes the path without an ad.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Frames offline = openFrames();
        assertEquals(View.GONE, offline.findViewById(R.id.banner_lay_Frame).getVisibility());
        assertEquals(0, ((ViewGroup) offline.findViewById(R.id.banner_frame)).getChildCount());
    }
}
