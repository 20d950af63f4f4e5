/*
 * Streams a remote video whose URL is a list activity's base URL plus the file name passed in the
 * launching intent, with custom play, pause, skip, seek, repeat and shuffle controls. One click
 * handler dispatches every button by view id. A shared main-thread Handler runs the
 * progressUpdater runnable; the seek bar cancels it while dragged and reschedules it after
 * seeking. Download and share both save the file through the system DownloadManager into a folder
 * on external storage, after a storage permission check and a network check. Share then polls the
 * download's status and hands the finished file to a fixed target package through a FileProvider
 * URI.
 */
package com.melvalia.video.status;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.PermissionChecker;

import java.io.File;

import unnamed.CompletionListener;
import unnamed.HideControlsTask;
import unnamed.NetworkUtil;
import unnamed.PreparedListener;
import unnamed.ProgressUpdater;
import unnamed.SeekCalculator;
import unnamed.TouchListener;

public class VideoViewActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public Intent intent;
    public String videoName;
    /**
     * Static, so it keeps the last opened file name across instances; it builds the stream URL,
     * the download title and the on-disk path checked before downloading or sharing.
     */
    public static String videoFileName;
    public TextView videoNameText, currentDurationText, totalDurationText;
    public VideoView videoView;
    public ImageView playButton, pauseButton, backwardButton, forwardButton, downloadButton , shareButton, repeatButton, shuffleButton;
    public SeekBar seekBar;
    /**
     * VideoView positions are in milliseconds, so each skip moves five seconds.
     */
    public int forwardStep = 5000, backwardStep = 5000;//Defaults
    /**
     * onClick turns off the other flag whenever repeat or shuffle is switched on, so at most one
     * of the two is set at a time.
     */
    public boolean shuffleEnabled = false, repeatEnabled = false, progressVisible = false;
    public SeekCalculator helper;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so every runnable posted on it touches views safely.
     */
    public Handler handler = new Handler();
    /**
     * Static and set in onCreate; enqueueDownload and downloadAndShare read it as the download
     * source.
     */
    public static String videoUrl;
    public Uri videoUri;
    public Activity activity;
    public ProgressBar progressBar;
    /**
     * downloadVideo and downloadAndShare pass the same request code to the runtime permission
     * request.
     */
    public int permissionRequestCode = 297;


    public MediaController mediaController;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    public void onClick(View v) {
        // The play and pause cases share identical toggle logic, so either button pauses a playing
        // video or starts a stopped one, and swaps which of the two is visible.
        switch (v.getId()) {
            case R.id.btn_play:
                //Checks if video is already playing
                if (videoView.isPlaying()) {
                    if (videoView != null) {
                        //Pauses the video and sets appropriate visibility of controls
                        videoView.pause();
                        playButton.setVisibility(ImageView.VISIBLE);
                        pauseButton.setVisibility(ImageView.GONE);

                    }
                } else {
                    if (videoView != null) {
                        //Starts the video and sets appropriate visibility of controls
                        videoView.start();
                        playButton.setVisibility(ImageView.GONE);
                        pauseButton.setVisibility(ImageView.VISIBLE);
                    }
                }
                break;
            case R.id.btn_pause:
                //Checks if video is already playing
                if (videoView.isPlaying()) {
                    if (videoView != null) {
                        //Pauses the video and sets appropriate visibility of controls
                        videoView.pause();
                        playButton.setVisibility(ImageView.VISIBLE);
                        pauseButton.setVisibility(ImageView.GONE);

                    }
                } else {
                    if (videoView != null) {
                        //Starts the video and sets appropriate visibility of controls
                        videoView.start();
                        playButton.setVisibility(ImageView.GONE);
                        pauseButton.setVisibility(ImageView.VISIBLE);
                    }
                }
                break;
            case R.id.btn_backward:
                // Example: at 3000 ms with the 5000 ms step the target is -2000, which is below
                // zero, so playback seeks to 0 instead.
                int backwardPosition = videoView.getCurrentPosition() - backwardStep;
                //Skips backward by backwardStep, but never before the start of the video
                if (backwardPosition >= 0) {

                    videoView.seekTo(backwardPosition);

                } else {
                    videoView.seekTo(0);

                }
                break;
            case R.id.btn_forward:
                // Example: at 58000 ms in a 60000 ms video the target is 63000, which is past the
                // duration, so playback seeks to 60000.
                int forwardPosition = videoView.getCurrentPosition() + forwardStep;
                //Skips forward by forwardStep, but never past the end of the video
                if (forwardPosition <= videoView.getDuration()) {

                    videoView.seekTo(forwardPosition);

                } else {
                    videoView.seekTo(videoView.getDuration());

                }

                break;
            case R.id.btn_download:

                // This is the same folder and file name that enqueueDownload uses as its
                // destination, so a finished download is detected here and is not queued twice.
                File file = new File(Environment.getExternalStorageDirectory().toString() + "/Funny Video Status/Video/" + videoFileName);
                if (!file.exists()) {
                    // downloadVideo does its own permission and network checks, so this click can
                    // end with nothing queued.
                    downloadVideo();
                }
                else{
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("This Video file has already been downloaded");
                    builder.setPositiveButton(android.R.string.ok, null);
                    builder.create().show();
                }
                break;
            case R.id.btn_share:
                // The dialog shown here is hidden by downloadAndShare on success, failure, when
                // the file already exists and when nothing is downloaded.
                progressDialog.show();
                Toast.makeText(activity,"downloading video and then after share Video",Toast.LENGTH_SHORT).show();

                downloadAndShare(activity);

                break;
            case R.id.btn_Repeat:
                // Turning repeat on also clears shuffle and resets its icon, so the icons match
                // the flags.
                if (repeatEnabled) {
                    repeatEnabled = false;
                    repeatButton.setImageResource(R.drawable.btn_repeat);

                } else {
                    repeatEnabled = true;
                    shuffleEnabled = false;
                    //Sets the images accordingly
                    repeatButton.setImageResource(R.drawable.btn_repeat_focused);
                    shuffleButton.setImageResource(R.drawable.btn_shuffle);


                }

                break;
            case R.id.btn_Shuffle:
                // Mirrors the repeat case: turning shuffle on clears repeat and resets the repeat
                // icon.
                if (shuffleEnabled) {
                    shuffleEnabled = false;
                    shuffleButton.setImageResource(R.drawable.btn_shuffle);

                } else {
                    shuffleEnabled = true;
                    repeatEnabled = false;
                    shuffleButton.setImageResource(R.drawable.btn_shuffle_focused);
                    repeatButton.setImageResource(R.drawable.btn_repeat);

                }

                break;

            default:
                break;

        }

    }
    /**
     * The single Runnable instance is both posted and removed, so removeCallbacks cancels exactly
     * the pending update; it is built with this activity during field initialisation.
     */
    public Runnable progressUpdater = new ProgressUpdater(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        LinearLayout layout = findViewById(R.id.linear_ads);
        // Lifts the main-thread disk and network checks; downloadAndShare polls the download
        // manager from the UI thread's looper.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());

        activity = this;
        progressBar = findViewById(R.id.progrss);
        helper = new SeekCalculator();
        intent = getIntent();
        // The "name" extra only labels the screen, while the "video" extra is the file name used
        // for streaming, downloading and sharing.
        videoName = intent.getStringExtra("name");
        videoFileName = intent.getStringExtra("video");

        videoNameText = findViewById(R.id.text_videoname);
        videoView = findViewById(R.id.videoview);
        playButton = findViewById(R.id.btn_play);
        pauseButton = findViewById(R.id.btn_pause);
        backwardButton = findViewById(R.id.btn_backward);
        forwardButton = findViewById(R.id.btn_forward);
        downloadButton = findViewById(R.id.btn_download);
        shareButton = findViewById(R.id.btn_share);
        repeatButton = findViewById(R.id.btn_Repeat);
        shuffleButton = findViewById(R.id.btn_Shuffle);
        seekBar = findViewById(R.id.seekBar_luminosite);
        currentDurationText = findViewById(R.id.txt_current_duration);
        totalDurationText = findViewById(R.id.txt_total_duration);
        //Sets On Click Listeners to the buttons
        playButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        backwardButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        repeatButton.setOnClickListener(this);
        shuffleButton.setOnClickListener(this);
        //Sets Seek bar change Listener
        seekBar.setOnSeekBarChangeListener(this);


        videoNameText.setText(videoName);
        mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        // Get the URL from String VideoURL
        videoUrl = VideoListActivity.baseUrl+videoFileName;

        videoUri = Uri.parse(videoUrl);
        // setVideoURI and start can throw the two caught exceptions; they are only logged, and the
        // activity stays open without playback.
        try {
            // Start the MediaController
            progressBar.setVisibility(View.VISIBLE);
            videoView.setMediaController(mediaController);
            // Get the URL from String VideoURL
            videoView.setVideoURI(videoUri);
            videoView.requestFocus();
            //Starts the video view
            videoView.start();

            //Detaches the media controller once playback has started
            videoView.setMediaController(null);
            //Sets the pause button visible
            pauseButton.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);

            //Sets max for seek bar as 100
            seekBar.setProgress(0);
            seekBar.setMax(100);

            //Schedules the progressUpdater to run with Handler after 100ms
            scheduleProgressUpdate();

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // Listeners are attached after start is requested; they still take effect because
        // preparation of a remote URI completes asynchronously.
        videoView.setOnCompletionListener(new CompletionListener(this));
        videoView.setOnPreparedListener(new PreparedListener(this));
        new TouchListener(this);
        hideControlsDelayed();
    }

    public final void hideControlsDelayed() {
        // A fresh Handler on the main looper runs HideControlsTask after 4000 ms; because it is
        // not the shared handler, removeCallbacks on handler never cancels it.
        new Handler().postDelayed(new HideControlsTask(this), 4000);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each lifecycle hook here pauses only a video that is currently playing and restores the
        // play button, so the controls stay consistent with the player.
        if (videoView.isPlaying()) {
            if (videoView != null) {
                //Pauses the video and sets appropriate visibility of controls
                videoView.pause();
                playButton.setVisibility(ImageView.VISIBLE);
                pauseButton.setVisibility(ImageView.GONE);

            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView.isPlaying()) {
            if (videoView != null) {
                //Pauses the video and sets appropriate visibility of controls
                videoView.pause();
                playButton.setVisibility(ImageView.VISIBLE);
                pauseButton.setVisibility(ImageView.GONE);

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView.isPlaying()) {
            if (videoView != null) {
                //Pauses the video and sets appropriate visibility of controls
                videoView.pause();
                playButton.setVisibility(ImageView.VISIBLE);
                pauseButton.setVisibility(ImageView.GONE);

            }
        }
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, int progress, boolean fromUser) {
        //Nothing to do here; seeking is handled in onStopTrackingTouch
    }

    

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        //Since the user started tracking the touch on seek bar we don't need to have current position updater
        //So we are removing any callbacks for progressUpdater
        handler.removeCallbacks(progressUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The updater is removed again so the reschedule below leaves exactly one pending post,
        // even if an update was queued between touch start and stop.
        handler.removeCallbacks(progressUpdater);

        int duration = videoView.getDuration();
        // The duration is in milliseconds and is 0 or negative before the video is prepared, so
        // the target depends on whether playback is ready.
        int targetPosition = helper.calculateSeekPosition(seekBar.getProgress(), duration);
        videoView.seekTo(targetPosition);

        //Since the seek bar progress has stopped, we want to schedule current position updater again
        scheduleProgressUpdate();

    }
    //Schedules the current position updater
    public void scheduleProgressUpdate() {
        // The first update runs 100 ms after scheduling.
        handler.postDelayed(progressUpdater, 100);
    }


    public void downloadVideo() {

        // The permission is checked by its string name. On devices below Android M it is granted
        // at install, so the else branch only requests it at runtime from M upward.
        int permissionCheck = PermissionChecker.checkSelfPermission(VideoViewActivity.this,"android.permission.WRITE_EXTERNAL_STORAGE");


        if(permissionCheck == PackageManager.PERMISSION_GRANTED){

            // When offline, nothing is queued and no message is shown.
            if(NetworkUtil.isNetworkAvailable(this)){
                try{
                    // The argument is ignored by SaveVideoTask; the task exists to run
                    // enqueueDownload off the UI thread.
                    new SaveVideoTask().execute("");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                final String[] PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

                ActivityCompat.requestPermissions(this, PERMISSIONS, permissionRequestCode);

            }

        }
    }


    public final void enqueueDownload() {
        File dir = new File(Environment.getExternalStorageDirectory() +"/Funny Video Status/Video/");
        // The folder is created before enqueueing so the download manager has a destination
        // directory.
        if (!dir.exists()) {
            // Make it, if it doesn't exist
            dir.mkdir();

        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(videoUrl));
        request.setTitle(videoFileName);
        request.allowScanningByMediaScanner();
        // The system keeps a notification visible during the download and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The subdirectory path plus file name gives the same location that onClick and
        // downloadAndShare check with File.exists.
        request.setDestinationInExternalPublicDir("/Funny Video Status/Video/", videoFileName);
        // get download service and enqueue file
        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // The returned id is discarded; the download proceeds in the system service after this
        // method returns.
        manager.enqueue(request);
    }

    /**
     * Uses the raw AsyncTask type. onPreExecute and onPostExecute run on the UI thread and
     * doInBackground on a worker, so the dialog closes as soon as the request is queued, not when
     * the file arrives.
     */
    private class SaveVideoTask extends AsyncTask {

        @Override
        public void onPreExecute()
        {
            // The "video" extra is the same value onCreate stored in videoFileName.
            Toast.makeText(activity,intent.getStringExtra("video")+"video is saved in "+Environment.getExternalStorageDirectory()+"/Funny Video Status/Video/ folder",Toast.LENGTH_LONG).show();
            progressDialog.show();

        }

        @Override
        public Object doInBackground(Object[] params) {
            enqueueDownload();
            // The return value is passed to onPostExecute, which ignores it.
            return "Executed";
        }

        @Override
        public void onPostExecute(Object result) {
            progressDialog.hide();
        }


        @Override
        public void onProgressUpdate(Object[] values) {

        }



        @Override
        public void onCancelled() {
            // Both cancellation callbacks close the dialog, so a cancelled task does not leave it
            // on screen.
            progressDialog.hide();
            super.onCancelled();
        }

        @Override
        public void onCancelled(Object result) {
            progressDialog.hide();
            super.onCancelled(result);

        }
    }


    /**
     * Returns false only when queuing the download fails. Every other path returns true, including
     * offline and a permission request; a queued download is polled from the main looper, and its
     * outcome, a share or a failure toast, comes later.
     */
    public   boolean  downloadAndShare(final Context context) {



        // The same permission test as downloadVideo. Every branch closes the progress dialog that
        // onClick opened, either directly, at the end of the method, or in the polling runnable.
        int permissionCheck = PermissionChecker.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");

        if(permissionCheck==PackageManager.PERMISSION_GRANTED)
        {

            if(NetworkUtil.isNetworkAvailable(this)){
                // This is the path that onClick's download check and enqueueDownload's destination
                // use.
                File file = new File(Environment.getExternalStorageDirectory().toString() + "/Funny Video Status/Video/" + videoFileName);
                if(!file.exists())
                {
                    try {


                        File dir = new File(Environment.getExternalStorageDirectory() + "/Funny Video Status/Video/");
                        if (!dir.exists()) {
                            dir.mkdir();

                        }
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(videoUrl));
                        request.setTitle(videoFileName);
                        request.allowScanningByMediaScanner();
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        // The destination name comes from the intent extra, which equals
                        // videoFileName as set in onCreate.
                        request.setDestinationInExternalPublicDir("/Funny Video Status/Video/", intent.getStringExtra("video"));
                        Toast.makeText(context, intent.getStringExtra("video") + "video is saved in " + Environment.getExternalStorageDirectory() + "/Funny Video Status/Video/ folder", Toast.LENGTH_LONG).show();


                        // get download service and enqueue file
                        final DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                        // The id ties the status query below to this one request.
                        long downloadId = manager.enqueue(request);



                        final DownloadManager.Query q = new DownloadManager.Query();
                        // Only the download queued here decides the outcome; a download that is
                        // gone, removed by the user, counts as failed.
                        q.setFilterById(downloadId);
                        // The status flags are ORed together to cover every state, so the status
                        // filter excludes nothing and only a missing row yields an empty cursor.
                        q.setFilterByStatus(DownloadManager.STATUS_PAUSED|DownloadManager.STATUS_PENDING|DownloadManager.STATUS_RUNNING|DownloadManager.STATUS_SUCCESSFUL|DownloadManager.STATUS_FAILED);

                        //Checks twice a second, without holding the screen, until the download
                        //has either finished or failed
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Each poll opens a new cursor and closes it before acting on the
                                // status.
                                Cursor c = manager.query(q);
                                // Example: if the user removes the download, the query returns no
                                // row, moveToFirst is false, and the status falls back to
                                // STATUS_FAILED.
                                int status = c.moveToFirst() ? c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)) : DownloadManager.STATUS_FAILED;
                                c.close();
                                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                                    try {
                                        progressDialog.hide();
                                        // shareFile can throw when the provider cannot map the
                                        // path; that case is caught here and shown as an error
                                        // toast.
                                        shareFile(context,"video/*", Environment.getExternalStorageDirectory()+"/Funny Video Status/Video/" +"/"+ intent.getStringExtra("video"), "com.whatsapp");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Toast.makeText(context,"Error!",Toast.LENGTH_SHORT).show();
                                    }

                                } else if (status == DownloadManager.STATUS_FAILED) {
                                    progressDialog.hide();
                                    Toast.makeText(context,"failed downloading video ",Toast.LENGTH_SHORT).show();

                                } else {
                                    // Pending, running or paused downloads repost this same
                                    // runnable after 500 ms on the main looper, so polling stops
                                    // only on success or failure.
                                    handler.postDelayed(this, 500);
                                }
                            }
                        });
                        // Returns right after the first poll is posted, before the download
                        // finishes.
                        return true;

                    }catch (Exception e){
                        e.printStackTrace();
                        progressDialog.hide();
                        Toast.makeText(context,"Error!",Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
                else{
                    try{
                        progressDialog.hide();
                        // A file already on disk is shared at once, without any download.
                        shareFile(context,"video/*", Environment.getExternalStorageDirectory()+"/Funny Video Status/Video/" + intent.getStringExtra("video"), "com.whatsapp");
                        return true;
                    }catch (Exception e){
                        e.printStackTrace();
                        Toast.makeText(context,"Error!",Toast.LENGTH_SHORT).show();
                        return true;
                    }
                }

            }

        }else {

            // The request result arrives through the activity's permission callback; this call
            // does not retry the share.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                final String[] PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

                ActivityCompat.requestPermissions(this, PERMISSIONS, permissionRequestCode);

            }

        }
        // Offline or without permission nothing is downloaded, so the dialog that onClick showed
        // goes.
        progressDialog.hide();
        return true;
    }

    /**
     * Builds an ACTION_SEND intent whose stream is a content URI for the file. setPackage limits
     * delivery to shareTo, and the chooser wraps the intent.
     */
    public static void shareFile(Context context, String type, String videoFile, String shareTo) {

        Intent txtIntent = new Intent(android.content.Intent.ACTION_SEND);
        txtIntent.setType(type);

        final File photoFile = new File(videoFile);
        // The authority must match a FileProvider declared by the app, and the file must lie under
        // one of its configured paths, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, "com.melvalia.video.status.provider", photoFile);
        txtIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
        txtIntent.putExtra(android.content.Intent.EXTRA_TEXT,"More Video Download this app"+" \n "+"https://play.google.com/store/apps/details?id=com.melvalia.video.status");
        txtIntent.setPackage(shareTo);
        context.startActivity(Intent.createChooser(txtIntent, "Share to"));
    }


}
