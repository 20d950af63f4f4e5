/*
 * Base for loaders that turn a LoadRequest into a Bitmap, with static helpers for sampling down
 * large images. A subclass decodes in two passes. createBitmapOptions returns bounds-only options
 * when a target size is set, and the first decode fills outWidth and outHeight.
 * requiresInSampleSize then reports that a second pass is due, and calculateInSampleSize picks the
 * sample size and switches the options to a real decode.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.squareup.picasso.Picasso;

import java.io.IOException;

/**
 * Base of the loaders that decode one request's bitmap from a source of their own.
 */
public abstract class BitmapLoader {
    public final Picasso picasso;
    public final MemoryCache memoryCache;
    public final ImageFetcher downloader;
    public final RequestHandler requestHandler;
    public final Dispatcher dispatcher;
    /** The request being loaded; its target size decides the sampling. */
    public LoadRequest request;

    public BitmapLoader(Picasso picasso, MemoryCache memoryCache, ImageFetcher downloader,
                        RequestHandler requestHandler, Dispatcher dispatcher) {
        this.picasso = picasso;
        this.memoryCache = memoryCache;
        this.downloader = downloader;
        this.requestHandler = requestHandler;
        this.dispatcher = dispatcher;
    }

    public abstract Picasso.LoadedFrom getLoadSource();

    public abstract Bitmap load(LoadRequest request) throws IOException;

    /**
     * Options that first decode only the bounds when the request has a target size, else null
     * (decode at full size).
     */
    public static BitmapFactory.Options createBitmapOptions(LoadRequest request) {
        if (request.targetWidth == 0 && request.targetHeight == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        return options;
    }

    public static boolean requiresInSampleSize(BitmapFactory.Options options) {
        return options != null && options.inJustDecodeBounds;
    }

    /**
     * Sets the largest power-of-two sample size that keeps the decoded image at least as large as
     * the target, and turns the options to a full decode.
     */
    public static void calculateInSampleSize(int targetWidth, int targetHeight, BitmapFactory.Options options) {
        // Example: a 4000x3000 image with target 1000x0 gives 4000/2=2000 and 4000/4=1000, both at
        // least 1000, but 4000/8=500 is not, so the sample size ends at 4. A target side of 0 is
        // not checked. Callers must not pass 0 for both sides, and createBitmapOptions returns
        // null in that case so this method is not reached.
        int sampleSize = 1;
        while ((targetWidth == 0 || options.outWidth / (sampleSize * 2) >= targetWidth)
                && (targetHeight == 0 || options.outHeight / (sampleSize * 2) >= targetHeight)) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        // Without this the second decode would again read only the bounds and return no pixels.
        options.inJustDecodeBounds = false;
    }
}
