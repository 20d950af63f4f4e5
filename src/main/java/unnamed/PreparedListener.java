/*
 * The media player calls this once it has prepared the video, and it hides the activity's progress
 * bar at that point to mark the end of loading.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.melvalia.video.status.VideoViewActivity;

/**
 * Hides the loading spinner once the video is ready to play.
 */
public class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoViewActivity activity;

    public PreparedListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        activity.progressBar.setVisibility(View.GONE);
    }
}
