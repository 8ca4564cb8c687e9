/*
 * Base for ads served through the mediation SDK: it initializes the SDK and then preloads rewarded
 * video for this code id and two fixed ids. initAdConfig calls initAd, which builds a TTAdConfig
 * from the user id, channel, appId and a custom privacy controller, then initializes and starts
 * the SDK. On success it preloads and broadcasts AD_INIT_SUC. isInit is set only inside that
 * success callback, so initialization counts as done only after the SDK has started.
 */
package com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.GroMore;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.IMediationPreloadRequestInfo;
import com.bytedance.sdk.openadsdk.mediation.MediationPreloadRequestInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.frame.boostsdk.business.model.DeviceInfo;
import com.frame.boostsdk.business.model.localFileModel.AppModifyFile;
import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.UserData;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.AdBaseTool;
import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

import java.util.ArrayList;
import java.util.List;

public class GMAdBase extends AdBaseTool {

    /**
     * Always returns true and does not wait for the start, so readiness is signalled by
     * AD_INIT_SUC, not by this return value. A call made before the start callback finds isInit
     * still false and runs initAd again.
     */
    @Override
    public boolean initAdConfig() {
       if( !isInit ) initAd();
        return true;
    }


    /**
     * 初始化Ad
     */
    protected void initAd() {
        //设置IESDK 消息处理类
        m_pMsgManager = Factoray.getInstance().getMsgObject();

        //SDK初始化
        TTAdSdk.init(EnvironmentTool.getInstance().getActivity(), buildConfig( EnvironmentTool.getInstance().getActivity()) );
        //启动SDK
        TTAdSdk.start(new TTAdSdk.Callback() {
            // Runs after TTAdSdk.init and start. Preloading is triggered only here, once the SDK
            // has started, and isInit is set last, so it turns true only after the preload call
            // and the broadcast.
            @Override
            public void success() {

                SystemTool.LogError("44444");
                //初始化SDK成功之后，调用mediationPreloadAds触发预加载，获取预缓存的广告
                mediationPreloadAds();
                //统一由此处发送：AD_INIT_SUC ，这里是初始化SDK成功
                Factoray.getInstance().getMsgObject().sendMessage( "AD_INIT_SUC",    GMAdBase.this.getBussinessName(), "", GMAdBase.this);
                isInit=true;
            }

            // On failure isInit stays false, so the next initAdConfig call runs the whole
            // initialization again.
            @Override
            public void fail(int code, String msg) {
                SystemTool.LogWarn("AdFail"+code+", msg"+msg);
            }
        });
    }

    /**
     * 预拉取广告
     */
    @Override
    public void mediationPreloadAds() {

        SystemTool.LogError("3222");
        // Any exception while building or submitting the preload request is logged and swallowed;
        // initialization is not affected.
        try {
            // 广告位横竖屏
            AdSlot rewardAdSlot = new AdSlot.Builder() //
                                        .setOrientation(1)//竖版
                                        .setMediationAdSlot(
                                                new MediationAdSlot.Builder()//设置mediation专属的功能
                                                        .setMuted(false)//全局设置广告是否静音
                                                        .build())
                                        .build();

            // 资源位集合
            List<String> rewardPrimeRitList = new ArrayList<>();
            // The list starts with this tool's code id and adds two fixed ids, so one preload
            // covers three placements.
            rewardPrimeRitList.add( getCodeId());
            rewardPrimeRitList.add( "102649912");
            rewardPrimeRitList.add( "102650715");
            //封装广告位，7 为激励视频类型
            MediationPreloadRequestInfo requestInfo = new MediationPreloadRequestInfo(
                    7, rewardAdSlot, rewardPrimeRitList);


            // All three ids share one request entry with the same portrait, unmuted slot settings.
            List<IMediationPreloadRequestInfo> requestInfoList = new ArrayList<>();
            requestInfoList.add(requestInfo);

            // 调用 TTAdSdk 提供的接口，传入上一步中构造的请求信息列表，触发预加载
            TTAdSdk.getMediationManager().preload( EnvironmentTool.getInstance().getActivity() ,requestInfoList,2,2);
        }catch (Exception e){
            SystemTool.LogException(e);
        }
    }

    /**
     * Needs the UserData model and the AppModifyFile tool registered in Factoray before
     * initialization, since both are used directly.
     */
    private TTAdConfig buildConfig(Context context){

        UserData userData= (UserData) Factoray.getInstance().getModel( BzDefine1.UserData );
        AppModifyFile appModifyFile= (AppModifyFile) Factoray.getInstance().getTool( "AppModifyFile" );
        MediationConfigUserInfoForSegment userInfo = new MediationConfigUserInfoForSegment();
        userInfo.setUserId( userData.getUserId() );//可选 用户id
        userInfo.setChannel(appModifyFile.getChannel());//可选 渠道号
        // Mediation and multi-process support are switched on, and the user id and channel go into
        // the mediation config for segmentation.
        return new TTAdConfig.Builder()
                .appId( appId )
                .useMediation(true) //是否打开聚合功能
                .supportMultiProcess( true ) //开启多进程
                .customController( getTTCustomController() )
                .setMediationConfig(
                        new MediationConfig.Builder()
                                .setMediationConfigUserInfoForSegment( userInfo )
                                .build()
                )
                .build();
    }

    /**
     * Every capability and identifier method returns the superclass default except two:
     * getDevOaid, which supplies the OAID from the DeviceInfo model, and
     * getMediationPrivacyConfig.
     */
    private static TTCustomController getTTCustomController() {
        return new TTCustomController() {
            @Override
            public boolean isCanUseWifiState() {
                return super.isCanUseWifiState();
            }

            @Override
            public String getMacAddress() {
                return super.getMacAddress();
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return super.isCanUseWriteExternal();
            }

            @Override
            public String getDevOaid() {
                // The OAID is read from the DeviceInfo model on each call, so it reflects whatever
                // that model holds when the SDK asks.
                DeviceInfo deviceInfo = ( DeviceInfo )  Factoray.getInstance().getModel( "DeviceInfo" );
                return deviceInfo.getOaid();
            }

            @Override
            public boolean isCanUseAndroidId() {
                return super.isCanUseAndroidId();
            }

            @Override
            public String getAndroidId() {
                return super.getAndroidId();
            }

            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                // Both flags are fixed at true, so personalized ads are limited while programmatic
                // recommendation stays enabled.
                return new MediationPrivacyConfig() {
                    //是否限制个性化广告
                    @Override
                    public boolean isLimitPersonalAds() {
                            return true;
                    }
                    //true:程序化广告推荐
                    @Override
                    public boolean isProgrammaticRecommend() {
                        return true;
                    }
                };
            }

            @Override
            public boolean isCanUsePermissionRecordAudio() {
                return super.isCanUsePermissionRecordAudio();
            }
        };
    }
}
