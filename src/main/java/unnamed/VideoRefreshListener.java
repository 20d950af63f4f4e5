/*
 * Pull-to-refresh handler for the video grid. Online, it starts a new load, whose listeners stop
 * the spinner. Offline, it stops the spinner itself because no listener will run.
 */
package unnamed;

import android.widget.Toast;

import com.androidhuman.circlerefreshlayout.SwipeRefreshLayout;
import com.melvalia.video.status.VideoListActivity;

/**
 * Pull to refresh loads the video list again; offline it says so, as the first load does.
 */
public class VideoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final VideoListActivity activity;

    public VideoRefreshListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (NetworkUtil.isNetworkAvailable(activity)) {
            VideoListActivity.triggerLoadVideos(activity);
        } else {
            Toast.makeText(activity, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
            activity.swipeRefresh.setRefreshing(false);
        }
    }
}
