/*
 * Forwards a tap on the download button to the adapter that built the card, with the card's
 * position; the adapter does the saving.
 */
package unnamed;

import android.view.View;

/**
 * A card's download button: a status card saves its image, a video card queues its video.
 */
public class DownloadClickListener implements View.OnClickListener {
    public StatusAdapter statusAdapter;
    public VideoAdapter videoAdapter;
    public final int position;

    public DownloadClickListener(StatusAdapter adapter, int position) {
        this.statusAdapter = adapter;
        this.position = position;
    }

    public DownloadClickListener(VideoAdapter adapter, int position) {
        this.videoAdapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The constructor that built this listener set only one adapter, so a null video adapter
        // means a status card.
        if (videoAdapter != null) {
            videoAdapter.downloadVideo(position);
        } else {
            statusAdapter.downloadImage(position);
        }
    }
}
