/*
 * Builds the editing screen from static selections made on earlier screens, so those fields must
 * be set before this activity starts. The frame view gets the drawable id at the chosen position,
 * and one photo view per selected path is added to the layout.
 */
package com.midevex.photocollageframes;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

/**
 * Shows the frame chosen in Frames (Frames.selectedPosition) with the photos chosen in
 * GalleryActivity (GalleryActivity.selectedImages) side by side inside it.
 */
public class EditingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editing);

        ((ImageView) findViewById(R.id.imgEditFrame)).setImageResource(Frames.frameIds[Frames.selectedPosition]);

        LinearLayout photoLayout = (LinearLayout) findViewById(R.id.editPhotoLayout);
        for (String path : GalleryActivity.selectedImages) {
            ImageView photo = new ImageView(this);
            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Width 0 with weight 1 splits the layout's width equally, so two photos take half
            // each.
            photoLayout.addView(photo, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            // Glide loads asynchronously: ic_stub shows until decoding ends, and ic_launcher
            // replaces it if loading fails.
            Glide.with(this).load(path).placeholder(R.drawable.ic_stub).error(R.drawable.ic_launcher)
                    .into(photo);
        }
    }
}
