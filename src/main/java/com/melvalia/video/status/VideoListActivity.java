/*
 * Lists videos in a two-column grid, fetched by a POST to the native host URL plus
 * "/get_video_list/" and _id into an instance list of VideoItem. onCreate shows a banner and
 * preloads an interstitial for the configured ad type, sets up the grid and refresh layout, and
 * then requests the list if the network is available. showAdThenPlay shows a loaded interstitial
 * first, and the AdMob close callback starts VideoViewActivity afterwards; otherwise it starts the
 * activity directly. The video's file name and display name travel as the "video" and "name"
 * extras.
 */
package com.melvalia.video.status;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidhuman.circlerefreshlayout.SwipeRefreshLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdConfig;
import unnamed.NetworkUtil;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import unnamed.VideoRefreshListener;
import unnamed.VideoListSuccessListener;
import unnamed.VideoListErrorListener;
import unnamed.VideoListRequest;
import unnamed.VideoFbInterstitialListener;
import unnamed.VideoItem;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;
import unnamed.VideoAdapter;

public class VideoListActivity extends AppCompatActivity {

    /* Declaring global variables */
    static {
        // used to load the 'keys' native library on application startup.
        System.loadLibrary("keys");
    }
    public native String getMainhosturl();

    // ArrayList of videos
    public List<VideoItem> videos = new ArrayList<>();

    /* RecyclerView Instance */
    public RecyclerView recyclerView;

    /* Adapter to populate RecyclerView */
    public VideoAdapter adapter;

    /* Static Interstitial Ad */
    public static InterstitialAd interstitialAd;
    /**
     * Position of the tapped video, kept for onAdClosed to play after the ad is dismissed.
     */
    public int selectedPosition = 0;

    /* Facebook Interstitial Ad */
    public com.facebook.ads.InterstitialAd facebookInterstitialAd;

    /* SwipeRefreshLayout Initialization */
    public SwipeRefreshLayout swipeRefresh;

    /* This is id Of Video List(url: %BASE%/get_video_list/%id%) */
    public String _id = "0";

    /* String to contain base url of video links and thumbnails */
    public static String baseUrl = "";
    public static String thumbnailBaseUrl = "";

    /* Facebook AdView */
    public com.facebook.ads.AdView facebookAdView;

    /* AdMob AdView */
    public com.google.android.gms.ads.AdView adMobView;
    public AdConfig adConfig;

    /**
     * Static entry points that let code holding the activity reload the list or preload a new
     * interstitial; triggerInterstitial loads an ad and does not show it.
     */
    public static void triggerLoadVideos(VideoListActivity vlc) {
        vlc.loadVideoList();
    }
    public static void triggerInterstitial(VideoListActivity vlc) { vlc.loadInterstitialAd(); }

