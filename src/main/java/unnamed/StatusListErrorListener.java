/*
 * When the status list request fails, this tells the user and stops the refresh spinner. The list
 * is not touched, so the items shown before stay.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melvalia.video.status.StatusListActivity;

public class StatusListErrorListener implements Response.ErrorListener {
    public final StatusListActivity activity;

    public StatusListErrorListener(StatusListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, "Could not load the status list", Toast.LENGTH_SHORT).show();
        activity.swipeRefresh.setRefreshing(false);
    }
}
