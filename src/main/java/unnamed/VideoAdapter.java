/*
 * Shows a list of videos as cards and downloads a chosen video through the system DownloadManager.
 * onBindViewHolder fills each card's name, thumbnail and play icon, and gives the share, card and
 * download views listeners built from this adapter and the bound position. downloadVideo queues a
 * plain download. downloadAndShare checks the storage permission and the network, queues the same
 * download, then polls its status on a Handler and opens a share chooser once it finishes. Video
 * and thumbnail addresses append the item's fileName or thumbnail to base URLs held by
 * VideoListActivity.
 */
package unnamed;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalia.video.status.R;
import com.melvalia.video.status.VideoListActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<VideoItem> videos = new ArrayList<>();
    /**
     * Overwritten on every bind, so it holds the URL of the most recently bound item rather than
     * that of any particular row.
     */
    public String videoUrl;
    public String category;
    /**
     * Passed to requestPermissions so the activity's permission result can be matched to this
     * request.
     */
    public int REQUEST_CODE = 297;

    public VideoAdapter(Context context, List<VideoItem> videos, String category) {
        this.context = context;
        this.videos = videos;
        this.category = category;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same layout; the view type argument is not consulted.
        return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_latest_activity, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        VideoViewHolder videoHolder = (VideoViewHolder) viewHolder;
        VideoItem video = videos.get(i);
        videoHolder.videoName.setText(video.name);
        Log.e("name", video.name);
        videoUrl = VideoListActivity.baseUrl + video.fileName;
        Log.e("video", videoUrl);
        Picasso.with(context).load(VideoListActivity.thumbnailBaseUrl + videos.get(i).thumbnail).into(videoHolder.thumbnail, null);
        // category must not be null; only the exact value "latest" selects the latest icon, and
        // any other value gets the play icon.
        if (category.equals("latest")) {
            Picasso.with(context).load(R.drawable.ic_latest).into(videoHolder.playButton, null);
        } else {
            Picasso.with(context).load(R.drawable.ic_transparent_play).into(videoHolder.playButton, null);
        }
        // Each listener captures the position at bind time; when RecyclerView reuses the holder,
        // rebinding replaces these listeners.
        videoHolder.shareButton.setOnClickListener(new ShareClickListener(this, i));
        videoHolder.cardView.setOnClickListener(new CardClickListener(this, i));
        videoHolder.downloadButton.setOnClickListener(new DownloadClickListener(this, i));
    }

    
    public final void downloadVideo(int position) {
        String path = Environment.getExternalStorageDirectory() + "/FunnyVideoStatus/Video";
        File pathFile = new File(path);
        if (!pathFile.exists()) { //to make directory
            pathFile.mkdir();
        }
        String link = VideoListActivity.baseUrl + videos.get(position).fileName;

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(link));
        request.setTitle(videos.get(position).fileName);
        request.allowScanningByMediaScanner();
        // The system shows progress and leaves a notification once the download completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir("/FunnyVideoStatus/Video", videos.get(position).fileName);

        // The toast is shown before enqueue, so it appears even if queuing then throws.
        Toast.makeText(context, videos.get(position).fileName + "video is saved in " + Environment.getExternalStorageDirectory() + "/FunnyVideoStatus/Video folder", Toast.LENGTH_LONG).show();

        DownloadManager mgr = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns at once and the transfer runs in the system download service; the
        // returned id is not kept, so this method cannot follow the download.
        mgr.enqueue(request);

    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows; the constructor keeps the caller's list reference, so later
        // changes to it appear only after a notify call.
        return this.videos.size();
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView downloadButton;
        public ImageView playButton;
        public ImageView shareButton;
        public ImageView thumbnail;
        public TextView videoName;

        public VideoViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every rebind.
            this.thumbnail = itemView.findViewById(R.id.imageView);
            this.playButton = itemView.findViewById(R.id.img_transparent);
            this.videoName = itemView.findViewById(R.id.lvideoName);
            this.cardView = itemView.findViewById(R.id.cardview);
            this.shareButton = itemView.findViewById(R.id.lvshare);
            this.downloadButton = itemView.findViewById(R.id.lvdownload);
        }
    }

    /**
     * Without the permission, this requests it and returns true without downloading. With no
     * network it returns true silently. Otherwise it enqueues and returns true, and the download is
     * polled from the main looper until a terminal status: success opens a share chooser, failure
     * shows a toast.
     */
    public boolean downloadAndShare(Context context, int position) {
        // Only WRITE_EXTERNAL_STORAGE is checked, but both storage permissions are requested below
        // when it is missing.
        if (PermissionChecker.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            if (NetworkUtil.isNetworkAvailable(context)) {
                try {
                    String root = Environment.getExternalStorageDirectory() + "/VideoStatus";
                    File file = new File(root);
                    if (!file.exists()) { //to make directory
                        file.mkdir();
                    }

                    String link = VideoListActivity.baseUrl + videos.get(position).fileName;
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(link));
                    request.setTitle(videos.get(position).fileName);
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDestinationInExternalPublicDir("/FunnyVideoStatus/Video", videos.get(position).fileName);

                    Toast.makeText(context, videos.get(position).fileName + "video is saved in " + Environment.getExternalStorageDirectory() + "/FunnyVideoStatus/Video folder", Toast.LENGTH_LONG).show();


                    DownloadManager mgr = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    long downloadId = mgr.enqueue(request);

                    // Only the download queued here is read.
                    DownloadManager.Query myDownloadQuery = new DownloadManager.Query();
                    myDownloadQuery.setFilterById(downloadId);
                    //match downloads in any state
                    myDownloadQuery.setFilterByStatus(DownloadManager.STATUS_PENDING | DownloadManager.STATUS_PAUSED | DownloadManager.STATUS_RUNNING | DownloadManager.STATUS_SUCCESSFUL | DownloadManager.STATUS_FAILED);


                    // Polled twice a second until SUCCESSFUL or FAILED, so the screen keeps
                    // responding meanwhile. A download that is gone, removed by the user, counts
                    // as failed.
                    Handler handler = new Handler();
                    // The Handler is bound to the calling thread's looper, so each status check
                    // and the resulting share or toast run on that thread; the first check runs as
                    // soon as the looper reaches it.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            //Query the download manager about the download that has been requested.
                            Cursor myDownload = mgr.query(myDownloadQuery);
                            int status = DownloadManager.STATUS_FAILED;
                            if (myDownload.moveToFirst()) {
                                Log.i("FLAG", "Downloading");
                                status = myDownload.getInt(myDownload.getColumnIndex(DownloadManager.COLUMN_STATUS));
                            }
                            // The cursor is closed before any branch runs, so each repeated poll
                            // releases its own cursor.
                            myDownload.close();

                            switch (status) {
                                case DownloadManager.STATUS_PAUSED:
                                case DownloadManager.STATUS_PENDING:
                                case DownloadManager.STATUS_RUNNING:
                                // Any status other than SUCCESSFUL or FAILED, unknown values
                                // included, schedules another check 500 ms later by reposting this
                                // same Runnable.
                                default:
                                    handler.postDelayed(this, 500);
                                    break;
                                case DownloadManager.STATUS_SUCCESSFUL:
                                    Log.i("FLAG", "done");

                                    // Any exception while building or starting the share intent is
                                    // logged and shown as an error toast; polling stops because
                                    // nothing is reposted.
                                    try {

                                        String filename = videos.get(position).fileName;
                                        // The shared file is found by rebuilding the destination
                                        // path from the external storage root and the file name,
                                        // not by reading the download's local URI from the cursor.
                                        File file1 = new File(Environment.getExternalStorageDirectory().toString() + "/FunnyVideoStatus/Video/" + filename);
                                        Uri uri = Uri.parse("file://" + file1.getAbsolutePath());

                                        Intent share = new Intent(Intent.ACTION_SEND);
                                        share.putExtra(Intent.EXTRA_STREAM, uri);
                                        share.setType("video/*");
                                        share.putExtra(Intent.EXTRA_SUBJECT, "FunnyVideoStatus Video Status (Open it in Google Play Store to Download the Application)");
                                        share.putExtra(Intent.EXTRA_TEXT, "Let i introduce FunnyVideoStatus app.\n\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName() + "\n\nLearn more by installing FunnyVideoStatus Video Status app");
                                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        context.startActivity(Intent.createChooser(share, "Share audio File"));
                                    } catch (Exception e) {
                                        e.printStackTrace();

                                        Toast.makeText(context, "Error!", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case DownloadManager.STATUS_FAILED:
                                    Log.i("FLAG", "Fail");
                                    // Failure also ends polling; nothing is retried.
                                    Toast.makeText(context, "failed downloading video ", Toast.LENGTH_SHORT).show();
                                    break;

                            }
                        }
                    });
                    return true;

                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
            } else {
                return true;
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The context must be an Activity here, or the cast throws ClassCastException.
            ActivityCompat.requestPermissions((Activity) context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, REQUEST_CODE);
            return true;
        } else {
            // Below Android M a missing permission is not requested and nothing happens; every
            // path of this method returns true.
            return true;
        }
    }

}
