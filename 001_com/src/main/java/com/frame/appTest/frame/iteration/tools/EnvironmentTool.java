package com.frame.appTest.frame.iteration.tools;

import android.app.Activity;
import android.content.Context;

/**
 * 外壳运行环境：Application 设置的上下文与启动页 activity，以及由它们得出的目录。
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
        return applicationContext;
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

    //目录取自 application 上下文，尚未设置时取 activity；两者都没有时为 null
    protected Context getContext() {
        return applicationContext != null ? applicationContext : activity;
    }

    //官方目录（应用私有 files 目录），boostSdk/、error.log 等都在这里
    public String getOfficialDir() {
        Context context = getContext();
        return context == null ? "" : context.getFilesDir().getAbsolutePath();
    }

    //临时目录（应用缓存目录）
    public String getTempDir() {
        Context context = getContext();
        return context == null ? "" : context.getCacheDir().getAbsolutePath();
    }
}
