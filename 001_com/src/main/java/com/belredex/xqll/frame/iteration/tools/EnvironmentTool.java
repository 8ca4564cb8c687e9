package com.belredex.xqll.frame.iteration.tools;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * SDK 运行环境：BelreDexSDK 从宿主取来的 application 上下文与当前 activity，以及由它们得出的目录。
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

    //应用对象，取自 application 上下文
    public Application getM_application() {
        return applicationContext == null ? null : (Application) applicationContext.getApplicationContext();
    }

    //官方目录（应用私有 files 目录），设置文件 softInfo.txt 在这里；没有上下文时为空串
    public String getOfficialDir() {
        Context context = applicationContext != null ? applicationContext : activity;
        return context == null ? "" : context.getFilesDir().getAbsolutePath();
    }
}
