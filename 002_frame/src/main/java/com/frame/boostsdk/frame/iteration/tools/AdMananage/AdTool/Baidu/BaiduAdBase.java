/*
 * Initializes the Baidu mobads SDK for the ad tools that extend this class, then grants the SDK
 * device-ID, location, storage and app-list permissions. initAdConfig starts initialization only
 * while isInit is false. On success the init listener sets isInit and broadcasts AD_INIT_SUC
 * through the message object; on failure it logs and shows a toast.
 */
package com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.Baidu;

import android.widget.Toast;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.AdBaseTool;
import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

public class BaiduAdBase extends AdBaseTool {
    @Override
    public boolean initAdConfig() {
        // isInit is set only in the success callback. After a failed init, or while one is still
        // pending, another call starts initialization again, and true is returned either way.
        if (!isInit){
            initAd();
        }
        return true;
    }

    protected void initAd() {
        // Cached before the config is built so subclasses have a message manager to send through.
        m_pMsgManager = Factoray.getInstance().getMsgObject();
        BDAdConfig config =new BDAdConfig.Builder()
                .setAppName(SystemTool.getAppName())
                .setAppsid(appId)
                .setDialogParams(new BDDialogParams.Builder()
                        .setDlDialogType(0)
                        .setDlDialogAnimStyle(0).build())
                .setDebug(SystemTool.isIsOpenLog())
                .setWXAppid("")
                .setBDAdInitListener(new BDAdConfig.BDAdInitListener() {
                    @Override
                    public void success() {
                        SystemTool.LogWarn("百度广告初始化成功");
                        Factoray.getInstance().getMsgObject().sendMessage("AD_INIT_SUC", getBussinessName(),"",BaiduAdBase.this);
                        // Set after AD_INIT_SUC is sent, so listeners of that message may still
                        // see isInit as false.
                        isInit = true;
                    }

                    @Override
                    public void fail() {
                        SystemTool.LogWarn("百度广告初始化失败");
                        Toast.makeText(EnvironmentTool.getInstance().getApplicationContext(),"百度广告初始化失败",Toast.LENGTH_SHORT).show();
                    }
                }).build(EnvironmentTool.getInstance().getApplicationContext());
        config.init();
        //开发者提供的权限列表
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        MobadsPermissionSettings.setPermissionLocation(true);
        MobadsPermissionSettings.setPermissionStorage(true);
        MobadsPermissionSettings.setPermissionAppList(true);
    }

}
