/*
 * A plain Volley string request: the method, URL and both listeners go straight to StringRequest,
 * and the listener receives the response body as raw text.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.melvalia.video.status.StatusListActivity;

/**
 * Asks the server for the status list; the answer is JSON text.
 */
public class StatusListRequest extends StringRequest {

    public StatusListRequest(StatusListActivity activity, int method, String url,
            Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
