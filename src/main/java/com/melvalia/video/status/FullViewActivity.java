/*
 * Shows one status image full screen, picked by the "position" extra from the static list in
 * StatusListActivity, with a banner ad chosen by the configured ad type. Download checks for an
 * earlier file, then for write permission and network, and then calls saveImage. saveImage uses
 * fetchStream to get the image over HTTP, decodes it to a bitmap, encodes it again as JPEG and
 * writes it under a fixed external storage folder. Share goes through the same checks, saves the
 * image and sends its file Uri through a share chooser. StatusListActivity.statusList must already
 * hold the entry at position before this activity starts.
 */
package com.melvalia.video.status;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import unnamed.AdConfig;
import unnamed.NetworkUtil;
import unnamed.StatusItem;

public class FullViewActivity extends AppCompatActivity
{

    /* Declaring Global Variables */
    public ImageView cardImage;
    /**
     * Index into StatusListActivity.statusList, read from the intent in onCreate; it is 0 when the
     * extra is missing.
     */
    public int position = 0;

    /* Facebook AdView */
    public com.facebook.ads.AdView facebookAdView;

    /* AdMob AdView */
    public com.google.android.gms.ads.AdView adMobView;
    public AdConfig adConfig;

    /**
     * Opens a GET connection that follows redirects and returns the response body stream only for
     * HTTP 200. A URL whose connection is not HTTP, such as a file: URL, is rejected before
     * connecting. Any exception while connecting is thrown again as an IOException with a fixed
     * message.
     */
    public final InputStream fetchStream(String urlString) throws IOException {

        InputStream inputStream = null;

        URL url = new URL(urlString);

        URLConnection urlConnect = url.openConnection();
        if (!(urlConnect instanceof HttpURLConnection))
            throw new IOException ("Not an HTTP connection");

        try {

            HttpURLConnection httpConn;

            httpConn = (HttpURLConnection) urlConnect;
            httpConn.setAllowUserInteraction (false);
            httpConn.setInstanceFollowRedirects (true);
            httpConn.setRequestMethod ("GET");
            httpConn.connect();
            int responseCode = httpConn.getResponseCode();

            // Any other status, such as 404, leaves inputStream null, so the caller gets null
            // rather than an exception.
            if (responseCode == HttpURLConnection.HTTP_OK)
                inputStream = httpConn.getInputStream ();

            return inputStream;
        } catch (Exception e) {
            throw new IOException ("Error connecting");
        }
    }

    /**
     * Compares canonical paths so that "..", symlinks and extra separators are resolved before the
     * prefix test. The trailing separator stops a sibling folder such as "Status2" from matching
     * "Status". Returns false when either path cannot be resolved. Example: a child named
     * "../x.jpg" resolves to .../FunnyVideoStatus/x.jpg, which lacks the base prefix, so the
     * result is false.
     */
    private static boolean isInsideFolder(File dir, File child) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return child.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Downloads the image at the given list position, writes it inside the status folder under the
     * position followed by the image name, shows a toast on success and returns a file Uri for it.
     * IO errors from writing are only printed, and the Uri of the target file is still returned.
     */
    public Uri saveImage(int position) {

        StatusItem item = StatusListActivity.statusList.get(position);
        String path = StatusListActivity.imageBaseUrl + item.imageName;

        InputStream inputStream = null;
        Bitmap myBitmap = null;
        try {
            inputStream = fetchStream(path);
            // Load the bitmap from InputStream
            myBitmap = BitmapFactory.decodeStream(inputStream);
            // Don't forget to close the InputStream
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG setting; because the bitmap is encoded again, the saved
        // bytes are JPEG whatever format the server sent.
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);


        File file = new File("/mnt/sdcard/FunnyVideoStatus/Status");

        // have the object build the directory structure, if needed.
        file.mkdirs();

        // The file name is the position followed by the image name, so position 3 and "a.png" give
        // "3a.png". onclick_download builds this same path to detect an earlier download.
        File f = new File(file + File.separator,
                position + StatusListActivity.statusList.get(position).imageName);
        // Rejects names that resolve outside the folder, such as one containing "../". The throw
        // is outside the try, so it reaches the caller.
        if (!isInsideFolder(file, f))
            throw new IllegalArgumentException("Invalid file name");
        try {
            // createNewFile returns false when the file already exists, and the stream below then
            // overwrites it.
            f.createNewFile();
            //write the bytes in file
            try (FileOutputStream fo = new FileOutputStream(f)) {
                fo.write(bytes.toByteArray());
            }
            Toast.makeText(this,"Download Successfully",Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.d("asd","image saved");
        return Uri.fromFile(f);
    }

    /* On Create */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_view);
        /* Getting position of card which is clicked */
        Intent i = getIntent();
        position = i.getIntExtra("position", 0);

        adConfig = new AdConfig(FullViewActivity.this);
        // getAdType() is turned into a string, so "0" builds an AdMob banner and "1" a Facebook
        // banner, both in the same container; any other value leaves the container empty.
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

        cardImage = findViewById(R.id.cardimageview);
        // Reads the shared static list, so an index out of range for it throws here.
        StatusItem item = StatusListActivity.statusList.get(position);
        // Loads the same URL that saveImage fetches later; the null callback means a failed load
        // is not reported.
        Picasso.with(this).load(StatusListActivity.imageBaseUrl + item.imageName).into(cardImage, null);
    }

