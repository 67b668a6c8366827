/*
 * Stand-in for Android's media provider, which Robolectric does not have. Registered for the
 * authority "media" by the start example and the tests, as Android registers its own, it answers
 * queries on MediaStore.Images.Media.EXTERNAL_CONTENT_URI from the image files under the external
 * storage directory: _data (the file's path), bucket_display_name (its folder's name) and
 * datetaken (its last change), with the projection, selection and order asked for.
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

public class MediaProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (" + MediaStore.Images.Media.DATA + " TEXT, "
                + MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " TEXT, " + MediaStore.Images.Media.DATE_TAKEN + " INTEGER)");
        addImages(db, Environment.getExternalStorageDirectory());
        return db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
    }

    private void addImages(SQLiteDatabase db, File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                addImages(db, file);
            } else if (file.getName().matches("(?i).+\\.(jpe?g|png|gif|bmp|webp)")) {
                ContentValues row = new ContentValues();
                row.put(MediaStore.Images.Media.DATA, file.getPath());
                row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, dir.getName());
                row.put(MediaStore.Images.Media.DATE_TAKEN, file.lastModified());
                db.insert("images", null, row);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Stores nothing and returns null here, unlike Android's provider, which adds a row and
        // returns its uri.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
