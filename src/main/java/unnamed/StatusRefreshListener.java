/*
 * Pull-to-refresh handler for the status list. Online, it starts a new load, whose listeners stop
 * the spinner. Offline, it stops the spinner itself because no listener will run.
 */
package unnamed;

import android.widget.Toast;

import com.androidhuman.circlerefreshlayout.SwipeRefreshLayout;
import com.melvalia.video.status.StatusListActivity;

/**
 * Pull to refresh loads the status list again; offline it says so, as the first load does.
 */
public class StatusRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final StatusListActivity activity;

    public StatusRefreshListener(StatusListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (NetworkUtil.isNetworkAvailable(activity)) {
            StatusListActivity.triggerLoadList(activity);
        } else {
            Toast.makeText(activity, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
            activity.swipeRefresh.setRefreshing(false);
        }
    }
}
