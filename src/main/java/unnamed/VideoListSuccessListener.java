/*
 * Parses the video list answer into the activity's videos list. It then replaces the recycler
 * view's adapter with a new one built over that list and the answer's category.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Response;
import com.melvalia.video.status.VideoListActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the server's video list: the base URLs of the videos and thumbnails, the category and one
 * entry per video, then shows them in a new adapter.
 */
public class VideoListSuccessListener implements Response.Listener<String> {
    public final VideoListActivity activity;

    public VideoListSuccessListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject answer = new JSONObject(response);
            JSONArray videos = answer.getJSONArray("videos");
            // A missing videos array or base URL throws before the list is cleared, so the grid
            // keeps its old items. If only thumbnailBaseUrl is missing, baseUrl has already been
            // updated.
            VideoListActivity.baseUrl = answer.getString("baseUrl");
            VideoListActivity.thumbnailBaseUrl = answer.getString("thumbnailBaseUrl");
            // Refilled in place, so the new adapter and the activity share the same list object.
            activity.videos.clear();
            for (int i = 0; i < videos.length(); i++) {
                JSONObject video = videos.getJSONObject(i);
                activity.videos.add(new VideoItem(video.getString("name"), video.getString("thumbnail"), video.getString("video")));
            }
            // optString gives an empty category when the field is absent. The required fields
            // above, when missing, abort the whole update instead.
            activity.adapter = new VideoAdapter(activity, activity.videos, answer.optString("category"));
            activity.recyclerView.setAdapter(activity.adapter);
        } catch (JSONException e) {
            Toast.makeText(activity, "Could not read the video list", Toast.LENGTH_SHORT).show();
        }
        // Runs after success and after a parse error alike, so the refresh spinner stops either
        // way.
        activity.swipeRefresh.setRefreshing(false);
    }
}
