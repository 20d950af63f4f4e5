/*
 * Drives VideoViewActivity's controls against a shadow VideoView with a 60 s duration. openPlayer
 * sets the static VideoListActivity.baseUrl itself, because the player builds its URI from that
 * field and the list is never opened here, then passes clip1 through the intent. Tests click
 * buttons and advance the main looper so that the player's timed updates run. The download and
 * share tests check the permission request, the queued DownloadManager request, and the
 * already-downloaded case under the Funny Video Status folder.
 */
package com.melvalia.video.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.time.Duration;

public class VideoViewActivityTest extends AppTestSupport {

    VideoViewActivity openPlayer() {
        // Must be set before the activity is built, because the URI asserted later is made from it
        // during setup.
        VideoListActivity.baseUrl = server.url() + "/files/video/0/";
        Intent intent = new Intent(app(), VideoViewActivity.class).putExtra("video", "clip1.mp4").putExtra("name", "clip1");
        VideoViewActivity activity = Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();
        // A known duration makes the skip limits and the percentages exact: with 60000 ms, 25% is
        // 15000 and 30000 is 50.
        shadowOf(activity.videoView).setDuration(60000);
        return activity;
    }

    static int position(VideoViewActivity activity) {
        return activity.videoView.getCurrentPosition();
    }

    @Test
    public void playerPlaysTheVideoItWasGiven() {
        VideoViewActivity activity = openPlayer();
        ShadowVideoView video = shadowOf(activity.videoView);

        assertEquals("clip1", activity.videoNameText.getText().toString());
        assertEquals(server.url() + "/files/video/0/clip1.mp4", video.getVideoURIString());
        activity.playButton.performClick();
        assertTrue(activity.videoView.isPlaying());
        assertEquals(View.VISIBLE, activity.pauseButton.getVisibility());
        assertEquals(View.GONE, activity.playButton.getVisibility());
        activity.pauseButton.performClick();
        assertFalse(activity.videoView.isPlaying());
        assertEquals(View.VISIBLE, activity.playButton.getVisibility());

        // Firing the prepared listener by hand hides the progress bar, as a real prepare would.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    @Test
    public void skipsStopAtTheStartAndTheEndAndTheBarSeeks() {
        VideoViewActivity activity = openPlayer();

        // From 10000, forward gives 15000 and backward returns to 10000, so each skip is 5000 ms.
        activity.videoView.seekTo(10000);
        activity.forwardButton.performClick();
        assertEquals(15000, position(activity));
        activity.backwardButton.performClick();
        assertEquals(10000, position(activity));
        // From 3000, a backward skip stops at 0 instead of -2000; from 58000, a forward skip stops
        // at the 60000 duration.
        activity.videoView.seekTo(3000);
        activity.backwardButton.performClick();
        assertEquals(0, position(activity));
        activity.videoView.seekTo(58000);
        activity.forwardButton.performClick();
        assertEquals(60000, position(activity));

        // Progress is a percentage of the duration: 25 of 60000 gives 15000 once tracking stops.
        activity.seekBar.setProgress(25);
        activity.onStopTrackingTouch(activity.seekBar);
        assertEquals(15000, position(activity));
    }

    @Test
    public void timesShowAndControlsHideAndComeBackOnATouch() {
        VideoViewActivity activity = openPlayer();
        activity.videoView.seekTo(30000);

        // 200 ms lets the periodic update run: at 30000 of 60000 it shows 0:30, a total of 1:00
        // and progress 50.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("0:30", activity.currentDurationText.getText().toString());
        assertEquals("1:00", activity.totalDurationText.getText().toString());
        assertEquals(50, activity.seekBar.getProgress());

        // After 4 s more without a touch, the controls are hidden as INVISIBLE, not GONE.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals(View.INVISIBLE, activity.seekBar.getVisibility());
        assertEquals(View.INVISIBLE, activity.forwardButton.getVisibility());
        MotionEvent touch = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0);
        // One touch shows the controls again, with play shown and pause gone since the video isn't
        // playing; a second touch hides them.
        activity.videoView.dispatchTouchEvent(touch);
        assertEquals(View.VISIBLE, activity.seekBar.getVisibility());
        assertEquals(View.VISIBLE, activity.playButton.getVisibility());
        assertEquals(View.GONE, activity.pauseButton.getVisibility());
        activity.videoView.dispatchTouchEvent(touch);
        assertEquals(View.INVISIBLE, activity.backwardButton.getVisibility());
    }

