/*
 * Toggles the player's controls on each finger-down on the video view. It uses the seek bar's
 * visibility to tell whether the controls are showing, and hides them with HideControlsTask.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.melvalia.video.status.VideoViewActivity;

/**
 * A touch on the video shows the playback controls when they are hidden and hides them when they
 * are shown.
 */
public class TouchListener implements View.OnTouchListener {
    public final VideoViewActivity activity;

    public TouchListener(VideoViewActivity activity) {
        this.activity = activity;
        // Registers itself during construction, so building one is enough; videoView must already
        // be set by then.
        activity.videoView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true for the down event keeps the rest of the gesture coming here; moves and
        // lifts are consumed without effect, so one tap toggles only once.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (activity.seekBar.getVisibility() == View.VISIBLE) {
            new HideControlsTask(activity).run();
        } else {
            boolean playing = activity.videoView.isPlaying();
            // Only one of play and pause is shown, matching whether the video is playing at the
            // moment of the tap.
            activity.playButton.setVisibility(playing ? View.GONE : View.VISIBLE);
            activity.pauseButton.setVisibility(playing ? View.VISIBLE : View.GONE);
            for (View control : new View[]{activity.backwardButton, activity.forwardButton, activity.seekBar,
                    activity.currentDurationText, activity.totalDurationText}) {
                control.setVisibility(View.VISIBLE);
            }
        }
        return true;
    }
}
