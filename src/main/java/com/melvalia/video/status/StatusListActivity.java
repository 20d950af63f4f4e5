/*
 * Lists text statuses in a vertical RecyclerView, fetched by a POST to the native host URL plus
 * "/get_text_list/" and _id. The list and the image base URL are static fields that
 * FullViewActivity reads by position. onCreate creates a fresh empty list, hands the view to
 * StatusListSetup, shows a banner and preloads an interstitial for the configured ad type, and
 * then loads the list if the network is up. showAdThenOpen shows a loaded interstitial first, and
 * the AdMob close callback opens the full view afterwards; otherwise it opens the full view at
 * once.
 */
package com.melvalia.video.status;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import unnamed.StatusAdapter;
import unnamed.StatusListSetup;
import unnamed.StatusRefreshListener;
import unnamed.StatusListSuccessListener;
import unnamed.StatusListErrorListener;
import unnamed.StatusListRequest;
import unnamed.StatusFbInterstitialListener;
import unnamed.StatusItem;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;

public class StatusListActivity extends AppCompatActivity {
    /* Declaring Global Variables */
    static {
        // used to load the 'keys' native library on application startup.
        System.loadLibrary("keys");
    }
    public native String getMainhosturl();

    /* public static status List */
    public static List<StatusItem> statusList;

    /* RecyclerView Instance */
    public RecyclerView recyclerView;

    /* Static Interstitial Ad */
    public static InterstitialAd interstitialAd;
    /**
     * Position of the tapped item, kept so that onAdClosed can open it after the ad is dismissed.
     */
    public int selectedPosition = 0;

    /* Facebook Interstitial Ad */
    public com.facebook.ads.InterstitialAd facebookInterstitialAd;

    /* SwipeRefreshLayout Initialization */
    public SwipeRefreshLayout swipeRefresh;

    /* This is id Of Status List(url: %BASE%/get_text_list/%id%) */
    public String _id = "0";

    /* String to contain base url of status images */
    public static String imageBaseUrl = "";

    /* Adapter to populate RecyclerView */
    public StatusAdapter adapter;

    /* Facebook AdView */
    public com.facebook.ads.AdView facebookAdView;

    /* AdMob AdView */
    public com.google.android.gms.ads.AdView adMobView;
    public AdConfig adConfig;

    /**
     * Static entry points that let code holding the activity reload the list or preload a new
     * interstitial.
     */
    public static void triggerLoadList(StatusListActivity slc) {
        slc.loadStatusList();
    }
    public static void triggerInterstitial(StatusListActivity slc) { slc.loadInterstitialAd();}

    /* Shows the interstitial ad if it is loaded, otherwise opens the full view of the status */
    public void showAdThenOpen(int pos) {
        // Save position of Clicked status card
        selectedPosition = pos;
        /* Show Static Interstitial Ad and then open Activity */
        if(adConfig.getAdType().toString().equals("0")){
            // Depends on loadInterstitialAd having run for type "0", as onCreate does; until then
            // interstitialAd is null.
            if (interstitialAd.isLoaded()) {
                // Showing the ad does not open the full view here; StatusListAdListener.onAdClosed
                // does that using selectedPosition.
                interstitialAd.show();
            } else {
                Intent i = new Intent(StatusListActivity.this, FullViewActivity.class);
                i.putExtra("position", pos);
                startActivity(i);
            }
        } else if (adConfig.getAdType().toString().equals("1")){
            /* Show Facebook Interstitial Ad and then open Activity */

            if (facebookInterstitialAd.isAdLoaded()) {
                facebookInterstitialAd.show();
            } else {
                Intent i = new Intent(StatusListActivity.this, FullViewActivity.class);
                i.putExtra("position", pos);
                startActivity(i);
            }
        } else {
            Intent i = new Intent(StatusListActivity.this, FullViewActivity.class);
            i.putExtra("position", pos);
            startActivity(i);
        }
     }


    /* Load Status List */
    public final void loadStatusList(){
        RequestQueue queue = Volley.newRequestQueue(this);
        String url = getMainhosturl() + "/get_text_list/" + _id;

        Request request = new StatusListRequest(this, Request.Method.POST, url,
                new StatusListSuccessListener(this), new StatusListErrorListener(this));

        request.setShouldCache(false);
        // 20 second timeout with one retry at the same timeout, and caching is off so a refresh
        // always goes to the server.
        request.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                1,
                1.0F));

        queue.add(request);
    }

    /**
     * Creates a new ad object on each call, so an ad is never reused after it closes. The AdMob
     * unit id comes from the "intertialid" preference and the Facebook id from "fbintertialid",
     * both empty by default.
     */
    public final void loadInterstitialAd() {

        if(adConfig.getAdType().toString().equals("0")){
            interstitialAd = new InterstitialAd(StatusListActivity.this);
            interstitialAd.setAdUnitId(adConfig.preferences.getString("intertialid", ""));
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new StatusListAdListener());
        } else if (adConfig.getAdType().toString().equals("1")) {

            facebookInterstitialAd = new com.facebook.ads.InterstitialAd(StatusListActivity.this, adConfig.preferences.getString("fbintertialid",""));
            facebookInterstitialAd.setAdListener(new StatusFbInterstitialListener(this));

            facebookInterstitialAd.loadAd();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_list);
        // Because the field is static, this fresh list also replaces whatever an earlier instance
        // held, and FullViewActivity then indexes this new list.
        statusList = new ArrayList<>();

        //Setup RecyclerView
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(StatusListActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        new StatusListSetup(this, this);

        //Setup SwipeRefreshLayout
        swipeRefresh = findViewById(R.id.swipe_refresh_layout);
        // The refresh gesture is pulled from the bottom of the list.
        swipeRefresh.setPullPosition(Gravity.BOTTOM);
        swipeRefresh.setColorSchemeResources(R.color.blue,
                R.color.red,
                R.color.yellow,
                R.color.green);

        adConfig = new AdConfig(StatusListActivity.this);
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

            facebookAdView = new com.facebook.ads.AdView(this,adConfig.getFbBannerId(),com.facebook.ads.AdSize.BANNER_HEIGHT_50);

            // Find the Ad Container
            LinearLayout adContainer = findViewById(R.id.adview);

            // Add the ad view to your activity layout
            adContainer.addView(facebookAdView);

            // Request an ad
            facebookAdView.loadAd();
        }

        // Preloads here so an ad can be ready before the first tap.
        loadInterstitialAd();

        // With no network the list is not requested at all; the refresh listener attached below is
        // the remaining way to load it.
        if(NetworkUtil.isNetworkAvailable(StatusListActivity.this)) {
            loadStatusList();
        }else{
            Toast.makeText(this,"Please Check Your Internet Connection",Toast.LENGTH_SHORT).show();
        }
        swipeRefresh.setOnRefreshListener(new StatusRefreshListener(this));
    }

    /**
     * AdMob callbacks. Only onAdClosed acts: it loads the next interstitial and then opens
     * FullViewActivity for selectedPosition, so the ad comes before the item.
     */
    class StatusListAdListener extends AdListener{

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
            triggerInterstitial(StatusListActivity.this);
            Intent i = new Intent(StatusListActivity.this, FullViewActivity.class);
            i.putExtra("position", selectedPosition);
            startActivity(i);
        }

        @Override
        public void onAdImpression() {}

        @Override
        public void onAdClicked() {}
    }
}
