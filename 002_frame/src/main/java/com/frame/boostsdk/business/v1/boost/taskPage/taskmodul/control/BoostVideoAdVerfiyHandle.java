/*
 * Verifies a timed ad task. A start message carrying a TaskConfig resets the session, stores
 * adIdCard as the shared TaskTypeConfigFactory video key, opens the video page and requests an ad
 * through BOOST_AD_ACTIVE. Ad events for the page code are handled only while that key is current,
 * which keeps this flow apart from the other handler on the same page. Shows, clicks and rewards
 * upload statistics; the first click stamps a start time in seconds and syncs it, and a reward or
 * play-complete event marks the base reward. On close the page shuts, and the task is reported
 * complete only after a click, a reward and enough elapsed seconds; otherwise a tips dialog shows
 * the required time.
 */
package com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.control;

import com.frame.boostsdk.business.controller.base.frame.ComponentBase;
import com.frame.boostsdk.business.tool.DataSyncTool;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.TaskConfig;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.TaskTypeConfigFactory;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.tool.StatisticalUploadTool;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.view.BoostVedioView;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.AdMananage.AdTool.AdBaseTool;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;
import com.frame.boostsdk.ui.iteration.UIKeyDefine;
import com.frame.boostsdk.ui.iteration.bussiness.UIManager;
import com.frame.boostsdk.ui.iteration.control.UIPageBaseView;
import com.frame.boostsdk.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Map;

public class BoostVideoAdVerfiyHandle extends ComponentBase {

    public static final String adIdCard = "BoostVideoAdVerfiyHandle";

    /**
     * The task being verified, set on start. It is read by the statistics uploads, the click sync
     * and the close check, and initData nulls it again after the close.
     */
    protected TaskConfig taskConfigObj = null;
    /**
     * Click time in seconds (currentTimeMillis / 1000). Zero means no click yet, which gates
     * isFinish and makes the click sync fire once per session.
     */
    protected long firstClickTime = 0;
    /**
     * Set by AD_REWARD or AD_VEDIO_PLAY_COMPLETE; either one satisfies this part of isFinish.
     */
    protected boolean isGetBaseReward = false;

    protected String adCode = BoostVedioView.VEDIO_PAGE_CODE;

    /**
     * Its video key records whose session is current. Every handler reads this field without a
     * null check, so the model must be registered before this class is constructed.
     */
    protected TaskTypeConfigFactory taskTypeConfigFactory = null;


    public BoostVideoAdVerfiyHandle(){
        super();

        taskTypeConfigFactory = (TaskTypeConfigFactory) Factoray.getInstance().getModel(TaskTypeConfigFactory.TaskTypeConfigFactory_key);

    }



    /**
     * Offers the message to each handler in turn and stops at the first that returns true. A
     * handler that catches an exception returns false, so the message continues down the chain.
     */
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if(!isHandle) {
            isHandle = startWatchAdMsgHandle(id, msg, parameter);
        }
        if(!isHandle) {
            isHandle = adShowMsgHandle(id, msg, parameter);
        }

        if(!isHandle) {
            isHandle = advertisingErrHandle(id, msg, parameter);
        }

        if(!isHandle) {
            isHandle = adShowFailMsgHandle(id, msg, parameter);
        }


        if(!isHandle) {
            isHandle = adClickMsgHandle(id, msg, parameter);
        }

        if(!isHandle) {
            isHandle = videoRewardHandle(id, msg, parameter);
        }

        if(!isHandle) {
            isHandle = videoEndHandle(id, msg, parameter);
        }

        if(!isHandle) {
            isHandle = advertisingCloseHandle(id, msg, parameter);
        }

