/*
 * Builds the same send intent as the generic share button, through ShareClickListener.shareIntent,
 * and narrows it to one app. When no image was saved, the tap does nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

/**
 * A status card's WhatsApp button: saves the image and shares it with WhatsApp only.
 */
public class WhatsAppShareClickListener implements View.OnClickListener {
    public final StatusAdapter adapter;
    public final int position;

    public WhatsAppShareClickListener(StatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent share = ShareClickListener.shareIntent(adapter, position);
        // setPackage limits the intent, and so the chooser's targets, to the WhatsApp package
        // alone.
        share.setPackage("com.whatsapp");
        if (share.getParcelableExtra(Intent.EXTRA_STREAM) != null) {
            adapter.context.startActivity(Intent.createChooser(share, "Share Status"));
        }
    }
}
