/*
 * Sets up and starts KsAdSDK for the ad tools that extend this class. initAdConfig runs initAd
 * until the SDK's success callback marks the tool as initialised. That callback also announces
 * AD_INIT_SUC through the framework message object, with this tool as sender.
 */
package com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.Ks;

import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.AdBaseTool;
import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.SdkConfig;

public class KsAdBase extends AdBaseTool {
    public KsAdBase()
    {

    }
    @Override
    public boolean initAdConfig()
    {
        // isInit turns true only inside the success callback. So calls made before the SDK answers
        // start another init, and the method reports true either way.
        if(isInit)
            return true;
        initAd();
        return true;
    }
    protected void initAd() {
        // The message manager is cached on the tool before the SDK starts, so it is set by the
        // time any callback fires.
        m_pMsgManager = Factoray.getInstance().getMsgObject();
        final SdkConfig.Builder builder= new SdkConfig.Builder();
        builder.appId(this.appId);
        builder.appName(SystemTool.getAppName());
        builder.showNotification(true);
        builder.debug(false);
        builder.setInitCallback(new KsInitCallback() {
            @Override
            public void onSuccess() {
                Factoray.getInstance().getMsgObject().sendMessage("AD_INIT_SUC", getBussinessName(), "", KsAdBase.this);

                isInit=true;
            }

            @Override
            public void onFail(int i, String s) {

            }
        });

        final SdkConfig config  = builder.build();
        KsAdSDK.init(EnvironmentTool.getInstance().getApplicationContext(), config);

    }
}