    @Test
    public void repeatAndShuffleSwitchFlagsAndIcons() {
        VideoViewActivity activity = openPlayer();

        // Repeat and shuffle exclude each other: turning shuffle on clears repeat and restores its
        // plain icon, and a second click turns shuffle off.
        activity.repeatButton.performClick();
        assertTrue(activity.repeatEnabled);
        assertEquals(R.drawable.btn_repeat_focused, shadowOf(activity.repeatButton.getDrawable()).getCreatedFromResId());
        activity.shuffleButton.performClick();
        assertTrue(activity.shuffleEnabled);
        assertFalse(activity.repeatEnabled);
        assertEquals(R.drawable.btn_shuffle_focused, shadowOf(activity.shuffleButton.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.btn_repeat, shadowOf(activity.repeatButton.getDrawable()).getCreatedFromResId());
        activity.shuffleButton.performClick();
        assertFalse(activity.shuffleEnabled);
    }

    @Test
    public void downloadQueuesTheVideoOrSaysItIsThere() throws Exception {
        VideoViewActivity activity = openPlayer();
        DownloadManager manager = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);

        // The first click only asks for the permission; once it is granted, the second click
        // queues one request, which waitFor awaits before it is read.
        activity.downloadButton.performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.downloadButton.performClick();
        waitFor(() -> shadowOf(manager).getRequestCount() == 1);
        DownloadManager.Request request = VideoListActivityTest.queued(manager);
        assertEquals(Uri.parse(server.url() + "/files/video/0/clip1.mp4"), shadowOf(request).getUri());
        // The destination here is the spaced Funny Video Status/Video folder under external
        // storage.
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Funny Video Status/Video/clip1.mp4"));

        // Once the file exists at that destination, a third click shows the already-downloaded
        // alert and the request count stays at 1.
        File saved = new File(Environment.getExternalStorageDirectory(), "Funny Video Status/Video/clip1.mp4");
        saved.getParentFile().mkdirs();
        assertTrue(saved.createNewFile());
        activity.downloadButton.performClick();
        assertEquals("This Video file has already been downloaded",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(1, shadowOf(manager).getRequestCount());
    }

    /** The share goes to WhatsApp with the saved video as a content Uri of the app's provider. */
    static void assertSharedThroughTheProvider(Intent chooser) {
        // Expects a fixed target package and a content Uri from the app's provider authority; the
        // path check accepts the spaces in the folder name both encoded and raw.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.melvalia.video.status.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/Funny%20Video%20Status/Video/clip1.mp4") || uri.getPath().endsWith("/Funny Video Status/Video/clip1.mp4"));
    }

    @Test
    public void shareSendsTheVideoThroughTheProviderOnceItsOwnDownloadEnds() throws Exception {
        VideoViewActivity activity = openPlayer();
        activity.shareButton.performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        // Asking for the permission leaves the progress dialog closed.
        assertFalse(activity.progressDialog.isShowing());
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DownloadManager manager = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        // An earlier failed request for clip2 that the player must not take for its own; after 2 s
        // the dialog is still showing and nothing has been launched.
        long earlier = manager.enqueue(new DownloadManager.Request(Uri.parse(server.url() + "/files/video/0/clip2.mp4")));
        shadowOf(shadowOf(manager).getRequest(earlier)).setStatus(DownloadManager.STATUS_FAILED);

        activity.shareButton.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.progressDialog.isShowing());
        assertEquals(null, shadowOf(app()).peekNextStartedActivity());
        // Marking the player's own request, earlier + 1, as successful closes the dialog within 1
        // s and shares through the provider.
        shadowOf(shadowOf(manager).getRequest(earlier + 1)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.progressDialog.isShowing());
        assertSharedThroughTheProvider(nextStarted());

        // With clip1 already on disk, the next share click reaches the chooser at once.
        File saved = new File(Environment.getExternalStorageDirectory(), "Funny Video Status/Video/clip1.mp4");
        saved.getParentFile().mkdirs();
        assertTrue(saved.createNewFile());
        activity.shareButton.performClick();
        assertSharedThroughTheProvider(nextStarted());
    }
}
