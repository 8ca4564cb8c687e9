package com.android.point;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.android.point.interfaces.DownloadEngine;
import com.android.point.interfaces.OnDownloadListener;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>下载与安装</p>
 * Holds the running engine and the page's listener, and remembers which download URL each page URL
 * was redirected to, so engine events can be matched back to the page's app.
 */
public class DownloadHelper {
    public static volatile DownloadHelper instance;

    public OnDownloadListener downloadListener;
    public DownloadEngine downloadEngine;
    /**
     * Page URL to the download URL it resolved to.
     */
    public final Map<String, String> redirects = new ConcurrentHashMap<>();

    public static DownloadHelper getInstance() {
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper();
                }
            }
        }
        return instance;
    }

    public boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (Throwable e) {
            return false;
        }
    }

    public void launchApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Hands the APK to the package installer; from API 24 through this app's FileProvider.
     */
    public void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".point.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Where the engine puts the download of this URL (or of the URL it redirected to).
     */
    public File getOutputFile(String url) {
        String target = redirects.containsKey(url) ? redirects.get(url) : url;
        Context context = PointConfig.getInstance().getContext();
        return new File(PointConfig.getInstance().getDownloadEngine().getOutPutPath(context), StringUtils.digest(target) + ".apk");
    }

    public void onRedirectUrl(String logUrl, String parserUrl) {
        redirects.put(logUrl, parserUrl);
    }

    /**
     * Whether an engine event for eventUrl belongs to the page's current app.
     */
    public boolean isRedirectValid(String eventUrl, String currentApp) {
        return eventUrl != null && currentApp != null && (eventUrl.equals(currentApp) || eventUrl.equals(redirects.get(currentApp)));
    }
}
