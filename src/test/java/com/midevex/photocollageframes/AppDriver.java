/*
 * Plays Android's and the user's part under Robolectric. Navigation always goes through the Intent
 * that an activity actually started, so the app's own routing is exercised. Cells are scrolled
 * into place and laid out before they are tapped or drawn, and drawing renders a view offscreen so
 * that tests can compare pixels.
 */
package com.midevex.photocollageframes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Does the host's and the user's part in the tests: launches the activity an Intent names, taps a
 * RecyclerView cell, writes photos into external storage, draws a view as the screen shows it
 * and reads its colour.
 */
class AppDriver {

    static Activity launch(Intent intent) throws ClassNotFoundException {
        // Only explicit Intents work here: a null component throws NullPointerException, and a
        // class that is not an Activity makes asSubclass throw ClassCastException.
        Class<? extends Activity> activityClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    static Activity launchNext(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity removes the Intent from the shadow's queue, so each started
        // activity is launched once; if none was started, launch fails on null.
        return launch(shadowOf(from).getNextStartedActivity());
    }

    static Activity openLauncher() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        return launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    static Frames openFrames() throws ClassNotFoundException {
        return (Frames) launchNext(openLauncher());
    }

    static GalleryActivity openGallery(int framePosition) throws ClassNotFoundException {
        Frames frames = openFrames();
        tap(frames.frameRecycler, framePosition);
        return (GalleryActivity) launchNext(frames);
    }

    static View cell(RecyclerView recyclerView, int position) {
        recyclerView.scrollToPosition(position);
        // scrollToPosition only requests a layout; idling the main looper runs that layout, so the
        // view holder exists on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    static void tap(RecyclerView recyclerView, int position) {
        View cell = cell(recyclerView, position);
        // Centre of the cell in the RecyclerView's coordinates, because getLeft and the others are
        // relative to the parent; for example, a cell spanning 540 to 1080 across and 0 to 640
        // down gives (810, 320).
        float x = (cell.getLeft() + cell.getRight()) / 2f, y = (cell.getTop() + cell.getBottom()) / 2f;
        long now = SystemClock.uptimeMillis();
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, well under the long-press timeout, so the
        // detector sees a single tap.
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Writes a one-colour PNG photo with the given time into external storage. */
    static String writePhoto(String name, int colour, long time) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        // mkdirs creates DCIM on first use; its result is ignored because the folder may already
        // exist.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        savePng(bitmap, file);
        // Set after writing, because writing updates the modification time; the media provider
        // reports this time as datetaken, which orders the photos.
        file.setLastModified(time);
        return file.getPath();
    }

    static void savePng(Bitmap bitmap, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Draws the view into a bitmap of its size, as the screen shows it. */
    static Bitmap drawn(View view) {
        // A view that has not been laid out has width or height 0, and createBitmap then throws
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static int shownColour(View view) {
        // The centre pixel as an ARGB int, which can be compared directly with Color constants.
        return drawn(view).getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }
}
