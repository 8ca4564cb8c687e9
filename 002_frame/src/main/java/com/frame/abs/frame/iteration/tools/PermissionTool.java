package com.frame.abs.frame.iteration.tools;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Runtime permissions of the app, asked of the current activity.
 */
public class PermissionTool {

    public boolean isPermission(String permission) {
        return EnvironmentTool.getInstance().getApplicationContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    //shows the system request; the answer goes to the activity's onRequestPermissionsResult
    public void requestPermission(String[] permissions) {
        Activity activity = EnvironmentTool.getInstance().getActivity();
        if (activity != null) {
            activity.requestPermissions(permissions, 1);
        }
    }
}
