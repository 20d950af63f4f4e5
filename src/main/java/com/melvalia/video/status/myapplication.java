/*
 * Configures an AppConfig builder when the application process starts, disabled, in notification
 * display mode, with errors shown, then starts it.
 */
package com.melvalia.video.status;

import android.app.Application;

import unnamed.AppConfig;

public class myapplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.Builder builder = AppConfig.init(this);
        builder.enabled = false;
        builder.displayMode = AppConfig.DisplayMode.Notification;
        builder.showErrors = true;
        builder.start();
    }
}
