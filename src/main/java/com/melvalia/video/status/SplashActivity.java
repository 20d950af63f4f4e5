/*
 * Shows a full-screen splash, builds the ad configuration and, after splashDelay milliseconds,
 * hands control to a SplashRunnable. requestData sends a POST request to a host URL that comes
 * from the native "keys" library, with success and error listeners bound to this activity. The two
 * static helpers let code holding the activity start that request and read adConfig.
 */
package com.melvalia.video.status;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.AdConfig;
import unnamed.SplashRunnable;
import unnamed.SplashSuccessListener;
import unnamed.SplashErrorListener;
import com.android.volley.Request;
import unnamed.HostUrlRequest;
import com.android.volley.RequestQueue;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;

public class SplashActivity extends AppCompatActivity {

    /* Variables */
    public static int splashDelay = 300;       // milliseconds

    /* Ad Configuration */
    public AdConfig adConfig;

    public static  void triggerRequest(SplashActivity sa) {
        sa.requestData();
    }

    public static AdConfig getAdConfig(SplashActivity sa) {
        return sa.adConfig;
    }
    static {
        System.loadLibrary("keys");
    }

    public native String gethosturl();

    public final void requestData(){

        RequestQueue queue = Volley.newRequestQueue(this);
        String url = gethosturl();

        Request request = new HostUrlRequest(this, Request.Method.POST, url,
                new SplashSuccessListener(this), new SplashErrorListener(this));

        request.setShouldCache(false);
        // 20000 ms timeout, one retry and a backoff multiplier of 1, so the retry keeps the same
        // 20 second timeout. With caching off, each launch asks the server again.
        request.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                1,
                1.0F));

        queue.add(request);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which is why it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        adConfig = new AdConfig(getApplicationContext());
        new Handler().postDelayed(new SplashRunnable(this), splashDelay);
    }
}
