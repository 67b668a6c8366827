package com.midevex.photocollageframes.utils;

/**
 * Values that one screen sets and a later one reads.
 */
public class AppConfig {

    /**
     * How many photos the chosen frame takes: Frames sets it, GalleryActivity reads it.
     */
    public static int imageCount;
}
