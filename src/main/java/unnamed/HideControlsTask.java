/*
 * Runnable that makes every playback control of the video screen invisible in one pass;
 * TouchListener runs it directly when a tap comes while the controls are showing.
 */
package unnamed;

import android.view.View;

import com.melvalia.video.status.VideoViewActivity;

/**
 * Hides the playback controls: play, pause, skip, the seek bar and the times.
 */
public class HideControlsTask implements Runnable {
    public final VideoViewActivity activity;

    public HideControlsTask(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (View control : new View[]{activity.playButton, activity.pauseButton, activity.backwardButton,
                activity.forwardButton, activity.seekBar, activity.currentDurationText, activity.totalDurationText}) {
            // INVISIBLE, unlike GONE, keeps each control's space in the layout.
            control.setVisibility(View.INVISIBLE);
        }
    }
}
