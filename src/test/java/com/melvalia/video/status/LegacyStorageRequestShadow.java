/*
 * Lets a download request take a destination under any folder of external storage, made on demand,
 * not just under the standard public folders. The real Request is returned so that calls can chain
 * as with the platform method.
 */
package com.melvalia.video.status;

import android.app.DownloadManager;
import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;

/**
 * The host's download request as the platform treats an app with legacy external storage, as the
 * manifest asks: any folder of external storage, made when missing. Robolectric's own request
 * takes the standard folders only, whatever the app's storage.
 */
@Implements(DownloadManager.Request.class)
public class LegacyStorageRequestShadow extends ShadowDownloadManager.ShadowRequest {
    @RealObject
    DownloadManager.Request request;

    @Implementation
    @Override
    protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
        File dir = new File(Environment.getExternalStorageDirectory(), dirType);
        // A directory that already exists skips mkdirs; if the folder can't be created, the method
        // throws instead of recording a destination in a folder that is missing.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("Unable to create directory: " + dir.getAbsolutePath());
        }
        // The inherited helper records the file made of the folder and subPath as the request's
        // destination.
        setDestinationFromBase(dir, subPath);
        return request;
    }
}
