/*
 * Provides the SDK setup shared by the ad tools in this package. initAdConfig runs initAd only
 * while isInit is false and returns true either way. initAd stores the message object and
 * initializes the SDK without starting it. It then sets the personalized state and starts the SDK.
 * isInit turns true only in the start-success callback, so an initAdConfig call made before that
 * callback runs initAd again.
 */
package com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.Gdt;

import android.widget.Toast;

import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.AdBaseTool;
import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

public class GdtAdBase extends AdBaseTool {


    @Override
    public boolean initAdConfig() {
        if (!isInit) {

            initAd();
        }

        return true;
    }



    protected void initAd() {
        m_pMsgManager = Factoray.getInstance().getMsgObject();
        GDTAdSdk.initWithoutStart(EnvironmentTool.getInstance().getApplicationContext(), appId);
        // The personalized state is set between initWithoutStart and start, so it is already in
        // place when the SDK starts.
        GlobalSetting.setPersonalizedState(0);

        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                Factoray.getInstance().getMsgObject().sendMessage("AD_INIT_SUC", getBussinessName(), "",GdtAdBase.this);
                isInit = true;

            }

            @Override
            public void onStartFailed(Exception e) {
                // A start failure only shows the exception text as a toast. isInit stays false, so
                // the next initAdConfig call tries again.
                Toast.makeText(EnvironmentTool.getInstance().getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();

            }
        });
    }


}
