package com.frame.boostsdk.frame.iteration.tools;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * 设备 WLAN MAC；系统不再提供（Android 6.0 起）或取不到时为 "02:00:00:00:00:00"
 */
public class MacUtil {
    public static String getMac(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String mac = wifiManager.getConnectionInfo().getMacAddress();
            if (!SystemTool.isEmpty(mac)) {
                return mac;
            }
        } catch (Exception e) {
            SystemTool.LogException(e);
        }
        return "02:00:00:00:00:00";
    }
}
