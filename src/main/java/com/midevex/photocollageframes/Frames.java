/*
 * Shows a two-column grid of 24 frame drawables and starts photo selection for the frame the user
 * taps. Screen size is read first and handed to PhotoFrameAdapter. The tap handler stores the
 * tapped index in the static selectedPosition and sets AppConfig.imageCount from that index before
 * opening GalleryActivity. A banner ad is added only when ConnectionChecker reports a connection.
 */
package com.midevex.photocollageframes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.midevex.photocollageframes.utils.AppConfig;
import com.midevex.photocollageframes.utils.ConnectionChecker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Frames extends AppCompatActivity {

    RecyclerView frameRecycler;
    Context context;
    /**
     * Array index equals adapter position and selectedPosition, so reordering entries changes both
     * which frame is picked and how many photos it asks for.
     */
    static int[] frameIds = {

            R.drawable.frame1, R.drawable.frame2, R.drawable.frame3, R.drawable.frame4, R.drawable.frame5, R.drawable.frame6, R.drawable.frame7, R.drawable.frame8, R.drawable.frame9,
            R.drawable.frame10, R.drawable.frame11, R.drawable.frame12, R.drawable.frame13, R.drawable.frame14, R.drawable.frame15, R.drawable.frame16, R.drawable.frame17, R.drawable.frame18,
            R.drawable.frame19, R.drawable.frame20, R.drawable.frame21, R.drawable.frame22, R.drawable.frame23, R.drawable.frame24
    };

    /**
     * Filled in initView before the adapter is built, because the adapter receives both values in
     * its constructor.
     */
    int screenWidth;
    int screenHeight;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.framelayout);
        initView();
    }


    /**
     * Reveals the banner container, sets its spacer to 5dp, builds a BANNER AdView in code and
     * starts loading it; any exception is only logged, so an ad failure leaves the rest of the
     * screen working.
     */
    private void displayAd() {
        try {
            Log.e("Info", "Calling displayAd");


            findViewById(R.id.banner_lay_Frame).setVisibility(View.VISIBLE);

            findViewById(R.id.bannerspace_frame).getLayoutParams().height = SplashScreen.dpToPx(5);


            AdView mAdView = new AdView(this);

            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(getResources().getString(R.string.banner_id));
            ((FrameLayout) findViewById(R.id.banner_frame)).addView(mAdView);

            AdRequest adRequest = new AdRequest.Builder().build();

            mAdView.loadAd(adRequest);

            Log.e("adview", mAdView.getAdUnitId());

        } catch (Exception e) {

            Log.e("Info", "MainActivity Ad Display Error" + e.getMessage());
        }
    }

    /**
     * Order matters: display metrics must be read before PhotoFrameAdapter is created, and the ad
     * is requested last, only when online.
     */
    public void initView() {
        context = this;
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_frame);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setTitle(getResources().getString(R.string.app_name));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's up arrow just closes this activity, returning to whatever started
                // it.
                finish();
            }
        });

        frameRecycler = (RecyclerView) findViewById(R.id.card_recycler);
        // The item list is the fixed static array, so the RecyclerView's size never depends on
        // adapter changes.
        frameRecycler.setHasFixedSize(true);
        // Two columns.
        RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        frameRecycler.setLayoutManager(layoutManager);

        PhotoFrameAdapter photoFrameAdapter = new PhotoFrameAdapter(this, frameIds, screenWidth, screenHeight);
        frameRecycler.setAdapter(photoFrameAdapter);

        frameRecycler.addOnItemTouchListener(new RecyclerTouchListener(this, frameRecycler, new RecyclerTouchListener.ItemClickListener() {
            @Override
            public void onClick(View view, final int position) {
                Log.i("8****", "Position==>" + position);

                // Static, so the choice is still readable after this activity is gone; it is set
                // on every tap, before the photo count.
                selectedPosition = position;
                // Frames 0-7 hold one photo, 8-17 two, the rest three
                if (position <= 7) {
                    AppConfig.imageCount = 1;

                } else if (position >= 8 && position <= 17) {
                    AppConfig.imageCount = 2;

                } else if (position >= 18) {
                    AppConfig.imageCount = 3;

                }
                Intent intent = new Intent(Frames.this, GalleryActivity.class);
                // If a GalleryActivity is already in the task, the activities above it are cleared
                // instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        ConnectionChecker connectionChecker = new ConnectionChecker(this);
        if (connectionChecker.isConnectingToInternet()) {
            displayAd();
        }

    }

    /**
     * Index of the last tapped frame; stays 0 until the first tap.
     */
    public static int selectedPosition;
}
