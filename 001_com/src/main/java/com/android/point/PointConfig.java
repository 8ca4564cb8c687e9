package com.android.point;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ContextThemeWrapper;

import com.android.lib.LSLib;
import com.android.point.core.bean.Key;
import com.android.point.core.bean.StyleConfigure;
import com.android.point.interfaces.DownloadEngine;
import com.liulishuo.filedownloader.BuildConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Process-wide settings singleton. Id fields are cached in memory and reloaded from PrefsStore
 * whenever they are empty.
 */
public final class PointConfig {

    public static volatile PointConfig instance;

    public String userId;
    public String secret;
    public String deviceId;
    public String accountId;
    public Context appContext;
    public boolean initialized = false;
    public StyleConfigure styleConfig;
    public DownloadEngine downloadEngine;
    public Key key;
    public String sessionId;

    /**
     * ZIP signatures for the local file header and the end-of-central-directory record. An empty
     * archive starts with the end record.
     */
    public byte[] localHeaderSignature = new byte[]{'P', 'K', 3, 4};
    public byte[] endRecordSignature = new byte[]{'P', 'K', 5, 6};

    /**
     * Clears both memory and storage. Strings are written as "" because putString turns null into
     * "" anyway.
     */
    public void clearUserData() {
        userId = null;
        secret = null;
        deviceId = null;
        accountId = null;
        sessionId = null;
        PrefsStore.getInstance().putString("id", "");
        PrefsStore.getInstance().putString("secrecy", "");
        PrefsStore.getInstance().putString("did", "");
        PrefsStore.getInstance().putString("did_s", "");
        PrefsStore.getInstance().getEditor().putInt("uid", 0).commit();
        PrefsStore.getInstance().putString("aid", "");
    }

    public String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = PrefsStore.getInstance().getString("did", null);
        }
        String did = this.deviceId;
        // A blank stored id counts as absent and is wiped from storage, so callers get null rather
        // than whitespace.
        if (!StringUtils.isNotBlank(did)) {
            did = null;
            deviceId = null;
            PrefsStore.getInstance().putString("did", null);
        }
        return did;
    }

    /**
     * Double-checked locking. The check outside the lock is correct only because instance is
     * volatile.
     */
    public static PointConfig getInstance() {
        if (instance == null) {
            synchronized (PointConfig.class) {
                if (instance == null) {
                    instance = new PointConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Walks down base contexts until it finds an Activity. Returns null for null or for
     * non-wrapper contexts.
     */
    public Activity findActivity(Context context) {
        if (context == null) {
            return null;
        }
        try {
            if (context instanceof Activity) {
                return (Activity) context;
            } else if (context instanceof ContextWrapper) {
                return findActivity(((ContextWrapper) context).getBaseContext());
            } else if (context instanceof ContextThemeWrapper) {
                return findActivity(((ContextThemeWrapper) context).getBaseContext());
            }
            return null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isZipFile(File file) {
        if (file.isDirectory()) {
            return false;
        } else {
            FileInputStream stream = null;

            boolean isZip = false;

            try {
                stream = new FileInputStream(file);
                byte[] header = new byte[4];
                // Files shorter than four bytes, and read errors, leave isZip false.
                if (stream.read(header, 0, 4) == 4) {
                    isZip = Arrays.equals(this.localHeaderSignature, header) || Arrays.equals(this.endRecordSignature, header);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            return isZip;
        }
    }

    public boolean isClassPresent(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            // 如果 ClassNotFoundException 被抛出，表示类不存在
            return false;
        } catch (Throwable e) {
            // 捕获其他可能的异常，例如 ExceptionInInitializerError 或 LinkageError 等
            return true; // 类存在，但可能有问题
        }
    }

    /**
     * Only the first byte changes. It is shifted by 65 - 97 = -32, so 'a' (97) becomes 'A' (65).
     */
    public String capitalizeFirst(String text) {
        byte[] bytes = text.getBytes();
        bytes[0] = (byte) ((bytes[0] - 97) + 65);
        return new String(bytes);
    }

    /**
     * Whether FileDownloader's BuildConfig loads decides which download engine getDownloadEngine
     * builds.
     */
    public boolean isBuildConfigPresent() {
        try {
            new BuildConfig();
            return true;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return false;
        }
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
        PrefsStore.getInstance().putString("aid", TextUtils.isEmpty(accountId) ? "" : accountId);
    }

    public boolean isOidClassPresent() {
        return isClassPresent(getInstance().getKey().getClazz_oid());
    }

    public String getUserId() {
        if (TextUtils.isEmpty(userId)) {
            userId = PrefsStore.getInstance().getString("id", null);
        }
        return userId;
    }

    /**
     * Only a successful result is cached. A failure returns null, so the next call tries the
     * reflection again.
     */
    public Context getContext() {
        if (appContext != null) {
            return appContext;
        }
        try {
            // Class and method names come from Key, so this depends on getKey having decoded real
            // content.
            Class<?> clazz = Class.forName(getKey().getClazz9());
            Object result = clazz.getMethod(getKey().getClazz10()).invoke(clazz);
            appContext = (Context) result.getClass().getMethod(getKey().getClazz11()).invoke(result);
            return appContext;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public DownloadEngine getDownloadEngine() {
        if (downloadEngine == null) {
            downloadEngine = isBuildConfigPresent() ? new FileDownloadEngine() : new AsyncDownloadEngine();
        }
        return downloadEngine;
    }

    /**
     * The Key is decoded from Base64 text supplied by LSLib. If that text is empty or anything
     * throws, the finally block installs an empty Key, so this never returns null.
     */
    public Key getKey() {
        if (key == null) {
            try {
                String str = LSLib.content();
                if (!TextUtils.isEmpty(str)) {
                    str = new String(Base64.decode(str, Base64.DEFAULT));
                    key = new Key(str);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                if (key == null) {
                    key = new Key();
                }
            }
        }
        return key;
    }

    public String getAccountId() {
        String aid;
        if (TextUtils.isEmpty(accountId)) {
            accountId = PrefsStore.getInstance().getString("aid", null);
        }
        String str = accountId;
        if (StringUtils.isNotBlank(str)) {
            aid = str;
        } else {
            aid = null;
            // Blank values are normalised to null in memory and "" in storage.
            setAccountId(null);
        }
        return aid;
    }

    public String getSecret() {
        if (TextUtils.isEmpty(secret)) {
            secret = PrefsStore.getInstance().getString("secrecy", null);
        }
        return secret;
    }
}
