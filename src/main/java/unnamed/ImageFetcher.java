package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public interface ImageFetcher {

  /**
   * Opens a stream pointed to by the URI.
   *
   * @return The result of the open, generally containing a stream and some metadata.
   */
  public FetchResult open(Uri uri, boolean readAsDrawable) throws IOException;

  /** The result of an open, generally containing a stream and metadata. */
  static class FetchResult {
    public final InputStream stream;
    public final Bitmap bitmap;
    public final boolean fromCache;
    public final long length;

    public FetchResult(InputStream stream, boolean fromCache, long length) {
      // A null stream is rejected, so every FetchResult from this constructor has a stream to
      // read; bitmap is always null here.
      if (stream == null) {
        throw new IllegalArgumentException("Stream may not be null.");
      }

      this.stream = stream;
      this.bitmap = null;
      this.fromCache = fromCache;
      this.length = length;
    }
  }

  @SuppressWarnings("serial")
  static class FetchException extends IOException {
    public FetchException(String string) {
      super(string);
    }
  }
}
