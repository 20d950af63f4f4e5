/*
 * Builds a loading dialog that cannot be cancelled, for any activity that extends this one to
 * show. It also handles the permission result for request code 124, showing a toast only when
 * write storage, network state and read storage all end up granted. Any other request code goes on
 * to the superclass handler.
 */
package com.melvalia.video.status;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;

public class BaseActivity extends AppCompatActivity {

    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is created here but never shown in this class, and setCancelable(false) means
        // the back key cannot dismiss it once it is shown.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 124) {
            // Every entry starts as GRANTED, so a permission left out of the result arrays counts
            // as granted and the get() calls below never unbox null. For example, if only WRITE
            // comes back DENIED, the map holds WRITE=DENIED and the other two as GRANTED, so no
            // toast appears.
            Map<String, Integer> perms = new HashMap<String, Integer>();
            // Initial
            perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.ACCESS_NETWORK_STATE, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            // Fill with results
            for (int i = 0; i < permissions.length; i++)
                perms.put(permissions[i], grantResults[i]);
            if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && perms.get(Manifest.permission.ACCESS_NETWORK_STATE)
                    == PackageManager.PERMISSION_GRANTED
                    && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    ) {
                // All Permissions Granted
                Toast.makeText(getApplicationContext(), "All Permission is Granted", Toast.LENGTH_SHORT).show();

            }
        } else {
            // Other request codes are delivered to the fragments
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
