/*
 * Handles the share button of both card kinds. A video card hands the whole job to its adapter. A
 * status card builds its send intent through shareIntent, which WhatsAppShareClickListener also
 * uses, and opens a chooser only when an image was saved.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

/**
 * A card's share button. A status card saves its image and shares it through a chooser; a video
 * card downloads its video and then shares it.
 */
public class ShareClickListener implements View.OnClickListener {
    public StatusAdapter statusAdapter;
    public VideoAdapter videoAdapter;
    public final int position;

    public ShareClickListener(StatusAdapter adapter, int position) {
        this.statusAdapter = adapter;
        this.position = position;
    }

    public ShareClickListener(VideoAdapter adapter, int position) {
        this.videoAdapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (videoAdapter != null) {
            videoAdapter.downloadAndShare(videoAdapter.context, position);
            return;
        }
        Intent share = shareIntent(statusAdapter, position);
        // When downloadImage returned nothing, no chooser opens, so a share with an empty stream
        // is never offered.
        if (share.getParcelableExtra(Intent.EXTRA_STREAM) != null) {
            statusAdapter.context.startActivity(Intent.createChooser(share, "Share Status"));
        }
    }

    /**
     * Saves the status image and wraps it in an ACTION_SEND intent; its stream is null when nothing
     * was saved.
     */
    static Intent shareIntent(StatusAdapter adapter, int position) {
        // ACTION_SEND with an image MIME type lets the chooser list the apps that accept a single
        // image.
        Intent share = new Intent(Intent.ACTION_SEND);
        // downloadImage runs on every call, so building the intent also performs the save.
        share.putExtra(Intent.EXTRA_STREAM, adapter.downloadImage(position));
        share.setType("image/*");
        return share;
    }
}
