/*
 * Exercises the video grid against the served video folder and Robolectric's DownloadManager.
 * openList sets ad type "0" and waits for the adapter and a bound second card. queued reads back
 * the first request, and finishDownloadWith plays the download manager from a background thread by
 * setting that request's status once the app has queued it. The share tests queue a failed request
 * of their own first, to show that the app waits on its own download id rather than the first one
 * it finds.
 */
package com.melvalia.video.status;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import unnamed.VideoAdapter;

public class VideoListActivityTest extends AppTestSupport {

    VideoListActivity openList() throws Exception {
        storeAdType("0");
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        // adapter is set once the list has loaded, and a bound holder at position 1 shows that
        // both clips are displayed.
        waitFor(() -> activity.adapter != null && activity.recyclerView.findViewHolderForAdapterPosition(1) != null);
        return activity;
    }

    static DownloadManager downloads() {
        return (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /** The first download queued, or null. */
    static DownloadManager.Request queued(DownloadManager manager) {
        try (Cursor cursor = manager.query(new DownloadManager.Query())) {
            // Reads COLUMN_ID from the first row and maps it back to the shadow's stored Request;
            // an empty cursor gives null, and try-with-resources closes the cursor.
            return cursor.moveToFirst() ? shadowOf(manager).getRequest(cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID))) : null;
        }
    }

    /** Plays the download manager's part: the download that the app queues ends with the given status. */
    static void finishDownloadWith(int status) {
        DownloadManager manager = downloads();
        // Runs on its own thread because the app queues the download only after this call; it
        // polls every 5 ms for up to about 5 s, then sets the status on the first queued request.
        new Thread(() -> {
            for (int i = 0; i < 1000 && queued(manager) == null; i++) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    return;
                }
            }
            shadowOf(queued(manager)).setStatus(status);
        }).start();
    }

    @Test
    public void gridShowsACardPerVideoWithNameAndThumbnail() throws Exception {
        VideoListActivity activity = openList();

        // Two columns and two cards, one each for clip1 and clip2 from video folder 0.
        assertEquals(2, ((GridLayoutManager) activity.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals(server.url() + "/files/video/0/", VideoListActivity.baseUrl);
        assertEquals("clip2.mp4", activity.videos.get(1).fileName);
        android.view.View card = activity.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("clip2", ((TextView) card.findViewById(R.id.lvideoName)).getText().toString());
        ImageView thumbnail = card.findViewById(R.id.imageView);
        ImageView play = card.findViewById(R.id.img_transparent);
        waitFor(() -> thumbnail.getDrawable() != null && play.getDrawable() != null);
        assertEquals("latest", activity.adapter.category);
    }

    @Test
    public void pullToRefreshReloadsAndOfflineSaysSo() throws Exception {
        VideoListActivity activity = openList();
        // Deleting clip1 from the served copy leaves only clip2 after the refresh; refreshing is
        // switched on first so the wait can see the listener turn it off.
        assertTrue(new File(data, "video/0/clip1.mp4").delete());
        activity.swipeRefresh.setRefreshing(true);

        new unnamed.VideoRefreshListener(activity).onRefresh();
        waitFor(() -> activity.videos.size() == 1 && !activity.swipeRefresh.isRefreshing());
        assertEquals("clip2", activity.videos.get(0).name);

        // With no active network the same listener shows a toast instead of reloading.
        shadowOf((android.net.ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        new unnamed.VideoRefreshListener(activity).onRefresh();
        assertEquals("Please Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadQueuesTheVideo() throws Exception {
        VideoListActivity activity = openList();

        // Card 0's download queues exactly one request for clip1's server URL, with a destination
        // ending in FunnyVideoStatus/Video/clip1.mp4.
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lvdownload).performClick();
        assertEquals(1, shadowOf(downloads()).getRequestCount());
        DownloadManager.Request request = queued(downloads());
        assertEquals(Uri.parse(server.url() + "/files/video/0/clip1.mp4"), shadowOf(request).getUri());
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/FunnyVideoStatus/Video/clip1.mp4"));
    }

    @Test
    public void shareWaitsForItsOwnDownloadThenSharesTheVideo() throws Exception {
        VideoListActivity activity = openList();
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // An earlier request queued by the test itself and marked failed; the share must ignore
        // it, so after 2 s there is neither a launch nor a failure toast.
        long earlier = downloads().enqueue(new DownloadManager.Request(Uri.parse(server.url() + "/files/video/0/clip1.mp4")));
        shadowOf(shadowOf(downloads()).getRequest(earlier)).setStatus(DownloadManager.STATUS_FAILED);

        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lvshare).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(app()).peekNextStartedActivity());
        assertNotEquals("failed downloading video ", ShadowToast.getTextOfLatestToast());

        // The test relies on the app's own request taking the next id, earlier + 1; marking that
        // request successful lets the share go ahead with the saved clip2 file Uri.
        shadowOf(shadowOf(downloads()).getRequest(earlier + 1)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "FunnyVideoStatus/Video/clip2.mp4")),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertNotEquals("Error!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareReportsAFailedDownloadAndAsksForMissingPermission() throws Exception {
        VideoListActivity activity = openList();
        VideoAdapter adapter = activity.adapter;

        // Without the storage permission, downloadAndShare returns true, asks for the permission
        // and queues nothing.
        assertTrue(adapter.downloadAndShare(activity, 0));
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        assertEquals(0, shadowOf(downloads()).getRequestCount());

        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Started before the call, so the helper thread is already polling when the app queues its
        // request; the failed status ends in the "failed downloading video " toast.
        finishDownloadWith(DownloadManager.STATUS_FAILED);
        adapter.downloadAndShare(activity, 0);
        waitFor(() -> "failed downloading video ".equals(ShadowToast.getTextOfLatestToast()));
    }
}
