/*
 * Drives the app from launch to its first real screen under Robolectric and saves a picture of it.
 * The launcher activity only starts another one and finishes, so the test launches that started
 * activity itself, lets the main looper run for a second so pending work and layout settle, and
 * then draws the window's decor view to a PNG.
 */
package com.midevex.photocollageframes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.providers.media.MediaProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/**
 * The start example: does the host's part under Robolectric, through the tests' AppDriver. It
 * registers the media provider stand-in, launches the manifest's launcher activity and then the
 * activity that this one starts, as Android would, and saves the screen then shown as
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        // Registered before launch, so any query on the media authority during start-up has a
        // provider to answer it.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        Activity shown = AppDriver.launchNext(AppDriver.openLauncher());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The target folder must already exist, or FileOutputStream throws FileNotFoundException.
        AppDriver.savePng(AppDriver.drawn(shown.getWindow().getDecorView()), new File("target/start.png"));
    }
}
