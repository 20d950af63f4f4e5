/*
 * Handles the splash's settings answer. It parses the answer as a JSON object and copies each
 * listed key that is present into the shared ad preferences. It then moves on to the home screen
 * whether or not parsing worked.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response;
import com.melvalia.video.status.MainActivity;
import com.melvalia.video.status.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the ad settings from the server's answer in AdConfig's preferences, then opens the home
 * screen and closes the splash.
 */
public class SplashSuccessListener implements Response.Listener<String> {
    /** The settings that the server sends, stored under the same keys. */
    public static final String[] KEYS = {"adtype", "bannerid", "fbbannerid", "fbnative", "intertialid", "fbintertialid"};

    public final SplashActivity activity;

    public SplashSuccessListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject settings = new JSONObject(response);
            SharedPreferences.Editor editor = SplashActivity.getAdConfig(activity).preferences.edit();
            for (String key : KEYS) {
                // A key missing from the answer keeps its stored value, so a partial answer
                // updates only the keys it names.
                if (settings.has(key)) {
                    editor.putString(key, settings.getString(key));
                }
            }
            // apply writes to disk in the background, but reads from the same preferences see the
            // new values at once.
            editor.apply();
        } catch (JSONException e) {
            Toast.makeText(activity, "Could not read the ad settings", Toast.LENGTH_SHORT).show();
        }
        // Reached after a successful parse and after a parse error alike, so a bad answer still
        // leads on to the home screen.
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
