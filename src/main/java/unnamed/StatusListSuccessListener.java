/*
 * Parses the status list answer into the shared static statusList, turning each entry's image
 * field into a StatusItem, then tells the adapter to redraw.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Response;
import com.melvalia.video.status.StatusListActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the server's status list: the images' base URL and one entry per image. The list is
 * refilled in place, so the adapter, which holds the same list, shows it.
 */
public class StatusListSuccessListener implements Response.Listener<String> {
    public final StatusListActivity activity;

    public StatusListSuccessListener(StatusListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject answer = new JSONObject(response);
            // The statuses array and imageBaseUrl are both read before the list is cleared, so an
            // answer lacking either leaves the old list in place.
            JSONArray statuses = answer.getJSONArray("statuses");
            StatusListActivity.imageBaseUrl = answer.getString("imageBaseUrl");
            StatusListActivity.statusList.clear();
            for (int i = 0; i < statuses.length(); i++) {
                StatusListActivity.statusList.add(new StatusItem(statuses.getJSONObject(i).getString("image")));
            }
            activity.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            Toast.makeText(activity, "Could not read the status list", Toast.LENGTH_SHORT).show();
        }
        // Runs after success and after a parse error alike, so the refresh spinner stops either
        // way.
        activity.swipeRefresh.setRefreshing(false);
    }
}
