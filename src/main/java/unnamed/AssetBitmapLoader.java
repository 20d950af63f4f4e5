/*
 * Decodes images stored in the app's assets for a Picasso-based loader, cutting the asset path out
 * of the request URI. BitmapLoader receives the shared pipeline objects, and load may open the
 * asset twice: first so the options can be sized, then for the final decode.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;

public class AssetBitmapLoader extends BitmapLoader {
    public final AssetManager assets;

    @Override
    public Picasso.LoadedFrom getLoadSource() {
        // Assets are read locally, so results are reported as coming from disk.
        return Picasso.LoadedFrom.DISK;
    }

    public AssetBitmapLoader(Context context, Picasso picasso, MemoryCache memoryCache,
                             ImageFetcher downloader, RequestHandler requestHandler, Dispatcher dispatcher) {
        super(picasso, memoryCache, downloader, requestHandler, dispatcher);
        this.assets = context.getAssets();
    }

    @Override
    public Bitmap load(LoadRequest requestInfo) throws IOException {
        String url = requestInfo.uri.toString();
        // drop the 22-character URI prefix to get the asset path
        String filePath = url.substring(22);
        // The same options object serves both decode passes, so anything set by the first pass and
        // by calculateInSampleSize carries into the final decode.
        BitmapFactory.Options options = BitmapLoader.createBitmapOptions(this.request);
        if (BitmapLoader.requiresInSampleSize(options)) {
            InputStream inputStream = null;
            try {
                inputStream = assets.open(filePath);
                BitmapFactory.decodeStream(inputStream, null, options);
            } finally {
                IoUtils.closeQuietly(inputStream);
            }
            BitmapLoader.calculateInSampleSize(this.request.targetWidth, this.request.targetHeight, options);
        }

        // The first stream was read and closed in its finally block, so a new one is opened; a
        // missing asset throws IOException from open here.
        InputStream inputStream = assets.open(filePath);
        try {
            return BitmapFactory.decodeStream(inputStream, null, options);
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
    }
}
