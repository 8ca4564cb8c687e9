package com.frame.abs.frame.iteration.tools;

import android.app.Activity;
import android.content.Context;

/**
 * The app's environment: the application context and the current activity the host sets, and what
 * follows from them.
 */
public class EnvironmentTool {
    private static EnvironmentTool instance = null;

    protected Context applicationContext;
    protected Activity activity;

    public static synchronized EnvironmentTool getInstance() {
        if (instance == null) {
            instance = new EnvironmentTool();
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext != null ? applicationContext : activity;
    }

    public void setApplicationContext(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    //official dir (the app's files dir): softInfo.txt, the UI config "u" and its images live there; "" before a context is set
    public String getOfficialDir() {
        Context context = getApplicationContext();
        return context == null ? "" : context.getFilesDir().getAbsolutePath();
    }

    //screen width in pixels, 0 before a context is set
    public int getScreenWidth() {
        Context context = getApplicationContext();
        return context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
    }
}
