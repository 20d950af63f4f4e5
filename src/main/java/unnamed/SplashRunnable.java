/*
 * Keeps the splash activity only to pass it to the static SplashActivity.triggerRequest when run.
 */
package unnamed;

import com.melvalia.video.status.SplashActivity;

/**
 * Runs once the splash delay has passed and asks the server for the ad settings.
 */
public class SplashRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity.triggerRequest(activity);
    }
}
