/*
 * Installs a process-wide uncaught exception handler that logs the error, may post it as a
 * notification, and then passes it to whatever default handler was installed before start() ran.
 * Callers get a Builder from init, set its public flags and then call start(). The handler reads
 * showErrors and displayMode when a crash happens, so changing them after start() still takes
 * effect; enabled is read only once, in start(). Each call to start() stacks another handler that
 * chains to the one before it.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

/**
 * Crash reporting set up once by the application. Disabled, start() leaves the default uncaught
 * exception handler as it is. Enabled, an uncaught exception is shown as a notification (when
 * showErrors is set) and then handed on to the handler that was there before.
 */
public final class AppConfig {

    public enum DisplayMode { Notification }

    /**
     * Keeps the application context, so neither the builder nor the handler it installs holds on
     * to an activity.
     */
    public static Builder init(Context context) {
        return new Builder(context.getApplicationContext());
    }

    public static final class Builder {
        public final Context context;
        public boolean enabled = true;
        public DisplayMode displayMode = DisplayMode.Notification;
        public boolean showErrors = false;

        Builder(Context context) {
            this.context = context;
        }

        public void start() {
            if (!enabled) {
                return;
            }
            // Read before it is replaced, so the new handler can pass the crash on; when there was
            // no earlier handler, the crash is only logged and notified.
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
                Log.e("AppConfig", "Uncaught exception", error);
                if (showErrors && displayMode == DisplayMode.Notification) {
                    notifyError(error);
                }
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                }
            });
        }

        private void notifyError(Throwable error) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            android.app.Notification.Builder notification;
            // Notification channels exist from Android O on; creating a channel whose id already
            // exists does not add a second one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel("errors", "Errors", NotificationManager.IMPORTANCE_DEFAULT));
                notification = new android.app.Notification.Builder(context, "errors");
            } else {
                notification = new android.app.Notification.Builder(context);
            }
            notification.setSmallIcon(android.R.drawable.stat_notify_error)
                    .setContentTitle("The app stopped")
                    .setContentText(String.valueOf(error));
            // The fixed id 1 makes a later crash notification replace the earlier one instead of
            // adding another.
            manager.notify(1, notification.build());
        }
    }
}
