/*
 * Exercises the status image list, its full view, and the saving and sharing of images from the
 * served status folder. openList turns ads off so that taps act at once, then waits for all three
 * images and a bound second card. Tests click buttons inside the cards and read the saved files
 * under /mnt/sdcard/FunnyVideoStatus/Status, which AppTestSupport clears after each test. From a
 * card, the saved name is the position followed by the image name, e.g. 1green.png for green.png
 * at position 1.
 */
package com.melvalia.video.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

public class StatusListActivityTest extends AppTestSupport {

    StatusListActivity openList() throws Exception {
        storeAdType("2");
        StatusListActivity activity = Robolectric.buildActivity(StatusListActivity.class).setup().get();
        // Both conditions are needed: the static list can already be full before the recycler has
        // bound any holders.
        waitFor(() -> StatusListActivity.statusList.size() == 3
                && activity.recyclerView.findViewHolderForAdapterPosition(1) != null);
        return activity;
    }

    static View card(StatusListActivity activity, int position) {
        return activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    static void pullToRefresh(StatusListActivity activity) throws Exception {
        // SwipeRefreshLayout offers no public way to fire its listener, so the private mListener
        // field is read and its onRefresh called, just as a completed pull would call it.
        Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(activity.swipeRefresh)).onRefresh();
    }

    static File saved(String name) {
        // Where the app saves images; callers pass the position-prefixed name, e.g. "0blue.png".
        return new File("/mnt/sdcard/FunnyVideoStatus/Status/" + name);
    }

    /** The saved JPEG's pixel is the source image's colour, give or take the compression. */
    static void assertSavedColour(String name, int colour) {
        // Samples the pixel at (5, 5) and accepts the colour if each channel is less than 8 out of
        // 255 away from the expected one.
        int pixel = BitmapFactory.decodeFile(saved(name).getPath()).getPixel(5, 5);
        assertTrue(Math.abs(Color.red(pixel) - Color.red(colour)) < 8 && Math.abs(Color.green(pixel) - Color.green(colour)) < 8
                && Math.abs(Color.blue(pixel) - Color.blue(colour)) < 8);
    }

    @Test
    public void listShowsACardPerImageWithItsImage() throws Exception {
        StatusListActivity activity = openList();

        // The first entry is blue.png, and the static base URL points at status folder 0 on the
        // server.
        assertEquals("blue.png", StatusListActivity.statusList.get(0).imageName);
        assertEquals(server.url() + "/files/status/0/", StatusListActivity.imageBaseUrl);
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
        ImageView image = card(activity, 0).findViewById(R.id.cardimageview);
        waitFor(() -> image.getDrawable() != null);
    }

    @Test
    public void pullToRefreshReloadsAChangedList() throws Exception {
        StatusListActivity activity = openList();
        // Deleting the file from the served copy changes the listing, so after the refresh only
        // two entries remain, with green.png first.
        assertTrue(new File(data, "status/0/blue.png").delete());

        pullToRefresh(activity);
        waitFor(() -> StatusListActivity.statusList.size() == 2);
        assertEquals("green.png", StatusListActivity.statusList.get(0).imageName);
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        // The refresh indicator must be switched off once the reload ends.
        assertTrue(!activity.swipeRefresh.isRefreshing());
    }

    @Test
    public void offlineTheListSaysSo() throws Exception {
        StatusListActivity activity = openList();
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app's connectivity check fail.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        pullToRefresh(activity);
        assertEquals("Please Check Your Internet Connection", ShadowToast.getTextOfLatestToast());

        // A list built while offline shows the same toast during setup, making two in total, and
        // leaves the static list empty.
        Robolectric.buildActivity(StatusListActivity.class).setup();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(0, StatusListActivity.statusList.size());
    }

    @Test
    public void shareSavesTheImageAndSharesIt() throws Exception {
        StatusListActivity activity = openList();

        // Share on card 1 first saves 1green.png, then starts a chooser that wraps an ACTION_SEND
        // carrying the file Uri and no target package.
        card(activity, 1).findViewById(R.id.share).performClick();
        Intent chooser = nextStarted();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(saved("1green.png")),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertNull(share.getPackage());
        assertSavedColour("1green.png", Color.GREEN);

        // The second share button targets a fixed package and also saves the image first, here
        // 0blue.png.
        card(activity, 0).findViewById(R.id.wshare).performClick();
        Intent whatsApp = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertTrue(saved("0blue.png").exists());
    }

    @Test
    public void downloadSavesTheImage() throws Exception {
        StatusListActivity activity = openList();

        card(activity, 0).findViewById(R.id.download).performClick();
        assertSavedColour("0blue.png", Color.BLUE);
        assertEquals("Download Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anImageThatCantBeFetchedIsToldAndNeitherSavedNorShared() throws Exception {
        StatusListActivity activity = openList();
        // With blue.png deleted, the download fetch fails with an "Error!" toast; stopping the
        // server then makes card 1's share fail as well, giving a second toast, no chooser and no
        // saved files.
        assertTrue(new File(data, "status/0/blue.png").delete());

        card(activity, 0).findViewById(R.id.download).performClick();
        assertEquals("Error!", ShadowToast.getTextOfLatestToast());
        server.stop();
        card(activity, 1).findViewById(R.id.share).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(nextStarted());
        assertTrue(!saved("0blue.png").exists() && !saved("1green.png").exists());
    }

    @Test
    public void fullViewButtonsSaveShareAndClose() throws Exception {
        openList();
        Intent open = new Intent(app(), FullViewActivity.class).putExtra("position", 1);
        FullViewActivity full = Robolectric.buildActivity(FullViewActivity.class, open).setup().get();

        // The permission is granted before the download, so onclick_download saves the file
        // straight away.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        full.onclick_download(null);
        assertSavedColour("1green.png", Color.GREEN);

        full.onclick_share(null);
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(saved("1green.png")),
                share.getParcelableExtra(Intent.EXTRA_STREAM));

        full.onclick_back(null);
        assertTrue(full.isFinishing());
    }

    @Test
    public void fullViewAlertsWhenDownloadedAndAsksForMissingPermission() throws Exception {
        openList();
        // Built without a position extra, the full view shows position 0; with the permission not
        // granted, the download asks for it and saves nothing.
        FullViewActivity full = Robolectric.buildActivity(FullViewActivity.class).setup().get();

        full.onclick_download(null);
        Intent request = nextStarted();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        assertTrue(!saved("0blue.png").exists());

        // A file saved under the plain image name, without the position prefix, counts as already
        // downloaded: share then shows an alert and launches nothing.
        File saved = new File(Environment.getExternalStorageDirectory(), "FunnyVideoStatus/Status/blue.png");
        assertTrue(saved.getParentFile().mkdirs() && saved.createNewFile());
        full.onclick_share(null);
        assertEquals("This file has already been downloaded",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(nextStarted());
    }
}
