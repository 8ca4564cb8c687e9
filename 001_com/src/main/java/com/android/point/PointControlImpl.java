/*
 * Public entry point of the SDK. Every route method funnels into launchActivity with an action
 * constant, an optional ad id, a style, custom params and a uid, and launchActivity starts
 * PointDetailsActivity in a new task. The init methods validate the context, app id and secret,
 * bind SharedPreferences, clear old user data, persist the credentials and start OaidHelper.
 * checkedStatus only logs a diagnosis. getDeviceInfo chains an OAID request into
 * DeviceIdCollector. Shared state lives in the PointConfig and PrefsStore singletons.
 */
package com.android.point;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.android.point.core.bean.Key;
import com.android.point.core.bean.StyleConfigure;
import com.android.point.interfaces.Control;
import com.android.point.interfaces.DownloadEngine;
import com.android.point.interfaces.IDeviceInfoCallBack;
import com.android.point.widget.PointDetailsActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import org.json.JSONObject;

/**
 * 对外API聚合
 */
public final class PointControlImpl implements Control {

    /**
     * <p>跳转页面</p>
     *
     * @param action      跳转动作
     * @param aid         广告位id
     * @param styleConfig 样式配置
     * @param params      自定义参数
     */
    public final void launchActivity(final Context context, final int action, final String aid, final StyleConfigure styleConfig, final Map<String, String> params, int uid) {
        PointLog.info(String.format(PointConfig.getInstance().getKey().getLog_jump(), action, aid, styleConfig == null ? null : styleConfig.toString(), params == null ? null : params.toString()));

        // Extra names come from the key table, so the receiving activity must read them through
        // the same getters.
        Intent intent = new Intent(context, PointDetailsActivity.class);
        intent.putExtra(PointConfig.getInstance().getKey().getKey_aid(), aid);
        intent.putExtra(PointConfig.getInstance().getKey().getKey_action(), action);
        intent.putExtra(PointConfig.getInstance().getKey().getKey_uid(), uid);
        // 传递自定义参数
        try {
            // Params travel as one JSON string, and only when the map is non-empty. A null or
            // empty map adds no params extra.
            if (params != null && params.size() > 0) {
                JSONObject json = new JSONObject(params);
                intent.putExtra(PointConfig.getInstance().getKey().getKey_params(), json.toString());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // The finally block ensures the activity still starts if JSON building fails. The
            // style is passed through the global PointConfig, not the intent, so each launch
            // overwrites it, and a null style clears the style left by the previous launch.
            PointConfig.getInstance().styleConfig = styleConfig;
            // NEW_TASK is required because the context may be the application context or another
            // non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * <p>跳转积分页面</p>
     */
    @Override
    public void routeIndex(Context context) {
        // Overloads without a uid pass 0, and those without a style or params pass null. Index and
        // search pages always send a null ad id.
        launchActivity(context, Ls.ACTION_MAIN, null, null, null, 0);
    }

    /**
     * <p>跳转积分页面</p>
     *
     * @param styleConfig 样式配置
     */
    @Override
    public void routeIndex(Context context, StyleConfigure styleConfig) {
        launchActivity(context, Ls.ACTION_MAIN, null, styleConfig, null, 0);
    }

    /**
     * <p>跳转积分页面</p>
     *
     * @param styleConfig 样式配置
     * @param params      自定义参数
     */
    @Override
    public void routeIndex(Context context, StyleConfigure styleConfig, Map<String, String> params) {
        launchActivity(context, Ls.ACTION_MAIN, null, styleConfig, params, 0);
    }

    /**
     * <p>跳转积分页面</p>
     *
     * @param styleConfig 样式配置
     * @param params      自定义参数
     */
    @Override
    public void routeIndex(Context context, StyleConfigure styleConfig, Map<String, String> params, int uid) {
        launchActivity(context, Ls.ACTION_MAIN, null, styleConfig, params, uid);
    }

    /**
     * <p>跳转积分页面</p>
     *
     * @param styleConfig 样式配置
     */
    @Override
    public void routeIndex(Context context, StyleConfigure styleConfig, int uid) {
        launchActivity(context, Ls.ACTION_MAIN, null, styleConfig, null, uid);
    }

    /**
     * <p>跳转积分页面</p>
     */
    @Override
    public void routeIndex(Context context, int uid) {
        launchActivity(context, Ls.ACTION_MAIN, null, null, null, uid);
    }

    /**
     * <p>跳转积分搜索页面</p>
     */
    @Override
    public void routeSearch(Context context) {
        launchActivity(context, Ls.ACTION_SEARCH, null, null, null, 0);
    }

    /**
     * <p>跳转积分搜索页面</p>
     *
     * @param styleConfig 样式配置
     */
    @Override
    public void routeSearch(Context context, StyleConfigure styleConfig) {
        launchActivity(context, Ls.ACTION_SEARCH, null, styleConfig, null, 0);
    }

    /**
     * <p>跳转积分搜索页面</p>
     *
     * @param styleConfig 样式配置
     * @param params      自定义参数
     */
    @Override
    public void routeSearch(Context context, StyleConfigure styleConfig, Map<String, String> params) {
        launchActivity(context, Ls.ACTION_SEARCH, null, styleConfig, params, 0);
    }

    /**
     * <p>跳转积分搜索页面</p>
     *
     * @param styleConfig 样式配置
     */
    @Override
    public void routeSearch(Context context, StyleConfigure styleConfig, int uid) {
        launchActivity(context, Ls.ACTION_SEARCH, null, styleConfig, null, uid);
    }

    /**
     * <p>跳转积分搜索页面</p>
     */
    @Override
    public void routeSearch(Context context, int uid) {
        launchActivity(context, Ls.ACTION_SEARCH, null, null, null, uid);
    }

    /**
     * <p>跳转试玩详情页面</p>
     *
     * @param aid 广告位id
     */
    @Override
    public void routeDetails(Context context, String aid) {
        // Detail routes are the only ones that carry an ad id, which is put into the intent under
        // the aid key.
        launchActivity(context, Ls.ACTION_DETAILS, aid, null, null, 0);
    }

    /**
     * <p>跳转试玩详情页面</p>
     *
     * @param aid         广告位id
     * @param styleConfig 样式配置
     */
    @Override
    public void routeDetails(Context context, String aid, StyleConfigure styleConfig) {
        launchActivity(context, Ls.ACTION_DETAILS, aid, styleConfig, null, 0);
    }

    /**
     * <p>跳转试玩详情页面</p>
     *
     * @param aid         广告位id
     * @param styleConfig 样式配置
     * @param params      自定义参数
     */
    @Override
    public void routeDetails(Context context, String aid, StyleConfigure styleConfig, Map<String, String> params) {
        launchActivity(context, Ls.ACTION_DETAILS, aid, styleConfig, params, 0);
    }

    @Override
    public void routeDetails(Context context, String aid, StyleConfigure styleConfig, Map<String, String> params, int uid) {
        launchActivity(context, Ls.ACTION_DETAILS, aid, styleConfig, params, uid);
    }

    /**
     * <p>跳转试玩详情页面</p>
     *
     * @param aid 广告位id
     */
    @Override
    public void routeDetails(Context context, String aid, StyleConfigure styleConfig, int uid) {
        launchActivity(context, Ls.ACTION_DETAILS, aid, styleConfig, null, uid);
    }

    /**
     * <p>跳转试玩详情页面</p>
     *
     * @param aid 广告位id
     */
    @Override
    public void routeDetails(Context context, String aid, int uid) {
        launchActivity(context, Ls.ACTION_DETAILS, aid, null, null, uid);
    }

    @Override
    public void setOaid(String oaid) {
        // Stored as the account id, which DeviceIdCollector places first in the device string and
        // which lets that string be cached on API 29 and above.
        PointConfig.getInstance().setAccountId(oaid);
    }

    @Override
    public void setDeviceId(String deviceId) {
        // Kept both in memory and in preferences under "did", so the value outlives the process.
        PointConfig.getInstance().deviceId = deviceId;
        PrefsStore.getInstance().putString("did", deviceId);
    }

    @Override
    public void setDownloadEngine(DownloadEngine downloadEngine) {
        // Stored on PointConfig, whereas BasePointView forwards its engine to the Ls wrapper
        // instead.
        PointConfig.getInstance().downloadEngine = downloadEngine;
    }

    @Override
    public void initSdk(String appId, String appSecret) {
        // This overload uses the context PointConfig already holds, so that context must be
        // available beforehand. A null context is rejected below. debugMode is fixed at false, so
        // this path leaves logging off.
        final Context context = PointConfig.getInstance().getContext();
        boolean debugMode = false;
        PointConfig.getInstance().getKey();
        // 日志中不输出密钥明文
        String maskedSecret = TextUtils.isEmpty(appSecret) ? appSecret : "******";
        PointLog.info(String.format(PointConfig.getInstance().getKey().getLog_init(), appId, maskedSecret, debugMode));
        // Checks run in this order: context, then app id, then secret. Each failure throws
        // IllegalArgumentException with a message from the key table, and the throw happens
        // outside the try, so it reaches the caller.
        if (context == null) {
            throw new IllegalArgumentException(PointConfig.getInstance().getKey().getError_content());
        } else if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException(PointConfig.getInstance().getKey().getError_id());
        } else if (TextUtils.isEmpty(appSecret)) {
            throw new IllegalArgumentException(PointConfig.getInstance().getKey().getError_key());
        } else {
            try {
                // The preferences field is assigned before the putString calls so that the id and
                // secret are written into this app's own store.
                PointConfig.getInstance().appContext = context;
                // 初始化本地存储
                PrefsStore.getInstance().preferences = context.getSharedPreferences(context.getPackageName() + ".dz_configs", Context.MODE_MULTI_PROCESS);
                // 清空之前保存的缓存数据
                PointConfig.getInstance().clearUserData();
                PointConfig.getInstance().userId = appId;          // 用户ID
                PrefsStore.getInstance().putString("id", appId);
                PointConfig.getInstance().secret = appSecret;         // 开发者key
                PrefsStore.getInstance().putString("secrecy", appSecret);
                // 日志输出开关
                PointConfig.getInstance().initialized = debugMode;
                // 初始化OAID
                OaidHelper.init(context);
            } catch (Throwable e) {
                // Failures after validation are only printed, so this method does not throw once
                // the arguments pass.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initSdk(Context context, String appId, String appSecret) {
        // Delegates with the flag set to false, so logging stays off.
        initSdk(context, appId, appSecret, false);
    }

    @Override
    public void initSdk(Context context, String appId, String appSecret, boolean initialize) {
        PointConfig.getInstance().getKey();
        // 日志中不输出密钥明文
        String maskedSecret = TextUtils.isEmpty(appSecret) ? appSecret : "******";
        PointLog.info(String.format(PointConfig.getInstance().getKey().getLog_init(), appId, maskedSecret, initialize));
        if (context == null) {
            throw new IllegalArgumentException(PointConfig.getInstance().getKey().getError_content());
        } else if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException(PointConfig.getInstance().getKey().getError_id());
        } else if (TextUtils.isEmpty(appSecret)) {
            throw new IllegalArgumentException(PointConfig.getInstance().getKey().getError_key());
        } else {
            try {
                PointConfig.getInstance().appContext = context;
                // 初始化本地存储
                PrefsStore.getInstance().preferences = context.getSharedPreferences(context.getPackageName() + ".dz_configs", Context.MODE_MULTI_PROCESS);
                // 清空之前保存的缓存数据
                PointConfig.getInstance().clearUserData();
                PointConfig.getInstance().userId = appId;          // 用户ID
                PrefsStore.getInstance().putString("id", appId);
                PointConfig.getInstance().secret = appSecret;         // 开发者key
                PrefsStore.getInstance().putString("secrecy", appSecret);
                // 日志输出开关
                PointConfig.getInstance().initialized = initialize;
                // 初始化OAID
                OaidHelper.init(context);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * <p>检测SDK状态</p>
     */
    @Override
    public void checkedStatus(Context context) {
        // Everything here only logs, and PointLog prints only after initSdk ran with the flag
        // true. Without that, this method produces no visible output.
        final Key key = PointConfig.getInstance().getKey();
        // 1.检测权限
        boolean internetGranted = PermissionHelper.getInstance().isPermissionDeclared(context, Manifest.permission.INTERNET);
        boolean readPhoneStateGranted = PermissionHelper.getInstance().isPermissionDeclared(context, Manifest.permission.READ_PHONE_STATE);
        boolean readExternalStorageGranted = PermissionHelper.getInstance().isPermissionDeclared(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean writeExternalStorageGranted = PermissionHelper.getInstance().isPermissionDeclared(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        PointLog.info(key.getPermission1());
        // 1.1 网络权限
        if (!internetGranted) {
            PointLog.error(String.format(key.getPermission2(), Manifest.permission.INTERNET));
        } else {
            PointLog.info(Manifest.permission.INTERNET + key.getPermission10());
        }
        // 1.2 读取设备状态权限
        if (!readPhoneStateGranted) {
            PointLog.error(String.format(key.getPermission3(), Manifest.permission.READ_PHONE_STATE));
        } else {
            PointLog.info(Manifest.permission.READ_PHONE_STATE + key.getPermission10());
        }
        // 1.3 读取存储权限
        if (!readExternalStorageGranted) {
            PointLog.error(String.format(key.getPermission4(), Manifest.permission.READ_EXTERNAL_STORAGE));
        } else {
            PointLog.info(Manifest.permission.READ_EXTERNAL_STORAGE + key.getPermission10());
        }
        // 1.4 写入存储权限
        if (!writeExternalStorageGranted) {
            PointLog.error(String.format(key.getPermission5(), Manifest.permission.WRITE_EXTERNAL_STORAGE));
        } else {
            PointLog.info(Manifest.permission.WRITE_EXTERNAL_STORAGE + key.getPermission10());
        }

        // 1.5 检测配置
        boolean buildConfigPresent = PointConfig.getInstance().isBuildConfigPresent();
        if (!buildConfigPresent) {
            PointLog.error(key.getPermission11());
        } else {
            PointLog.info(key.getPermission12());
        }

        // 2.检测类反射
        boolean oidPresent = PointConfig.getInstance().isOidClassPresent();
        if (!oidPresent) {
            PointLog.error(key.getPermission6());
        } else {
            // 读取assets中的文件内容
            String mfrSupported = null;
            BufferedReader reader = null;
            InputStreamReader streamReader = null;
            try {
                // Reads the asset named by getPermission13 line by line, with no separators
                // between lines. A missing asset or a read error leaves mfrSupported null.
                InputStream stream = context.getAssets().open(key.getPermission13());
                streamReader = new InputStreamReader(stream);
                reader = new BufferedReader(streamReader);
                String content = "";
                String line;
                while ((line = reader.readLine()) != null) {
                    content = content + line;
                }
                reader.close();
                streamReader.close();
                mfrSupported = content;
            } catch (Exception e) {
                e.printStackTrace();
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                if (streamReader != null) {
                    try {
                        streamReader.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
            // Null and empty content are treated alike and logged as an error.
            if (TextUtils.isEmpty(mfrSupported)) {
                PointLog.error(key.getPermission14());
            } else {
                PointLog.info(key.getPermission7());
            }
        }

        // 2.1 检测样式配置类
        boolean isStyleConfigClassPresent = true;
        try {
            // Constructing the class tests whether it can be loaded. Any Throwable counts as the
            // class being absent.
            StyleConfigure styleConfigure = new StyleConfigure();
        } catch (Throwable e) {
            isStyleConfigClassPresent = false;
            e.printStackTrace();
        }
        if (!isStyleConfigClassPresent) {
            PointLog.error(key.getPermission16());
        }

        // 3.输出结果
        if (!internetGranted || !readPhoneStateGranted || !oidPresent || !isStyleConfigClassPresent) {
            PointLog.error(key.getPermission8());
        } else {
            PointLog.info(key.getPermission9());
        }
        PointLog.info(key.getPermission17());
    }

    @Override
    public void getDeviceInfo(final Context context, final IDeviceInfoCallBack callBack) {
        // With a null callback no OAID request is made at all.
        if (callBack == null) return;
        final PermissionHelper helper = PermissionHelper.getInstance();
        // Chain: OaidHelper requests the OAID, DeviceIdCollector builds the device string from it,
        // and this callback forwards that string to onDeviceInfo. The helper passed to
        // DeviceIdCollector is not kept by it.
        OaidHelper.requestOaid(context, new DeviceIdCollector(helper, new PermissionHelper.Callback() {
            @Override
            public void onResult(String deviceId) {
                if (callBack != null) {
                    callBack.onDeviceInfo(deviceId);
                }
            }
        }, context));
    }

    @Override
    public Fragment getFragment(boolean adaptive, int uid) {
        // Each call returns a new fragment instance.
        return new RewardPointFragment(adaptive, uid);
    }

    @Override
    public Fragment getFragment(int uid) {
        return new RewardPointFragment(uid);
    }

    @Override
    public String getVersion() {
        PointConfig.getInstance();
        return "2.1.3";
    }

    @Override
    public void routeSearch(Context context, StyleConfigure styleConfig, Map<String, String> params, int uid) {
        // Full search overload. Like the others, it stores the style globally and passes params as
        // JSON.
        launchActivity(context, Ls.ACTION_SEARCH, null, styleConfig, params, uid);
    }

}
