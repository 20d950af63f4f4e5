package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A message with an OK button.
 */
public class AlertHelper extends AlertDialog {

    public AlertHelper(Context context) {
        super(context);
    }

    public static class Params {
        public CharSequence message;
    }

    public static class Builder {
        public final Context context;
        public final Params params = new Params();

        public Builder(Context context) {
            this.context = context;
        }

        public AlertHelper create() {
            AlertHelper alert = new AlertHelper(context);
            alert.setMessage(params.message);
            alert.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok),
                    (DialogInterface.OnClickListener) null);
            return alert;
        }
    }
}
