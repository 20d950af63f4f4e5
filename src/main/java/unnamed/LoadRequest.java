/*
 * Value object handed to a loader and fixed at construction; BitmapLoader.createBitmapOptions
 * reads its target sizes to choose between a full and a sampled decode.
 */
package unnamed;

import android.net.Uri;

/**
 * An image to load and the size to load it at; 0 for both means full size.
 */
public class LoadRequest {
    public final Uri uri;
    public final int targetWidth;
    public final int targetHeight;

    public LoadRequest(Uri uri, int targetWidth, int targetHeight) {
        this.uri = uri;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }
}
