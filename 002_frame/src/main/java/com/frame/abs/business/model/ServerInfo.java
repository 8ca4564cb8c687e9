package com.frame.abs.business.model;

import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.frame.base.Factoray;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The server's clock: the offset of the last server time the app was told, applied to the local
 * clock (no offset until a reply sets one). The start downloads it (AppConfigManage/gainServerTime,
 * returnData.serverTime in seconds).
 */
public class ServerInfo extends BusinessModelBase {
    protected volatile long offsetMillis = 0;

    public ServerInfo() {
        serverRequestObjKey = "AppConfigManage";
        serverRequestMsgKey = "gainServerTime";
        SoftInfo softInfo = Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMain();
    }

    @Override
    public void jsonToObj(String json) {
        try {
            setServerTime(new JSONObject(new JSONObject(json).getString("returnData")).getLong("serverTime"));
        } catch (Exception e) {
            android.util.Log.w("ServerInfo", "jsonToObj: " + e);
        }
    }

    //the server time in seconds, from a reply
    public void setServerTime(long seconds) {
        offsetMillis = seconds * 1000L - System.currentTimeMillis();
    }

    //today on the server's clock, "yyyyMMdd" (the date part of per-day model keys)
    public String getFormatTime() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(System.currentTimeMillis() + offsetMillis));
    }
}
