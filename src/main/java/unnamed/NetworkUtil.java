/*
 * Holds two unrelated static helpers: a connectivity check, and the distance from a point to the
 * furthest corner of a rectangle.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtil {
    private NetworkUtil() {}

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline. The check only shows that a
        // connection exists, not that a given server can be reached.
        return info != null && info.isConnected();
    }

    /** The distance from (x, y) to the corner of the rectangle that lies furthest from it. */
    public static float distanceToFurthestCorner(float x, float y, float left, float top, float right, float bottom) {
        // Example: for the point (0,0) and the rectangle 0,0,30,40 the four corner distances are
        // 0, 30, 50 and 40, so the result is 50.
        return Math.max(Math.max((float) Math.hypot(x - left, y - top), (float) Math.hypot(x - right, y - top)),
                Math.max((float) Math.hypot(x - right, y - bottom), (float) Math.hypot(x - left, y - bottom)));
    }
}
