/*
 * Volley error callback of the splash's settings request. Any failure, whatever its cause, leads
 * on to the home screen, so the app still opens when the server cannot be reached.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melvalia.video.status.MainActivity;
import com.melvalia.video.status.SplashActivity;

/**
 * Tells the user that the settings could not be fetched, then goes on to the home screen with the
 * settings stored before.
 */
public class SplashErrorListener implements Response.ErrorListener {
    public final SplashActivity activity;

    public SplashErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, "Could not reach the server", Toast.LENGTH_SHORT).show();
        activity.startActivity(new Intent(activity, MainActivity.class));
        // finish takes the splash off the back stack, so Back from the home screen does not return
        // to it.
        activity.finish();
    }
}
