/*
 * When the video list request fails, this tells the user and stops the refresh spinner. The list
 * is not touched, so the videos shown before stay.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melvalia.video.status.VideoListActivity;

public class VideoListErrorListener implements Response.ErrorListener {
    public final VideoListActivity activity;

    public VideoListErrorListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, "Could not load the video list", Toast.LENGTH_SHORT).show();
        activity.swipeRefresh.setRefreshing(false);
    }
}
