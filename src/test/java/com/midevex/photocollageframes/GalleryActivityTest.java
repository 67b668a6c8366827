/*
 * Exercises the gallery from the choice of frame to the editing screen, using three known photos
 * in external storage. Each test first registers the media provider and writes the photos with
 * different modification times, so the query order is known. Taps select photos into the static
 * GalleryActivity.selectedImages, which the edit button checks against the chosen frame's count.
 */
package com.midevex.photocollageframes;

import static com.midevex.photocollageframes.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.android.providers.media.MediaProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryActivityTest {

    String oldest, newest, middle;

    @Before
    public void writePhotos() throws Exception {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // Written out of time order, so the newest-first test cannot pass just by write order: red
        // at 1,000,000 ms, yellow at 2,000,000 and blue at 3,000,000.
        oldest = writePhoto("oldest.png", Color.RED, 1_000_000);
        newest = writePhoto("newest.png", Color.BLUE, 3_000_000);
        middle = writePhoto("middle.png", Color.YELLOW, 2_000_000);
    }

    @Test
    public void gridListsPhotosNewestFirst() throws Exception {
        GalleryActivity gallery = openGallery(0);
        assertEquals(Arrays.asList(newest, middle, oldest), gallery.allImagePaths);
        assertEquals(3, gallery.gridRecycler.getAdapter().getItemCount());
    }

    @Test
    public void tapsFillTheStripUpToTheFramesCount() throws Exception {
        // Frame 8 takes two photos, as FramesTest checks, so the third tap below is refused.
        GalleryActivity gallery = openGallery(8);
        tap(gallery.gridRecycler, 2);
        tap(gallery.gridRecycler, 0);
        // Grid positions follow newest-first order, so tapping 2 and then 0 selects oldest and
        // then newest, in tap order.
        assertEquals(Arrays.asList(oldest, newest), GalleryActivity.selectedImages);
        assertEquals(2, gallery.selectedRecycler.getAdapter().getItemCount());

        tap(gallery.gridRecycler, 1);
        assertEquals("You have reached the maximum limit of images", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(oldest, newest), GalleryActivity.selectedImages);
    }

    @Test
    public void cancelIconRemovesThatPhotoFromTheStrip() throws Exception {
        GalleryActivity gallery = openGallery(18);
        for (int position = 0; position < 3; position++) {
            tap(gallery.gridRecycler, position);
        }
        // Frame 18 takes three photos; after all three are tapped, strip position 1 holds middle,
        // and its cancel icon is clicked.
        cell(gallery.selectedRecycler, 1).findViewById(R.id.imgGalleryItemCancle).performClick();
        // Idling lets the strip lay out the adapter change, so getChildCount reflects the removal.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(newest, oldest), GalleryActivity.selectedImages);
        assertEquals(2, gallery.selectedRecycler.getChildCount());
    }

    @Test
    public void editButtonWithTooFewPhotosAsksForMore() throws Exception {
        GalleryActivity threePhotos = openGallery(18);
        tap(threePhotos.gridRecycler, 0);
        threePhotos.findViewById(R.id.btnGotoEdit).performClick();
        // One of three photos is selected, which leaves 2 to choose; the activity must stay open
        // and start nothing.
        assertEquals("Please select 2 more Images ", ShadowToast.getTextOfLatestToast());
        assertFalse(threePhotos.isFinishing());
        assertNull(shadowOf(threePhotos).getNextStartedActivity());

        openGallery(0).findViewById(R.id.btnGotoEdit).performClick();
        assertEquals("Please select image ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editButtonWithTheExactCountShowsFrameAndPhotosInEditing() throws Exception {
        // Frame 9 must take exactly two photos, and the colour check below relies on
        // Frames.frameIds[9] being R.drawable.frame10.
        GalleryActivity gallery = openGallery(9);
        tap(gallery.gridRecycler, 2);
        tap(gallery.gridRecycler, 0);
        gallery.findViewById(R.id.btnGotoEdit).performClick();
        assertTrue(gallery.isFinishing());
        EditingActivity editing = (EditingActivity) launchNext(gallery);

        int frameColour = BitmapFactory.decodeResource(editing.getResources(), R.drawable.frame10).getPixel(0, 0);
        assertEquals(frameColour, shownColour(editing.findViewById(R.id.imgEditFrame)));
        ViewGroup photos = editing.findViewById(R.id.editPhotoLayout);
        assertEquals(2, photos.getChildCount());
        // Tapping 2 and then 0 put oldest (red) first and newest (blue) second, matching the
        // strip's child order.
        View red = photos.getChildAt(0), blue = photos.getChildAt(1);
        // Glide decodes on its own threads, then cross-fades from the placeholder.
        for (int i = 0; i < 100 && (shownColour(red) != Color.RED || shownColour(blue) != Color.BLUE); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // idleFor only advances the looper's clock; the real sleep gives Glide's background
            // threads time, capped at 100 rounds, or about 5 s of sleeping.
            Thread.sleep(50);
        }
        assertEquals(Color.RED, shownColour(red));
        assertEquals(Color.BLUE, shownColour(blue));
    }
}
