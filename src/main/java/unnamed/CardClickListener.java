/*
 * Routes a tap on a list card to the activity that owns the card's adapter, with the card's
 * position, so that activity can show its interstitial before opening the item.
 */
package unnamed;

import android.view.View;

import com.melvalia.video.status.StatusListActivity;
import com.melvalia.video.status.VideoListActivity;

/**
 * A tap on a card: a status opens in the full view, a video in the player, each after the
 * interstitial ad where one is loaded.
 */
public class CardClickListener implements View.OnClickListener {
    public StatusAdapter statusAdapter;
    public VideoAdapter videoAdapter;
    public final int position;

    public CardClickListener(StatusAdapter adapter, int position) {
        this.statusAdapter = adapter;
        this.position = position;
    }

    public CardClickListener(VideoAdapter adapter, int position) {
        this.videoAdapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Each constructor sets only one adapter, so a non-null video adapter marks a video card.
        // The cast expects the adapter's context to be the matching list activity; any other
        // context throws ClassCastException.
        if (videoAdapter != null) {
            ((VideoListActivity) videoAdapter.context).showAdThenPlay(position);
        } else {
            ((StatusListActivity) statusAdapter.context).showAdThenOpen(position);
        }
    }
}
