package unnamed;

import android.content.Context;

import com.squareup.picasso.Picasso;

/**
 * Loads images into views through Picasso.
 */
public final class ImageLoader {

    /** Where a loader found its bitmap. */
    public enum LoadedFrom { DISK }

    public static Picasso with(Context context) {
        return Picasso.with(context);
    }
}
