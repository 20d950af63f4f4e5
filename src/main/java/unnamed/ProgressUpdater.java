/*
 * Self-rescheduling runnable that refreshes the player's time labels and seek bar. Each run posts
 * itself again on the activity's handler, so the loop goes on until its callbacks are removed from
 * that handler.
 */
package unnamed;

import com.melvalia.video.status.VideoViewActivity;

import java.util.Locale;

/**
 * Shows the current and total time and moves the seek bar, then runs again 100 ms later.
 */
public class ProgressUpdater implements Runnable {
    public final VideoViewActivity activity;

    public ProgressUpdater(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int duration = activity.videoView.getDuration();
        int current = activity.videoView.getCurrentPosition();
        activity.totalDurationText.setText(formatTime(duration));
        activity.currentDurationText.setText(formatTime(current));
        // Percent of the duration, computed in long arithmetic: 45000 ms of 180000 ms gives 25. A
        // duration of zero or less gives 0 instead of dividing by zero.
        activity.seekBar.setProgress(duration > 0 ? (int) ((long) current * 100 / duration) : 0);
        activity.handler.postDelayed(this, 100);
    }

    /** Milliseconds as m:ss, or h:mm:ss from an hour on. */
    public static String formatTime(int millis) {
        // Negative positions count as 0. For example, 3725000 ms is 3725 s, which formats as
        // 1:02:05, and 65000 ms formats as 1:05.
        int seconds = Math.max(millis, 0) / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
