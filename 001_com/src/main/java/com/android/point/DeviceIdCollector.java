/*
 * Builds a comma-joined device string and hands it to the wrapped callback, ignoring the deviceId
 * passed to onResult. It first reuses a session id held in PointConfig or stored under "did_s".
 * Failing that, it assembles the account id, the device identifier, the DRM device id and, when
 * READ_PHONE_STATE is declared and granted, the IMEI list. It then drops empty and "null" pieces.
 * The result is cached only under the condition on the SDK level, so an uncached value is rebuilt
 * on the next call.
 */
package com.android.point;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class DeviceIdCollector extends PermissionHelper.Callback {
    public final PermissionHelper.Callback callback;
    public final Context context;

    public DeviceIdCollector(PermissionHelper helper, PermissionHelper.Callback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onResult(String deviceId) {
        PermissionHelper.Callback callback = this.callback;
        if (callback != null) {
            Context context = this.context;
            PointConfig point = PointConfig.getInstance();
            // Preferences are read only when the in-memory session id is empty, so after one
            // successful cache the stored value is not read again.
            if (TextUtils.isEmpty(point.sessionId)) {
                PrefsStore store = PrefsStore.getInstance();
                point.sessionId = store.getString("did_s", null);
            }
            String did = point.sessionId;
            if (TextUtils.isEmpty(did)) {
                StringBuilder sb = new StringBuilder();
                String accountId = PointConfig.getInstance().getAccountId();
                if (!TextUtils.isEmpty(accountId)) {
                    sb.append(accountId);
                }
                if (sb.length() > 0) {
                    sb.append(",");
                }
                // The identifier is appended even when null, which writes the text "null". For
                // example, account "A", identifier null and DRM id "D" give "A,null,D", and the
                // cleanup below turns that into "A,D".
                String identifier = OaidHelper.getDeviceIdentifier();
                sb.append(identifier);
                if (sb.length() > 0) {
                    sb.append(",");
                }
                String wvDeviceId = OaidHelper.getDrmDeviceId();
                sb.append(wvDeviceId);
                boolean hasDeclared = PermissionHelper.getInstance().isPermissionDeclared(context, Manifest.permission.READ_PHONE_STATE);
                boolean canRead = false;
                // The IMEI is read only when the permission is both declared in the manifest and
                // granted at runtime. canRead becomes true only if the telephony calls finish
                // without throwing, even if the IMEI list is empty.
                if (hasDeclared && PermissionHelper.getInstance().isPermissionGranted(context, Manifest.permission.READ_PHONE_STATE)) {
                    try {
                        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        int phoneCount = tm.getPhoneCount();
                        String imeiList = OaidHelper.getImeiList(context, tm, phoneCount);
                        if (!TextUtils.isEmpty(imeiList)) {
                            sb.append(sb.length() > 0 ? "," : "").append(imeiList);
                        }
                        canRead = true;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                did = sb.toString();
                if (!TextUtils.isEmpty(did)) {
                    // Splits on commas and rejoins only the pieces that are non-empty and not
                    // "null". This also removes the empty slots left by absent ids, for example
                    // ",x," becomes "x".
                    String[] split = did.split(",");
                    StringBuilder joinBuilder = new StringBuilder();
                    for (String s : split) {
                        if (s != null && !TextUtils.isEmpty(s) && !"null".equals(s)) {
                            if (joinBuilder.length() > 0) {
                                joinBuilder.append(",");
                            }
                            joinBuilder.append(s);
                        }
                    }
                    did = joinBuilder.toString();
                }
                PointLog.info("DeviceInfo:" + did);
                // On API 29 and above the value is cached only when an account id (OAID) exists.
                // Below API 29 it is cached only when the IMEI read succeeded. Otherwise the next
                // call rebuilds the value.
                if (Build.VERSION.SDK_INT >= 29 ? !TextUtils.isEmpty(accountId) : canRead) {
                    PointConfig.getInstance().sessionId = did;
                    PrefsStore.getInstance().putString("did_s", did);
                }
            }
            // The callback always receives the value, which may be an empty string when no id
            // could be found.
            callback.onResult(did);
        }
    }
}