    /* Shows the interstitial ad if it is loaded, otherwise plays the video */
    public void showAdThenPlay(final int pos) {
        // Save position of Clicked status card
        selectedPosition = pos;
        /* Show Static Interstitial Ad and then open Activity */
        if(adConfig.getAdType().toString().equals("0")){
            // Depends on loadInterstitialAd having run for type "0", as onCreate does; until then
            // interstitialAd is null.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Intent i = new Intent(VideoListActivity.this, VideoViewActivity.class);
                // videos must hold selectedPosition here, so tapping while the list is empty
                // throws.
                i.putExtra("video", videos.get(selectedPosition).fileName);
                i.putExtra("name", videos.get(selectedPosition).name);
                startActivity(i);
            }
        } else if (adConfig.getAdType().toString().equals("1")) {

            if (facebookInterstitialAd.isAdLoaded()) {
                facebookInterstitialAd.show();
            } else {
                Intent i = new Intent(VideoListActivity.this, VideoViewActivity.class);
                i.putExtra("video", videos.get(selectedPosition).fileName);
                i.putExtra("name", videos.get(selectedPosition).name);
                startActivity(i);
            }
        } else {
            // Any other ad type starts playback straight away.
            Intent i = new Intent(VideoListActivity.this, VideoViewActivity.class);
            i.putExtra("video", videos.get(selectedPosition).fileName);
            i.putExtra("name", videos.get(selectedPosition).name);
            startActivity(i);
        }
    }

    public final void loadVideoList(){

        RequestQueue queue = Volley.newRequestQueue(this);
        // Example: _id "0" gives host plus "/get_video_list/0".
        String url = getMainhosturl() + "/get_video_list/" + _id;

        Request request = new VideoListRequest(this, Request.Method.POST, url,
                new VideoListSuccessListener(this), new VideoListErrorListener(this));

        request.setShouldCache(false);
        // 20 second timeout with one retry at the same timeout; caching is off so a refresh always
        // reaches the server.
        request.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                1,
                1.0F));

        queue.add(request);
    }

    /**
     * Creates a new ad object on each call, with the AdMob unit id from "intertialid" and the
     * Facebook id from "fbintertialid", both empty by default.
     */
    public final void loadInterstitialAd() {
        if(adConfig.getAdType().toString().equals("0")){
            interstitialAd = new InterstitialAd(VideoListActivity.this);
            interstitialAd.setAdUnitId(adConfig.preferences.getString("intertialid", ""));

            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);

            // This listener is the one that starts playback after an AdMob ad closes.
            interstitialAd.setAdListener(new VideoListAdListener());
        } else if (adConfig.getAdType().toString().equals("1")) {

            facebookInterstitialAd = new com.facebook.ads.InterstitialAd(VideoListActivity.this, adConfig.preferences.getString("fbintertialid",""));
            facebookInterstitialAd.setAdListener(new VideoFbInterstitialListener(this));

            facebookInterstitialAd.loadAd();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);

        adConfig = new AdConfig(VideoListActivity.this);
        if(adConfig.getAdType().toString().equals("0")){
            LinearLayout bannerAdLayout;
            bannerAdLayout = findViewById(R.id.adview);

            adMobView = new com.google.android.gms.ads.AdView(this);
            adMobView.setAdSize(AdSize.BANNER);
            adMobView.setAdUnitId(adConfig.getBannerId());

            AdRequest adRequest = new AdRequest.Builder().build();
            adMobView.loadAd(adRequest);

            bannerAdLayout.addView(adMobView);
        } else if(adConfig.getAdType().toString().equals("1")){
            facebookAdView = new com.facebook.ads.AdView(this, adConfig.getFbBannerId(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);

            // Find the Ad Container
            LinearLayout adContainer = findViewById(R.id.adview);

            // Add the ad view to your activity layout
            adContainer.addView(facebookAdView);

            // Request an ad
            facebookAdView.loadAd();
        }

        //Setup RecyclerView
        recyclerView = findViewById(R.id.recycler_view);
        // Two columns per row.
        GridLayoutManager grid = new GridLayoutManager(VideoListActivity.this,2);
        recyclerView.setLayoutManager(grid);


        //Setup SwipeRefreshLayout
        swipeRefresh = findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setPullPosition(Gravity.BOTTOM);
        swipeRefresh.setColorSchemeResources(R.color.blue,
                R.color.red,
                R.color.yellow,
                R.color.green);

        // Preloads here so an ad can be ready before the first tap.
        loadInterstitialAd();
        // With no network the list is not requested; the refresh listener attached below is the
        // remaining way to load it.
        if(NetworkUtil.isNetworkAvailable(VideoListActivity.this)) {
            loadVideoList();
        }else{
            Toast.makeText(this,"Please Check Your Internet Connection",Toast.LENGTH_SHORT).show();
        }
        swipeRefresh.setOnRefreshListener(new VideoRefreshListener(this));
    }

    /**
     * AdMob callbacks. Only onAdClosed acts: it loads the next interstitial and then starts
     * VideoViewActivity for selectedPosition.
     */
    class VideoListAdListener extends AdListener{

        @Override
        public void onAdLoaded() {}

        @Override
        public void onAdFailedToLoad(int i) {}

        @Override
        public void onAdOpened() {}

        @Override
        public void onAdLeftApplication() {}

        @Override
        public void onAdClosed() {
            // Loading comes first so the static field holds a fresh ad for the next tap; an AdMob
            // interstitial that has been shown cannot be shown again.
            triggerInterstitial(VideoListActivity.this);
            Intent i = new Intent(VideoListActivity.this, VideoViewActivity.class);
            // Reads videos when the ad closes, not when the item was tapped, so the list must
            // still hold that index at this point.
            i.putExtra("video", videos.get(selectedPosition).fileName);
            i.putExtra("name", videos.get(selectedPosition).name);
            startActivity(i);
        }

        @Override
        public void onAdImpression() {}

        @Override
        public void onAdClicked() {}
    }
}