        return isHandle;
    }

    protected boolean startWatchAdMsgHandle(String id, String msg, Object parameter){
        boolean isHandle = false;
        if(msg.equals("StartBoostVideoAdVerfiyMsg")){
            showLoadding();
            // initData clears taskConfigObj, so it must run before the parameter is stored, not
            // after.
            initData();
            taskConfigObj = (TaskConfig) parameter;

            // Setting the key before the ad is requested lets the later ad events pass their key
            // checks.
            taskTypeConfigFactory.setVedioKey(adIdCard);

            openVideoPage();


            UIPageBaseView uIPageBaseView =
                    (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(BoostVedioView.VEDIO_PAGE_CODE);
            ControlMsgParam controlMsgParam=new ControlMsgParam();
            Map<String,Object> param=new HashMap<String,Object>();
            param.put("uiObj",uIPageBaseView);

            param.put("data",parameter);

            controlMsgParam.setParam(param);
            Factoray.getInstance().getMsgObject().sendMessage("BOOST_AD_ACTIVE", "", "", controlMsgParam);



            isHandle =true;
        }


        return isHandle;
    }


    protected boolean adShowMsgHandle(String id, String msg, Object parameter){
        boolean isHandle = false;

        if(msg.equals("AD_SHOW_SUC")){
            AdBaseTool baseTool = (AdBaseTool)parameter;
            String code = baseTool.getAdPositinName();


            if(code.equals(BoostVedioView.VEDIO_PAGE_CODE) &&
                    taskTypeConfigFactory.getVedioKey().equals(adIdCard)) {
                // One exposure is counted per AD_SHOW_SUC; no flag limits repeats.
                StatisticalUploadTool.uploadStatistical(taskConfigObj,"adExposure","1");


                isHandle =  true;
            }



        }

        return isHandle;
    }


    protected boolean advertisingErrHandle(String id, String msg, Object parameter){
        boolean isHandle = false;

        if(msg.equals("AD_FAIL_SHOW_MANY")){

            // adCode starts as the page code; if it were empty, the message would be left for the
            // later handlers.
            if(SystemTool.isEmpty(adCode)){
                isHandle = false;
            }else {
                // A parameter that is not a ControlMsgParam, or a null object key, lands in the
                // empty catch and leaves the message unhandled.
                try {
                    ControlMsgParam controlMsgParam = (ControlMsgParam) parameter;
                    String key = controlMsgParam.getObjKey();

                    if (key.equals(adCode)
                            && taskTypeConfigFactory.getVedioKey().equals(adIdCard)) {
                        // Closing the page also clears the shared key, so events that still arrive
                        // for this ad fail every key check afterwards.
                        closeVideoPage();
                        toastTips("任务加载失败！请稍后再试试吧");
                        isHandle = true;

                    }
                } catch (Exception e) {

                }
            }




        }

        return isHandle;
    }

    protected boolean adShowFailMsgHandle(String id, String msg, Object parameter){
        boolean isHandle = false;

        if (msg.equals("AD_SHOW_FAIL")) {
            AdBaseTool baseTool = (AdBaseTool) parameter;
            String code = baseTool.getAdPositinName();

            if (code.equals(BoostVedioView.VEDIO_PAGE_CODE) &&
                    taskTypeConfigFactory.getVedioKey().equals(adIdCard)) {

                closeVideoPage();
                toastTips("任务展示失败！请稍后再试试吧");

                isHandle = true;
            }
        }
        return isHandle;
    }



    protected boolean adClickMsgHandle(String id, String msg, Object parameter){
        boolean isHandle = false;
        if(msg.equals("AD_Click")){
            AdBaseTool baseTool = (AdBaseTool)parameter;
            String code = baseTool.getAdPositinName();

            if(code.equals(BoostVedioView.VEDIO_PAGE_CODE) &&
                    taskTypeConfigFactory.getVedioKey().equals(adIdCard)) {
                // Every click is counted, but only the first sets firstClickTime and syncs the
                // start time.
                StatisticalUploadTool.uploadStatistical(taskConfigObj,"adClick","1");


                if (firstClickTime == 0) {
                    firstClickTime = SystemTool.currentTimeMillis()/1000;
                    uploadClickMsg();
                }

                isHandle = true;
            }
        }
        return isHandle;
    }

    protected boolean videoRewardHandle(String id, String msg, Object parameter){
        boolean isHandle = false;
        if(msg.equals("AD_REWARD")){

            if(SystemTool.isEmpty(adCode)){
                isHandle = false;
            }else {
                try {
                    AdBaseTool baseTool = (AdBaseTool) parameter;
                    String key = baseTool.getAdPositinName();

                    if (key.equals(adCode) &&
                            taskTypeConfigFactory.getVedioKey().equals(adIdCard)) {

                        isGetBaseReward = true;

                        //上传广告收益-奖励视频
                        StatisticalUploadTool.uploadStatistical(taskConfigObj, "adEcpm", baseTool.getAdDesirecpm());

                        isHandle = true;
                    }

                } catch (Exception e) {

                }
            }

        }
        return isHandle;
    }

    protected boolean videoEndHandle(String id, String msg, Object parameter){
        boolean isHandle = false;
        if(msg.equals("AD_VEDIO_PLAY_COMPLETE")){

            if(SystemTool.isEmpty(adCode)){
                isHandle = false;
            }else {
                try {
                    AdBaseTool baseTool = (AdBaseTool) parameter;
                    String key = baseTool.getAdPositinName();

                    if (key.equals(adCode) &&
                            taskTypeConfigFactory.getVedioKey().equals(adIdCard)) {
                        // A completed play counts as the base reward even when no AD_REWARD
                        // arrives.
                        isGetBaseReward = true;


                        isHandle = true;
                    }

                } catch (Exception e) {

                }
            }

        }

        return isHandle;
    }

    protected boolean advertisingCloseHandle(String id, String msg, Object parameter){
        boolean isHandle = false;
        if(msg.equals("AD_CLOSE")){

            if(SystemTool.isEmpty(adCode)){
                isHandle = false;
            }else {

                try {
                    AdBaseTool baseTool = (AdBaseTool) parameter;
                    String key = baseTool.getAdPositinName();

                    if (key.equals(adCode) &&
                            taskTypeConfigFactory.getVedioKey().equals(adIdCard)) {
                        // Only a close in the current session reaches adCloseHandle; once
                        // closeVideoPage has cleared the key, the key check rejects any further
                        // close.
                        adCloseHandle();
                        isHandle = true;
                    }

                } catch (Exception e) {

                }
            }


        }
        return isHandle;
    }



    /**
     * Resets the per-session state; it is called on start and again at the end of adCloseHandle.
     */
    protected void initData(){
        taskConfigObj = null;
        firstClickTime = 0;
        isGetBaseReward = false;
    }


    protected void openVideoPage(){
        loaddingShow("加载中...");
        UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.openPageNotRemove(adCode);
    }

    protected void closeVideoPage(){
        closeLoadding();
        // Clearing the key here ends the session for every key-checked handler in this class.
        taskTypeConfigFactory.setVedioKey("");
        UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.closePage(adCode);
    }

    protected void adCloseHandle(){
        // closeVideoPage clears the key before isFinish runs, which does no harm because isFinish
        // reads only fields. initData must stay last because the completion message and the tips
        // read taskConfigObj. The tips text has its literal needTime placeholder replaced by the
        // required seconds, for example 60.
        closeVideoPage();

        if(isFinish()) {
            Factoray.getInstance().getMsgObject().sendMessage(
                    "BoostVideoAdVerfiyCompleteMsg"
                    , "", "", taskConfigObj
            );

        }else {
            showErrTips("体验时长未达标",taskConfigObj.getTaskTimeNotSatisfyTips().replace("needTime",""+getNeedTime()));
        }

        initData();
    }



    /**
     * Example: first click at 1000 s, close at 1045 s, need 60: 45 < 60, so the result is false
     * even with the reward. Closing at 1060 s gives 60 >= 60, which is true if isGetBaseReward is
     * set. Without a click, the result is always false.
     */
    protected boolean isFinish(){

        long nowTime = SystemTool.currentTimeMillis()/ 1000;
        long needTime = getNeedTime();
        return (
                    (firstClickTime != 0)
                    &&(nowTime - firstClickTime) >= needTime
                    &&isGetBaseReward
                );

    }

    protected long getNeedTime(){
        // Falls back to 60 seconds when the task config is null or its condition is not a
        // parseable long: "90" gives 90 and "abc" gives 60.
        long value = 60;

        try{
            value = Long.parseLong(taskConfigObj.getRewardConditionAdd());
        }catch (Exception e){

        }

        return  value;
    }

    /**
     * Runs once per session, on the first click. The sync carries this handler's id, the
     * TaskTimeController startTaskTime target and the task key, so taskConfigObj must already be
     * set.
     */
    protected void uploadClickMsg(){

        DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");
        dataSyncTool.init()
                .setSyncIdCard(adIdCard)
                .setSyncInfo("TaskTimeController","startTaskTime")
                .addParameter("taskKey",taskConfigObj.getTaskKey())
                .setSyncType("download")
                .startSync();
    }
}
