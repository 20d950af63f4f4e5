/*
 * Runs when the player reaches the end of the video and puts the play button in place of the pause
 * button, so the user can start playback again.
 */
package unnamed;

import android.media.MediaPlayer;
import android.widget.ImageView;

import com.melvalia.video.status.VideoViewActivity;

/**
 * Shows the play button again when the video has played to its end.
 */
public class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoViewActivity activity;

    public CompletionListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.playButton.setVisibility(ImageView.VISIBLE);
        activity.pauseButton.setVisibility(ImageView.GONE);
    }
}