    /* Back Click */
    public void onclick_back(View view){
        finish();
    }

    /**
     * The path matches the one saveImage writes: the position, then the image name. With write
     * permission but no network, nothing happens. Without permission it asks for write and read
     * with request code 297, and this class handles no result for that code, so the user has to
     * tap again after granting.
     */
    public void onclick_download(View view){
        // The folder and name that saveImage writes: the position, then the image name.
        String path = "/mnt/sdcard/";
        File file = new File(path + "FunnyVideoStatus/Status/" + position + StatusListActivity.statusList.get(position).imageName);
        if(file.exists()){
            AlertDialog.Builder builder1 = new AlertDialog.Builder(FullViewActivity.this);
            builder1.setMessage("This file has already been downloaded");
            builder1.setPositiveButton(android.R.string.ok, null);
            AlertDialog alertDialog = builder1.create();
            alertDialog.show();
        }else {
            // Runtime requests exist only from API 23 (M); on older versions the else branch below
            // does nothing.
            int currentapiVersion = android.os.Build.VERSION.SDK_INT;
            if (PermissionChecker.checkSelfPermission(FullViewActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (NetworkUtil.isNetworkAvailable(FullViewActivity.this)) {
                    try {
                        // The catch also covers the IllegalArgumentException from the folder check
                        // and turns it into an "Error!" toast.
                        saveImage(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Error!", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                if (currentapiVersion >= Build.VERSION_CODES.M) {
                    ActivityCompat.requestPermissions(FullViewActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                            }, 297);
                }
            }
        }
    }

    /**
     * Looks for a file under the external storage directory named by the image name alone. If that
     * file exists, only the dialog is shown. Otherwise, after the same permission and network
     * checks as download, it saves the image and shares it.
     */
    public void onclick_share(View view){
        String path = Environment.getExternalStorageDirectory().toString() + "/";
        File file = new File(path + "FunnyVideoStatus/Status/" + StatusListActivity.statusList.get(position).imageName);
        if(file.exists()) {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(FullViewActivity.this);
            builder1.setMessage("This file has already been downloaded");
            builder1.setPositiveButton(android.R.string.ok, null);
            AlertDialog alertDialog = builder1.create();
            alertDialog.show();
        }else {
            int currentapiVersion = android.os.Build.VERSION.SDK_INT;
            if (PermissionChecker.checkSelfPermission(FullViewActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if (NetworkUtil.isNetworkAvailable(FullViewActivity.this)) {
                    try {
                        if (StatusListActivity.statusList.get(position).imageName != null) {
                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            // saveImage runs on the calling thread, download included, before the
                            // chooser opens. Its file Uri goes in as the stream, and the text
                            // carries a store listing link built from the package name.
                            shareIntent.putExtra(Intent.EXTRA_STREAM, saveImage(position));
                            shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                            shareIntent.setType("image/*");
                            // createChooser shows the app picker every time, with the given title.
                            startActivity(Intent.createChooser(shareIntent, "Share Status"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Error!", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                if (currentapiVersion >= Build.VERSION_CODES.M) {
                    ActivityCompat.requestPermissions(FullViewActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                            }, 297);
                }
            }
        }
    }

}
