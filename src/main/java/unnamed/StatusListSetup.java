/*
 * Does all its work in the constructor. It lifts the thread policy, then builds a StatusAdapter
 * over the shared static statusList and attaches it. Because the adapter holds that same list,
 * later refills of it show after notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.os.StrictMode;

import com.melvalia.video.status.StatusListActivity;

/**
 * Puts the status list's adapter on the recycler view. The cards fetch and save their images on
 * the main thread, so the main-thread disk and network checks are lifted, as the player does.
 */
public class StatusListSetup {

    public StatusListSetup(StatusListActivity activity, Context context) {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        activity.adapter = new StatusAdapter(context, StatusListActivity.statusList);
        activity.recyclerView.setAdapter(activity.adapter);
    }
}
