package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalia.video.status.R;
import com.melvalia.video.status.StatusListActivity;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Binds each StatusItem to a card whose image is loaded from StatusListActivity.imageBaseUrl +
 * item.imageName, with share, WhatsApp share, download and card-click handlers.
 */
public class StatusAdapter extends RecyclerView.Adapter {
    public List<StatusItem> items = new ArrayList<>();
    public Context context;

    public StatusAdapter(Context context, List<StatusItem> items) {
        this.context = context;
        // The caller's list is kept as given, not copied, so later edits to that list change what
        // the adapter reports and binds.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // This cast holds because onCreateViewHolder only ever creates StatusViewHolder.
        StatusViewHolder viewHolder = (StatusViewHolder) holder;
        final StatusItem item = items.get(position);


        // Listeners capture the position at bind time and are replaced on every bind, so a
        // recycled row never keeps an earlier row's position.
        viewHolder.shareButton.setOnClickListener(new ShareClickListener(this, position));

        viewHolder.whatsappButton.setOnClickListener(new WhatsAppShareClickListener(this, position));

        viewHolder.downloadButton.setOnClickListener(new DownloadClickListener(this, position));

        viewHolder.cardView.setOnClickListener(new CardClickListener(this, position));
        Picasso.with(context).load(StatusListActivity.imageBaseUrl + item.imageName).into(viewHolder.image, null);

    }

    /**
     * Fetches the row's image, re-encodes it and writes it into the Status folder; a file Uri for
     * dest is returned whether or not the write succeeded. When no image could be fetched, the user
     * is told and null is returned.
     */
    public Uri downloadImage(int position) {
        StatusItem item = items.get(position);
        String path = StatusListActivity.imageBaseUrl + item.imageName;
        InputStream in = null;
        Bitmap bitmap = null;
        try {
            in = fetchStream(path);
            // No stream comes for an answer other than 200.
            if (in != null) {
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        // A failed fetch, or a body that is no image, leaves nothing to save.
        if (bitmap == null) {
            Toast.makeText(context, "Error!", Toast.LENGTH_SHORT).show();
            return null;
        }

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Quality 100 re-encode means the saved bytes are always JPEG, whatever extension
        // item.imageName carries.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        File sdCardDirectory = new File("/mnt/sdcard/FunnyVideoStatus/Status");
        sdCardDirectory.mkdirs();

        // The name is the position prepended to the path, e.g. position 3 with path "a.jpg" gives
        // "3a.jpg".
        File dest = new File(sdCardDirectory + File.separator, position + items.get(position).imageName);
        try {
            // item.imageName may contain separators or "..", so dest is checked against the folder
            // before anything is created or written.
            if (!isInside(sdCardDirectory, dest)) {
                throw new IOException("Invalid file name");
            }
            // When the file already exists this returns false and the stream below overwrites it.
            dest.createNewFile();
            try (FileOutputStream fo = new FileOutputStream(dest)) {
                fo.write(os.toByteArray());
            }
            Toast.makeText(context, "Download Successfully", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Uri.fromFile(dest);
    }

    private static boolean isInside(File base, File file) throws IOException {
        // The trailing separator stops a sibling such as ".../StatusX/f" from passing a plain
        // prefix match against ".../Status".
        String basePath = base.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(basePath);
    }


    // Returns null when the server does not answer with 200 OK.
    public final InputStream fetchStream(String srcUrl) throws IOException {
        URLConnection conn = new URL(srcUrl).openConnection();
        InputStream stream = null;
        // Only http and https URLs pass, since HttpsURLConnection is a subclass of
        // HttpURLConnection.
        if (!(conn instanceof HttpURLConnection))
            throw new IOException("Not an HTTP connection");

        try {
            HttpURLConnection httpConn = (HttpURLConnection) conn;
            httpConn.setAllowUserInteraction(false);
            httpConn.setInstanceFollowRedirects(true);
            httpConn.setRequestMethod("GET");
            httpConn.connect();
            int responseCode = httpConn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                stream = httpConn.getInputStream();
            }
        } catch (Exception ex) {
            // The original exception is not attached, so callers see only this message.
            throw new IOException("Error connecting");
        }
        return stream;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.status_activity, parent, false);
        return new StatusViewHolder(view);
    }

    /**
     * Looks up the row views once per inflated layout; an id missing from status_activity leaves
     * its field null.
     */
    class StatusViewHolder extends RecyclerView.ViewHolder {

        public CardView cardView;
        public ImageView image;
        public ImageView shareButton;
        public ImageView downloadButton;
        public ImageView whatsappButton;

        public StatusViewHolder(View itemView) {
            super(itemView);
            this.cardView = itemView.findViewById(R.id.cardview);
            this.image = itemView.findViewById(R.id.cardimageview);
            this.shareButton = itemView.findViewById(R.id.share);
            this.downloadButton = itemView.findViewById(R.id.download);
            whatsappButton = itemView.findViewById(R.id.wshare);
        }
    }
}
