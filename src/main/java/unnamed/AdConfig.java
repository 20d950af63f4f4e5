/*
 * Reads the ad settings that SplashSuccessListener writes to the same preferences file. Each
 * getter returns an empty string when its key was never stored, and for the ad type an empty
 * string falls under the no-ads case.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad settings that the splash fetched from the server, kept in SharedPreferences. The ad type
 * "0" asks for AdMob ads, "1" for Facebook ads, anything else for none.
 */
public class AdConfig {
    public static final String PREFERENCES = "adconfig";

    public final SharedPreferences preferences;

    public AdConfig(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public String getAdType() {
        return preferences.getString("adtype", "");
    }

    public String getBannerId() {
        return preferences.getString("bannerid", "");
    }

    public String getFbBannerId() {
        return preferences.getString("fbbannerid", "");
    }
}
