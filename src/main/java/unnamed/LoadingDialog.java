package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A spinner with a short message, shown while a video is being fetched.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        setMessage("Loading...");
    }
}
