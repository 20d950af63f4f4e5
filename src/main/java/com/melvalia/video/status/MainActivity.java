/*
 * Home screen. If write access is missing it asks for storage permissions, and its two buttons
 * open the status list or the video list. Depending on the configured ad type, it shows an AdMob
 * banner or loads a Facebook native ad. The native ad is handed to a NativeAdListener, and nothing
 * here adds it to the layout.
 */
package com.melvalia.video.status;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.PermissionChecker;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import unnamed.NativeAdListener;
import unnamed.AdConfig;

public class MainActivity extends AppCompatActivity {

    /* AdMob ads View */
    public com.google.android.gms.ads.AdView adMobView;
    public AdConfig adConfig;

    public com.facebook.ads.NativeAd nativeAd;

    /* Ask Permission to user */
    public String[] permissions = new String[]{
            WRITE_EXTERNAL_STORAGE,
            READ_EXTERNAL_STORAGE
    };

    /* onClick Status Button */
    public void onClick_Status(View view){
        Intent int_status = new Intent(getApplicationContext(),StatusListActivity.class);
        startActivity(int_status);
    }
    /* onClick Video Button */
    public void onClick_video(View view){
        Intent int_video = new Intent(getApplicationContext(),VideoListActivity.class);
        startActivity(int_video);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        /* Ask Permission to user */
        if (PermissionChecker.checkSelfPermission(MainActivity.this, WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Asks for both write and read although only write is checked. This is the framework
            // Activity method, which exists from API 23, and this class handles no result for code
            // 1234.
            this.requestPermissions(permissions, 1234);
        }

        // Built from the application context here, while the other activities pass themselves.
        adConfig = new AdConfig(getApplicationContext());
        // Ad type "0" puts an AdMob banner into native_ad_container. Type "1" requests a Facebook
        // native ad whose placement id comes from the "fbnative" preference, which is empty by
        // default.
        if(adConfig.getAdType().toString().equals("0")){
            LinearLayout bannerAdLayout;
            bannerAdLayout = findViewById(R.id.native_ad_container);

            adMobView = new com.google.android.gms.ads.AdView(this);
            adMobView.setAdSize(AdSize.BANNER);
            adMobView.setAdUnitId(adConfig.getBannerId());

            AdRequest adRequest = new AdRequest.Builder().build();
            adMobView.loadAd(adRequest);

            bannerAdLayout.addView(adMobView);
        } else if (adConfig.getAdType().toString().equals("1")){
            nativeAd = new NativeAd(MainActivity.this, adConfig.preferences.getString("fbnative", ""));
            nativeAd.setAdListener(new NativeAdListener(MainActivity.this));
            nativeAd.loadAd();
        }
    }

}
