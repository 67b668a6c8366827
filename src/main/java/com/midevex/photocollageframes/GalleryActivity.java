/*
 * Lets the user pick exactly AppConfig.imageCount photos from the device and then opens
 * EditingActivity. loadAllImages fills allImagePaths from MediaStore, newest first; GalleryAdapter
 * shows them in a four-column grid, and tapping a cell appends its path to the static
 * selectedImages. SelectedAdapter shows that list in a horizontal strip whose cancel buttons
 * remove entries. The Go button only proceeds when the selection size equals the limit.
 * selectedImages is cleared on each onCreate.
 */
package com.midevex.photocollageframes;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.midevex.photocollageframes.utils.AppConfig;
import com.midevex.photocollageframes.utils.ConnectionChecker;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class GalleryActivity extends AppCompatActivity {


    Context context;
    RecyclerView gridRecycler;
    RecyclerView selectedRecycler;

    GalleryAdapter galleryAdapter;
    SelectedAdapter selectedAdapter;
    ArrayList<String> allImagePaths = new ArrayList<>();
    /**
     * Static list of chosen file paths in tap order, shared beyond this instance; nothing prevents
     * the same path being added twice.
     */
    public static ArrayList<String> selectedImages = new ArrayList<>();
    int screenWidth, screenHeight;

    /**
     * Same banner setup as the frame screen, but exceptions are caught and ignored, so the screen
     * still loads without an ad.
     */
    private void displayAd() {
        try {

            findViewById(R.id.banner_lay_galleryLayout).setVisibility(View.VISIBLE);

            findViewById(R.id.gallery_space).getLayoutParams().height = SplashScreen
                    .dpToPx(5);


            AdView mAdView = new AdView(this);

            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(getResources().getString(R.string.banner_id));
            ((FrameLayout) findViewById(R.id.bannerGallery)).addView(mAdView);

            AdRequest adRequest = new AdRequest.Builder().build();

            mAdView.loadAd(adRequest);

        } catch (Exception e) {



        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        context = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_gallery);
        // The overflow icon is tinted white with SRC_ATOP so it shows on the toolbar.
        toolbar.getOverflowIcon().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setTitle("Gallery");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }


        });

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;

        ConnectionChecker connectionChecker = new ConnectionChecker(GalleryActivity.this);
        if (connectionChecker.isConnectingToInternet()) {
            displayAd();
        }


        // The static list outlives earlier visits, so it is cleared before anything can be
        // selected.
        selectedImages.clear();
        loadAllImages();

        // Selected strip takes a third of the screen height, e.g. 1920 px gives 640 px.
        findViewById(R.id.selectedImageLayout).getLayoutParams().height = screenHeight / 3;

        gridRecycler = (RecyclerView) findViewById(R.id.galleryImage_recyclerview);
        RecyclerView.LayoutManager layoutManager =
                new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        gridRecycler.setLayoutManager(layoutManager);
        // Cache sized to every image so cells scrolled away stay bound and are not reloaded when
        // scrolled back.
        gridRecycler.setItemViewCacheSize(allImagePaths.size());
        galleryAdapter = new GalleryAdapter();
        gridRecycler.setAdapter(galleryAdapter);


        selectedRecycler = (RecyclerView) findViewById(R.id.selctedImage_recyclerview);
        selectedRecycler.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        selectedRecycler.setLayoutManager(mLayoutManager);
        gridRecycler.setItemViewCacheSize(allImagePaths.size());
        selectedAdapter = new SelectedAdapter();
        selectedRecycler.setAdapter(selectedAdapter);


        gridRecycler.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), gridRecycler, new RecyclerTouchListener.ItemClickListener() {
            @Override
            public void onClick(View view, int position) {

                // Grid position indexes allImagePaths, the same list the grid adapter binds; with
                // imageCount 2 the first two taps add paths and the third only shows the toast.
                if (selectedImages.size() < AppConfig.imageCount) {
                    Log.e("Info ", "Position " + position + " Path=> " + allImagePaths.get(position));
                    selectedImages.add(allImagePaths.get(position));
                    // Full refresh so the strip shows the new entry at the end.
                    selectedAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(context, "You have reached the maximum limit of images", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));


        findViewById(R.id.btnGotoEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exact match required; finish() removes the gallery from the back stack once
                // editing starts.
                if (selectedImages.size() == AppConfig.imageCount) {
                    Intent intent = new Intent(context, EditingActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {

                    // A single-image frame gets a message without a number; otherwise the
                    // remainder is shown, e.g. limit 3 with 1 chosen gives "Please select 2 more
                    // Images ".
                    String message = AppConfig.imageCount == 1 ? "Please select image " : "Please select " + (AppConfig.imageCount - selectedImages.size()) + " more Images ";

                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

                }

            }
        });

    }

    /**
     * Rebuilds allImagePaths from external image storage; clearing first means repeated calls
     * don't duplicate entries.
     */
    public void loadAllImages() {

        allImagePaths.clear();

        final String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // Newest photos by DATE_TAKEN come first, so grid position 0 is the most recent.
        final String orderBy = MediaStore.Images.Media.DATE_TAKEN + " DESC";
        Cursor imagecursor = getApplicationContext().getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                orderBy);

        // Throws IllegalArgumentException if the column is absent; the bucket name is only logged,
        // and only the DATA path is kept.
        int image_column_index = imagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        int bucket_column_index = imagecursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        while (imagecursor.moveToNext()) {
            String absolutePathOfImage = imagecursor.getString(image_column_index);
            Log.e("Column", absolutePathOfImage);
            Log.e("Folder", String.valueOf(imagecursor.getString(bucket_column_index)));


            allImagePaths.add(absolutePathOfImage);

        }
        // Closed after the loop, once every path has been copied into the list.
        imagecursor.close();
    }

    /**
     * Inner class, so it reads the activity's allImagePaths, screenWidth and context directly.
     */
    class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {
        LayoutInflater inflater;

        public GalleryAdapter() {
            this.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = inflater.inflate(R.layout.gallery_adapter_item, parent, false);
            return new GalleryViewHolder(v);
        }

        @Override
        public void onBindViewHolder(GalleryViewHolder holder, int position) {

            // Cells are square at a quarter of screen width, with the cancel icon at a fifteenth;
            // on a 1080 px screen that is 270 px and 72 px. Cancel visibility isn't set here, so
            // the grid keeps whatever the layout defines.
            holder.itemLayout.getLayoutParams().width = screenWidth / 4;
            holder.photoImage.getLayoutParams().width = screenWidth / 4;
            holder.photoImage.getLayoutParams().height = screenWidth / 4;
            holder.cancelButton.getLayoutParams().height = screenWidth / 15;
            holder.cancelButton.getLayoutParams().width = screenWidth / 15;
            // Glide loads the file path asynchronously, showing ic_stub while loading and
            // ic_launcher if the load fails.
            Glide.with(context).load(allImagePaths.get(position)).placeholder(R.drawable.ic_stub).error(R.drawable.ic_launcher)
                    .into(holder.photoImage);


        }


        @Override
        public int getItemCount() {
            return allImagePaths.size();
        }

        class GalleryViewHolder extends RecyclerView.ViewHolder {

            ImageView photoImage, cancelButton;
            RelativeLayout itemLayout;

            public GalleryViewHolder(View itemView) {
                super(itemView);

                photoImage = (ImageView) itemView.findViewById(R.id.imgGalleryItem);
                cancelButton = (ImageView) itemView.findViewById(R.id.imgGalleryItemCancle);
                itemLayout = (RelativeLayout) itemView.findViewById(R.id.adapterLayout);
            }
        }
    }

    /**
     * Reuses the grid item layout but binds from selectedImages, so its length always tracks the
     * current selection.
     */
    class SelectedAdapter extends RecyclerView.Adapter<SelectedAdapter.SelectedViewHolder> {
        LayoutInflater inflater;

        public SelectedAdapter() {
            this.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public SelectedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = inflater.inflate(R.layout.gallery_adapter_item, parent, false);
            return new SelectedViewHolder(v);
        }

        @Override
        public void onBindViewHolder(SelectedViewHolder holder, final int position) {

            holder.itemLayout.getLayoutParams().width = screenWidth / 4;
            holder.photoImage.getLayoutParams().width = screenWidth / 4;
            holder.photoImage.getLayoutParams().height = screenWidth / 4;
            holder.cancelButton.getLayoutParams().width = screenWidth / 15;
            holder.cancelButton.getLayoutParams().height = screenWidth / 15;

            Glide.with(context).load(selectedImages.get(position)).placeholder(R.drawable.ic_stub).error(R.drawable.ic_launcher)
                    .into(holder.photoImage);
            // Made visible explicitly because the shared item layout is also used by the grid.
            holder.cancelButton.setVisibility(View.VISIBLE);
            holder.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes by the index captured at bind time; the full refresh then rebinds
                    // every remaining item, so each cancel listener gets its new index, e.g.
                    // removing index 0 from [a, b] rebinds b at 0.
                    selectedImages.remove(position);
                    notifyDataSetChanged();
                }
            });


        }

        @Override
        public int getItemCount() {

            // Bounded by the tap check, so the strip never holds more than AppConfig.imageCount
            // items.
            return selectedImages.size();
        }

        class SelectedViewHolder extends RecyclerView.ViewHolder {

            ImageView photoImage, cancelButton;
            RelativeLayout itemLayout;

            public SelectedViewHolder(View itemView) {
                super(itemView);

                photoImage = (ImageView) itemView.findViewById(R.id.imgGalleryItem);
                cancelButton = (ImageView) itemView.findViewById(R.id.imgGalleryItemCancle);
                itemLayout = (RelativeLayout) itemView.findViewById(R.id.adapterLayout);
            }
        }
    }
}
