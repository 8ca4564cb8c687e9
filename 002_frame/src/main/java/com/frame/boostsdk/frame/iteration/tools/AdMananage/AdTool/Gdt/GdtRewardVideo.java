/*
 * Requests a rewarded video through the ad SDK and plays it as soon as it loads, reporting each
 * stage as messages and counter updates. showAd closes the position's UI page, starts a 10 s
 * timeout and calls loadRewardAd, whose listener drives the rest: load success calls showRewardAd,
 * display stops the timer and records the eCPM, reward updates statistics, and error or close end
 * the cycle. m_bIsShowing blocks a second request until the load succeeds or fails, and
 * isLoadTimeOut keeps a late load from playing after the timeout has already reported failure.
 */
package com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.Gdt;

import android.app.Activity;

import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.FrameKeyDefine;
import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;
import com.frame.boostsdk.frame.iteration.tools.TimeOutVerifyTool;
import com.frame.boostsdk.ui.base.FactoryUI;
import com.frame.boostsdk.ui.iteration.UIKeyDefine;
import com.frame.boostsdk.ui.iteration.bussiness.UIManager;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * GDT 激励广告具体控制类
 */
public class GdtRewardVideo extends GdtAdBase  {

    protected Activity activity;
    private volatile RewardVideoAD mRewardVideoAD;
    /**
     * Reset on every onADShow, so onReward sends the reward statistics update at most once per
     * display even if the SDK reports the reward more than once.
     */
    boolean isSendRewardTJ=false;//是否已经发送了激励成功的统计，
    /**
     * Set by the timeout callback; showRewardAd checks it, so an ad that loads after the timeout
     * is never played.
     */
    private boolean isLoadTimeOut = false;//本次请求是否已超时
    /**
     * Returns false only when the base check fails or a request is already running; past those
     * checks it returns true, even when setup throws.
     */
    @Override
    public boolean showAd() {
        //在请求之前，关闭所有的Ui页面
        UIManager uiManager = (UIManager) FactoryUI.getInstance().getBussiness(UIKeyDefine.UIManager);
        uiManager.closePage(getAdPositinName());

        try{
            boolean bol =  super.showAd();
            if(!bol) return false ;

            if(m_bIsShowing) return false;
            m_bIsShowing = true;
            isLoadTimeOut = false;

            // The timeout tool is looked up per code id, under TimeOutVerifyTool + "_" + codeId,
            // so positions with different code ids get separate timers.
            timeOutVerifyTool = (TimeOutVerifyTool) (Factoray.getInstance().getTool( FrameKeyDefine.TimeOutVerifyTool +"_"+ getCodeId()));
            // The timer is stopped only in onADShow and onError, so it covers both loading and the
            // start of playback; if no display comes within 10000 ms, it reports AD_LOAD_FAIL.
            timeOutVerifyTool.setVerifyTime(10000).setCallback(new TimeOutVerifyTool.VerifyCallback() {
                @Override
                public void verifyFinish(String key) {
                    isLoadTimeOut = true;
                    sendMsg( "AD_LOAD_FAIL", getAdId(), "", GdtRewardVideo.this );
                }
            }).start();
            loadRewardAd();


        }catch(Exception e){
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 创建并加载激励广告对象
     */
    private void loadRewardAd() {
        // The request is counted before the SDK call, so every load attempt is recorded whatever
        // its outcome.
        mediaFactory.requestAd( getAdObjKey() );   //联盟 请求
        sendAdUpdate( false,  "mediaRequestNum");
        // The SDK object is built on the current activity, which is kept for the later showAD
        // call.
        activity  = EnvironmentTool.getInstance().getActivity();
        final  GdtRewardVideo data = this;
        mRewardVideoAD = new RewardVideoAD(activity, codeId, new RewardVideoADListener() {

            //广告加载后的回调
            @Override
            public void onADLoad() {
                // Clearing the flag here lets a new showAd request start once this ad has loaded.
                data.m_bIsShowing = false;

                GdtRewardVideo.this.sendMsg( "AD_LOAD_SUC", GdtRewardVideo.this.getAdId(), "" , data);
                if( codeFactory.requestSucc( adPositinName )){
                    sendAdUpdate( true,  "codeSucNum" );
                }

                if( mediaFactory.requestSucc( getAdObjKey() )){        //设置请求成功
                    sendAdUpdate( false,  "mediaLoadSucNum" );
                }
                // Plays right after loading; showRewardAd skips playback if the timeout already
                // fired.
                showRewardAd();
            }


            //广告展示的回调
            @Override
            public void onADShow() {
                isSendRewardTJ=false;
                // The eCPM is captured at display time because onReward parses this field later.
                String ecpm=String.valueOf(mRewardVideoAD.getECPM());
                if(SystemTool.isEmpty(ecpm)){
                    ecpm="0";
                }
                GdtRewardVideo.this.ecpm=ecpm;
                if( timeOutVerifyTool != null  ){
                    timeOutVerifyTool.stop();
                }
                GdtRewardVideo.this.sendAdUpdate( false, "mediaSucNum" );               //广告展示成功
                GdtRewardVideo.this.sendMsg( "AD_SHOW_SUC", GdtRewardVideo.this.getAdId(), "" , data);
            }

            //广告曝光时的回调
            @Override
            public void onADExpose() {

            }

            //激励广告奖励触发的回调。
            @Override
            public void onReward(Map<String, Object> map) {
                try{
                    // winMoney holds the eCPM only while the statistics update is sent and is
                    // reset to zero right after. For ecpm "1500", winMoney is 1500.0 and
                    // adDesirecpm becomes "1.5". If ecpm does not parse, the outer catch skips the
                    // update, but AD_REWARD is still sent.
                    winMoney=Double.parseDouble(ecpm);
                    try {
                        adDesirecpm= String.valueOf((Float.parseFloat(ecpm)/1000));
                    }catch (Exception e){
                    }

                    if(!isSendRewardTJ){//是否已经发送激励统计
                        isSendRewardTJ=true;
                        sendAdUpdate(false,null);
                    }
                    winMoney=0.00;
                }catch(Exception e){

                }
                GdtRewardVideo.this.sendMsg( "AD_REWARD", GdtRewardVideo.this.getAdId(), "" , data);
            }

            //激励广告被点击时的回调
            @Override
            public void onADClick() {
                GdtRewardVideo.this.sendMsg( "AD_Click", GdtRewardVideo.this.getAdId() , "" , data);
            }

            //激励视频播放完成后的回调
            @Override
            public void onVideoComplete() {
                GdtRewardVideo.this.sendMsg( "AD_VEDIO_PLAY_COMPLETE", GdtRewardVideo.this.getAdId(), "" , data);
            }

            //广告浮层被关闭时的回调
            @Override
            public void onADClose() {
                GdtRewardVideo.this.sendMsg( "AD_CLOSE", GdtRewardVideo.this.getAdId(), "" , data);
                // After close, the current activity is reset and an upload message is posted
                // through the frame message object.
                data.resetCurActivity();
                Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "DaRenIncomeCountSyncMsg", "", "");
            }

            //广告缓存成功的回调
            public void onVideoCached() {

            }

            //广告加载失败的回调
            @Override
            public void onError(AdError error) {
                // Clearing the flag and stopping the timer lets a new request start and keeps the
                // timer from reporting a second failure.
                data.m_bIsShowing = false;

                if( timeOutVerifyTool != null  ){
                    timeOutVerifyTool.stop();
                }

                if( mediaFactory.requestFail( getAdObjKey() )){        //设置请求失败
                    sendAdUpdate( false,  "mediaLoadFailNum" );
                }
                GdtRewardVideo.this.sendMsg( "AD_LOAD_FAIL", GdtRewardVideo.this.getAdId(), "" , data);
                // The message manager reference is dropped after the failure message has gone out.
                m_pMsgManager = null;
            }
        }, false);
        mRewardVideoAD.loadAD();
    }


    /**
     * 展示已加载的激励广告
     */
    private void showRewardAd() {

        // Playback needs both a built SDK object and a load that finished before the timeout.
        if(mRewardVideoAD != null && !isLoadTimeOut){
            mRewardVideoAD.showAD(activity);
        }

    }

    @Override
    public void releaseAd() {
        super.releaseAd();
        // Dropping the reference after the base release leaves showRewardAd with nothing to play
        // until a new load.
        mRewardVideoAD = null;
    }
}
