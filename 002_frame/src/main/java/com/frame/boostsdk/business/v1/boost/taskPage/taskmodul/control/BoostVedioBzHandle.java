/*
 * Runs one rewarded-video session on the shared video page. An open message resets the per-session
 * flags, opens the view, requests an ad through BOOST_AD_ACTIVE, marks the session as this
 * handler's by storing rewardVedioKey in the shared TaskTypeConfigFactory, and starts a 10-second
 * show timeout. Ad events for the page code then arrive through receiveMsg: reward and click set
 * flags, and a successful show disarms the timeout. Six paths end the session: close, skip, show
 * failure, repeated load failure, timeout and app resume. Each checks and sets isAdClose, so only
 * the first closes the view and reports the reward, a load failure or a "finish the ad" toast.
 */
package com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.control;

import com.frame.boostsdk.BoostSDKInterface;
import com.frame.boostsdk.business.controller.base.frame.ComponentBase;
import com.frame.boostsdk.business.v1.boost.msgKey.BzMsgKeyDefine2;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.TaskTypeConfigFactory;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.view.BoostVedioView;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.AdBaseTool;
import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;
import com.frame.boostsdk.ui.iteration.control.UIPageBaseView;
import com.frame.boostsdk.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class BoostVedioBzHandle extends ComponentBase {

    public static String BoostVedioBzHandle_Key = "BoostVedioBzHandle";



    /**
     * Written into the shared TaskTypeConfigFactory video key when a session opens. appResume and
     * the repeated-load-failure path compare against it so they act only while this handler's
     * session is current, because BoostVideoAdVerfiyHandle uses the same page code but stores its
     * own key.
     */
    protected String rewardVedioKey = "BoostVedioBzHandle";

    protected String downKey = "BoostVedioBzHandle";

    /**
     * Guards teardown so the page is closed and the outcome reported once across skip, show-fail,
     * load-fail and resume. It is cleared when a session opens and by a successful show.
     */
    boolean isAdClose = false;
    /**
     * Set by AD_REWARD and read when the session ends to choose between reporting completion and
     * the toast, so the reward event must arrive before the close, skip or resume that ends the
     * session.
     */
    boolean isReward = false;
    /**
     * Set by AD_SHOW_SUC. The timeout checks it on the timer thread and again on the UI thread, so
     * a show that lands between the two checks still prevents the failure report.
     */
    boolean isAdShowSuc = false;
    /**
     * Limits the forwarded AD_CLICK_MSG to one per session; it is reset when a session opens.
     */
    boolean adIsClick  = false;


    /**
     * Show timeout in milliseconds, 10 s, for the timer that each open starts.
     */
    int timeOutTime = 10000;


    /**
     * Offers the message to each handler in turn and stops at the first that claims it. A handler
     * returns true only when the message name matches and, where checked, the ad position or the
     * shared key belongs to this page; otherwise the chain continues and false is returned.
     */
    @Override
    public boolean receiveMsg(String id,String msg, Object parameter) {

        boolean ret = true;
        if(openRewardVedioPageMsgDeal(id,msg,parameter)){
        }else if(closeRewardVedioPageMsgDeal(id,msg,parameter)){

        }else if(closeAdMsgDeal(id,msg,parameter)){

        }else if(adRewardMsgDeal(id,msg,parameter)){

        }else if(adClickMsgDeal(id,msg,parameter)){

        }else if(adSkipMsgDeal(id,msg,parameter)){

        }else if(adLoadFailMsgDeal(id,msg,parameter)){

        }else if(adLoadFail1MsgDeal(id,msg,parameter)){

        }else if(adShowMsgDeal(id,msg,parameter)){

        }else if(appResume(id,msg,parameter)){

        }else{
            ret = false;
        }

        return ret;
    }

    public boolean appResume(String id,String msg, Object parameter){
        boolean ret = false;

        // Resumes before the SDK reports a successful init are ignored. Close, skip and both
        // failure paths clear the shared key, but this path leaves it set, so a later resume still
        // returns true and does nothing more because isAdClose is already set.
        if(msg.equals("APP_RESUME")){
            if(BoostSDKInterface.getInstance().isInitSuc()){
                TaskTypeConfigFactory siginConfig =
                        (TaskTypeConfigFactory) Factoray.getInstance().getModel(TaskTypeConfigFactory.TaskTypeConfigFactory_key);
                if(rewardVedioKey.equals(siginConfig.getVedioKey())) {

                    if (!isAdClose) {
                        isAdClose = true;
                        closeLoadding();
                        BoostVedioView siginView = (BoostVedioView) Factoray.getInstance()
                                .getViewObj(BoostVedioView.BoostVedioView_Key);
                        siginView.closeVedio();
                        // On resume the reward is reported through AD_SEE_OVER_MSG, a different
                        // message from the SIGIN_SEE_VEDIO_OVER_DEAL sent by close and skip.
                        if (isReward) {
                            Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine2.AD_SEE_OVER_MSG, "", "", "");

                        } else {
                            toastTips("需要看完广告才能获得奖励");
                        }

                    }

                    ret = true;
                }

            }

        }



        return  ret;
    }



    public boolean closeAdMsgDeal(String id,String msg, Object parameter) {

        boolean ret = false;
        if (!msg.equals("AD_CLOSE")) {
            return ret;
        }

        AdBaseTool baseTool = (AdBaseTool)parameter;
        String code = baseTool.getAdPositinName();

        // Matches on the ad position name only, not on the shared key. A close that arrives after
        // the session has ended is still consumed but reports nothing a second time.
        if(code.equals(BoostVedioView.VEDIO_PAGE_CODE)) {

            if (isAdClose) {
                return true;
            }
            isAdClose = true;

            SystemTool.LogWarn("广告关闭了");
            TaskTypeConfigFactory siginConfig =
                    (TaskTypeConfigFactory) Factoray.getInstance().getModel(TaskTypeConfigFactory.TaskTypeConfigFactory_key);

            // Clearing the key stops appResume and the repeated-load-failure path from acting on
            // this session afterwards.
            siginConfig.setVedioKey("");

            if (isReward) {
                Factoray.getInstance().getMsgObject().sendMessage("SIGIN_SEE_VEDIO_OVER_DEAL", BoostVedioView.VEDIO_PAGE_CODE, "", "");

            } else {
                toastTips("需要看完广告才能获得奖励");
            }

            closeLoadding();
            BoostVedioView siginView = (BoostVedioView) Factoray.getInstance()
                    .getViewObj(BoostVedioView.BoostVedioView_Key);
            siginView.closeVedio();


            ret = true;
            return ret;
        }




        return  ret;
    }


    public boolean adShowMsgDeal(String id,String msg, Object parameter) {

        boolean ret = false;




        if(msg.equals("AD_SHOW_SUC")){


            AdBaseTool baseTool = (AdBaseTool)parameter;
            String code = baseTool.getAdPositinName();

            if(code.equals(BoostVedioView.VEDIO_PAGE_CODE)) {
                isAdClose = false;
                // Once this is set, the pending timeout finds the show and neither tears down nor
                // reports a failure.
                isAdShowSuc = true;
                closeLoadding();
                ret =  true;
            }

        }



        return  ret;
    }



    public boolean adRewardMsgDeal(String id,String msg, Object parameter) {

        boolean ret = false;
        if (!msg.equals("AD_REWARD")) {
            return ret;
        }

        AdBaseTool baseTool = (AdBaseTool)parameter;
        String code = baseTool.getAdPositinName();

        // Only records the reward; the report waits for the event that ends the session.
        if(code.equals(BoostVedioView.VEDIO_PAGE_CODE)) {

            isReward = true;

            ret = true;
            return ret;
        }




        return  ret;
    }




    public boolean adClickMsgDeal(String id,String msg, Object parameter) {

        boolean ret = false;
        if (!msg.equals("AD_Click")) {
            return  ret;
        }

        AdBaseTool baseTool = (AdBaseTool)parameter;
        String code = baseTool.getAdPositinName();

        if(code.equals(BoostVedioView.VEDIO_PAGE_CODE)) {

            if (!adIsClick) {
                adIsClick = true;
                Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine2.AD_CLICK_MSG, BoostVedioView.VEDIO_PAGE_CODE, "", "");
            }




            ret = true;
            return ret;
        }




        return  ret;
    }


    public boolean adSkipMsgDeal(String id,String msg, Object parameter) {

        boolean ret = false;
        if (!msg.equals("AD_SKIP")) {
            return ret;
        }

        AdBaseTool baseTool = (AdBaseTool)parameter;
        String code = baseTool.getAdPositinName();

        // A skip ends the session like a close: it clears the key and makes the same
        // reward-or-toast choice. A skip after the session has ended is still consumed but does
        // nothing.
        if(code.equals(BoostVedioView.VEDIO_PAGE_CODE)) {

            if (!isAdClose) {
                isAdClose = true;

                SystemTool.LogWarn("广告跳过了");
                TaskTypeConfigFactory siginConfig =
                        (TaskTypeConfigFactory) Factoray.getInstance().getModel(TaskTypeConfigFactory.TaskTypeConfigFactory_key);

                siginConfig.setVedioKey("");

                if (isReward) {
                    Factoray.getInstance().getMsgObject().sendMessage("SIGIN_SEE_VEDIO_OVER_DEAL", "", "", "");

                } else {
                    toastTips("需要看完广告才能获得奖励");
                }



                closeLoadding();
                BoostVedioView siginView = (BoostVedioView) Factoray.getInstance()
                        .getViewObj(BoostVedioView.BoostVedioView_Key);
                siginView.closeVedio();
            }




            ret = true;
            return ret;
        }




        return  ret;
    }


    public boolean adLoadFail1MsgDeal(String id,String msg, Object parameter) {

        boolean ret = false;
        if (!msg.equals("AD_FAIL_SHOW_MANY")) {
            return ret;
        }



        // This message carries a ControlMsgParam rather than an AdBaseTool; its object key is
        // compared with the page code, and the shared key must still name this session.
        ControlMsgParam controlMsgParam = (ControlMsgParam) parameter;
        String controlId = controlMsgParam.getObjKey();
        TaskTypeConfigFactory siginConfig =
                (TaskTypeConfigFactory) Factoray.getInstance().getModel(TaskTypeConfigFactory.TaskTypeConfigFactory_key);



        if(controlId.equals(BoostVedioView.VEDIO_PAGE_CODE)
        && rewardVedioKey.equals(siginConfig.getVedioKey())){


            if (!isAdClose) {
                isAdClose = true;
                siginConfig.setVedioKey("");
                closeLoadding();
                BoostVedioView siginView = (BoostVedioView) Factoray.getInstance()
                        .getViewObj(BoostVedioView.BoostVedioView_Key);
                siginView.closeVedio();


                // Failure paths report AD_LOAD_LOAD_FAIL whatever isReward holds.
                Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine2.AD_LOAD_LOAD_FAIL, BoostVedioView.VEDIO_PAGE_CODE, "", "");
            }

            ret = true;
            return ret;
        }


        return  ret;
    }



    public boolean adLoadFailMsgDeal(String id,String msg, Object parameter) {


        boolean ret = false;




        // AD_SHOW_FAIL is matched by position name only, without the shared-key check the
        // repeated-load-failure path makes, and ends the session with the same failure report.
        if(msg.equals("AD_SHOW_FAIL")){


            AdBaseTool baseTool = (AdBaseTool)parameter;
            String code = baseTool.getAdPositinName();

            if(code.equals(BoostVedioView.VEDIO_PAGE_CODE)) {

                if (!isAdClose) {
                    isAdClose = true;
                    closeLoadding();
                    TaskTypeConfigFactory siginConfig =
                            (TaskTypeConfigFactory) Factoray.getInstance().getModel(TaskTypeConfigFactory.TaskTypeConfigFactory_key);
                    siginConfig.setVedioKey("");
                    BoostVedioView siginView = (BoostVedioView) Factoray.getInstance()
                            .getViewObj(BoostVedioView.BoostVedioView_Key);
                    siginView.closeVedio();

                    Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine2.AD_LOAD_LOAD_FAIL, BoostVedioView.VEDIO_PAGE_CODE, "", "");
                }

                ret =  true;
            }

        }



        return  ret;
    }


    public boolean openRewardVedioPageMsgDeal(String id,String msg, Object parameter) {

        boolean ret = false;
        if(msg.equals(BzMsgKeyDefine2.OPEN_BOOST_SEE_VEDIO_MSG)){


            showLoadding();

            // Every per-session flag is reset before the view opens and the ad is requested, so
            // state left by a previous session cannot suppress this one's teardown or click
            // report.
            isReward = false;
            adIsClick = false;
            isAdShowSuc = false;
            isAdClose = false;

            BoostVedioView siginView = (BoostVedioView) Factoray.getInstance()
                    .getViewObj(BoostVedioView.BoostVedioView_Key);
            siginView.openVedio();


            UIPageBaseView uIPageBaseView =
                    (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(BoostVedioView.VEDIO_PAGE_CODE);
            // BOOST_AD_ACTIVE receives a map holding the page control under uiObj and the caller's
            // parameter, unchanged, under data.
            ControlMsgParam controlMsgParam=new ControlMsgParam();
            Map<String, Object> param=new HashMap<String,Object>();
            param.put("uiObj",uIPageBaseView);
            param.put("data",parameter);
            controlMsgParam.setParam(param);
            Factoray.getInstance().getMsgObject().sendMessage("BOOST_AD_ACTIVE", "", "", controlMsgParam);


            TaskTypeConfigFactory siginConfig =
                    (TaskTypeConfigFactory) Factoray.getInstance().getModel(TaskTypeConfigFactory.TaskTypeConfigFactory_key);

            // Publishing the key marks this handler's session as current for appResume and the
            // repeated-load-failure path.
            siginConfig.setVedioKey(rewardVedioKey);


            // Report a load failure if the ad has not shown before the timeout
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Example: a show at 4 s sets isAdShowSuc, so at 10 s the task only cancels
                    // its timer. With no show by 10 s, the UI-thread block tears down unless a
                    // close or failure has already set isAdClose.
                    if(!isAdShowSuc) {
                        // TimerTask runs on the Timer's own thread, so the teardown and the
                        // failure message run on the UI thread, once per session with the other
                        // end events.
                        EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (!isAdShowSuc && !isAdClose) {
                                    isAdClose = true;
                                    siginConfig.setVedioKey("");
                                    closeLoadding();
                                    siginView.closeVedio();
                                    Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine2.AD_LOAD_LOAD_FAIL, BoostVedioView.VEDIO_PAGE_CODE, "", "");
                                }
                            }
                        });
                    }
                    // Cancelling after the single run ends this session's Timer thread; each open
                    // creates its own Timer.
                    timer.cancel();
                }


            }, timeOutTime);




            ret = true;
        }

        return  ret;
    }

    /**
     * Only closes the view. The flags, the shared key and any pending timeout are left as they
     * are.
     */
    public boolean closeRewardVedioPageMsgDeal(String id,String msg, Object parameter) {

        boolean ret = false;
        if(msg.equals("CLOSE_REWARD_VEDIO_PAGE_MSG")){



            BoostVedioView siginView = (BoostVedioView) Factoray.getInstance()
                    .getViewObj(BoostVedioView.BoostVedioView_Key);
            siginView.closeVedio();

            ret = true;
        }

        return  ret;
    }
}
