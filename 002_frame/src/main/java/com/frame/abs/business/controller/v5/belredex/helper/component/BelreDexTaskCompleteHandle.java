/*
 * Turns task-completion and award-monitoring messages into follow-up messages and popups.
 * receiveMsg passes each message through a chain of handlers and stops at the first one that
 * claims it. One path starts the monitor: it resets the current user's AwardGetInfo model,
 * requests a download of award info, and shows a reward popup once that download reports back. The
 * completion path flags the task lists for refresh and starts the order upload. A successful
 * upload, or a finish message from the application monitor, leads to further monitoring or a
 * reward popup.
 */
package com.frame.abs.business.controller.v5.belredex.helper.component;

import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.business.controller.v5.taskPage.bztool.TaskPageUpdateRecord;
import com.frame.abs.business.model.personInfo.PersonInfoRecord;
import com.frame.abs.business.model.v5.AwardGetInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;
import com.belredex.xqll.business.model.TaskAwardOrderInfo;
import com.belredex.xqll.business.tool.TaskFallPageOpenRecords;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 任务完成的业务处理
 */
public class BelreDexTaskCompleteHandle extends ComponentBase {

    /**
     * Card id sent with the award-info download, so networkSucMsgHandle can recognise the reply
     * addressed to this id.
     */
    protected String idCard = "BelreDexTaskCompleteHandle";//卡片id
    /**
     * Card id put into the upload request built by sendAwardCompleteMsg, so syncSucMsgHandle can
     * match the upload result.
     */
    protected String completeIdCard = "idBelreDexTaskCompleteHandleCard";//卡片id

    protected TaskPageUpdateRecord taskPageUpdateRecord;//任务标签更新记录
    public BelreDexTaskCompleteHandle() {

        // The record is fetched once here and shared; updateAllList sets flags on it that other
        // pages read.
        taskPageUpdateRecord = (TaskPageUpdateRecord) Factoray.getInstance().getModel("TaskPageUpdateRecord");//任务标签更新记录
    }

    /**
     * 消息处理
     */
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {

        // Order matters: a handler that returns true stops the chain, so later handlers never see
        // that message.
        boolean isHandle = false;

        if(!isHandle){
            isHandle = taskAwardStartMonitor(id,msg,parameter);
        }

        if(!isHandle){
            isHandle = completeTaskCallBackMsg(id,msg,parameter);
        }

        if(!isHandle){
            isHandle = monitorEndMsgHandle(id,msg,parameter);
        }

        if (!isHandle){
            isHandle = viewDetailMsgHandle(id,msg,parameter);
        }

        if(!isHandle){
            isHandle = this.networkSucMsgHandle(id,msg,parameter);
        }

        if(!isHandle){
            isHandle = this.syncSucMsgHandle(id,msg,parameter);
        }

        return isHandle;
    }


    /**
     * 任务奖励监听启动消息处理
     */
    protected boolean taskAwardStartMonitor(String id,String msg, Object parameter){
        boolean isHandle = false;
        if(id.equals("BelreDexId")
                && msg.equals("BelreDexTaskAwardMonitorStartMsg")){

            // Clears the stored award fields before the new download, so a reward from an earlier
            // run cannot trigger the popup.
            this.taskCompleteSyncMsg();
            isHandle  = true;
        }

        return isHandle;
    }


    /**
     * 任务完成消息回调
     */
    protected boolean completeTaskCallBackMsg(String id,String msg, Object parameter){

        boolean isHandle = false;

        // Matches on the message alone, whatever the sender id.
        if(msg.equals("BelreDexTaskCompleteMsg")){

            // 更新需要更新的内容
            this.updateAllList();//所有清单更新
            Factoray.getInstance().getMsgObject().sendMessage("UploadOrderRequsetStartMsg","","","");

            try {

                // If the parameter cannot be used as a list, an error tip is shown, but the
                // message still counts as handled.
                ArrayList<TaskAwardOrderInfo> list = (ArrayList<TaskAwardOrderInfo>) parameter;

                list.isEmpty();
            } catch (Exception e) {

                this.showErrTips("星球乐园任务完成业务处理类","星球乐园任务完成业务处理类-完成任务回调消息处理-控件消息错误");
            }

            isHandle = true;
        }

        return isHandle;
    }




    /**
     * 网络成功消息处理
     */
    protected boolean networkSucMsgHandle(String id, String msg, Object parameter){
        boolean isHandle = false;
        // Reply to the download sent by taskCompleteSyncMsg, which fills the AwardGetInfo model
        // that monitorEndMsgHelper() then reads.
        if(id.equals(idCard) && msg.equals("DataSynchronizerDowload")){
            this.monitorEndMsgHelper();
            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 监听结束消息处理
     */
    protected boolean monitorEndMsgHandle(String id,String msg, Object parameter){
        boolean isHandle = false;
        //金币
        if(id.equals("MonitorApplicationId") && msg.equals("MonitorApplicationFinishTaskAward")) {

            ControlMsgParam controlMsgParam = (ControlMsgParam) parameter;
            // Assumes the parameter is a ControlMsgParam holding a HashMap; any other shape throws
            // a ClassCastException, which nothing here catches.
            HashMap<String, Object> map = (HashMap<String, Object>) controlMsgParam.getParam();
            String rewardGold = (String) map.get("rewardGold");
            String monitorTips = (String) map.get("monitorTips");
            this.monitorEndMsgHelper(rewardGold, monitorTips);

            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 同步成功后之后的处理
     */
    protected boolean syncSucMsgHandle(String id, String msg, Object parameter){

        boolean isHandle = false;

        if(id.equals(completeIdCard) && msg.equals("DataSynchronizerUpload")){

            try {

                HashMap<String,String> map = (HashMap<String,String>) parameter;

                // Only the code "10000" starts monitoring; any other code just ends handling. A
                // non-map parameter is caught and reported as an error tip.
                if(Objects.equals(map.get("errCode"), "10000")){

                    this.sendStartMonitorMsg();
                }

            } catch (Exception e) {

                this.showErrTips("CPA步骤列表处理类","CPA步骤列表处理类 - 任务完成数据同步成功消息处理 - 消息参数错误");
            }

            isHandle = true;
        }

        return isHandle;
    }


    /**
     * 查看详情消息点击
     */
    protected  boolean viewDetailMsgHandle(String id, String msg, Object parameter){

        boolean isHandle = false;

        // Exceptions are swallowed below, so a bad parameter or a null popType (switch on null
        // throws) makes this return false.
        boolean equals = msg.equals("AwardTipsPopViewClickMsg");
        try {
            if (equals) {

                ControlMsgParam controlMsgParam = (ControlMsgParam) parameter;
                HashMap<String, Object> map = (HashMap<String, Object>) controlMsgParam.getParam();
                String popType = (String) map.get("popType");

                // popType values other than "0", "1" and "2" leave isHandle false, so the
                // remaining handlers are still tried for this message.
                switch (popType) {
                    case "2": //签到任务
                    case "1": //签到任务
                        Factoray.getInstance().getMsgObject().sendMessage("SignInV4MsgPageOpen", "SignInV4PageId", "", "");
                        isHandle = true;
                        break;
                    case "0":
                        ControlMsgParam controlMsgParam1 = new ControlMsgParam();
                        Map<String, Object> map1 = new HashMap<>();
                        controlMsgParam1.setParam(map1);
                        // The earn-detail page is opened with an empty parameter map.
                        Factoray.getInstance().getMsgObject().sendMessage("V4openMyPageEarnDetail", "V4MyPageEarnDetailId", "", controlMsgParam1);
                        isHandle = true;
                        break;
                }
            }
        }catch (Exception e){

        }
        return isHandle;
    }


    /**
     * 更新所有清单
     */
    protected void updateAllList(){

        /**
         * 清单更新
         */
        taskPageUpdateRecord.setAuditListUpdate(true);//审核清单更新标识
        // Sets all three flags on every completion, whichever list the task came from.
        taskPageUpdateRecord.setAppListUpdate(true);//应用清单更新标识
        taskPageUpdateRecord.setGameListUpdate(true);//游戏商店清单更新标识
    }

    protected void openPop(String des){

        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String,Object> map = new HashMap<>();
        // popType here is the integer 0, not the string "0" that viewDetailMsgHandle compares
        // against.
        map.put("popType",0);
        map.put("des",des);
        controlMsgParam.setParam(map);
        Factoray.getInstance().getMsgObject().sendMessage("CardProgressPopOpenMsg","","",controlMsgParam);
    }

    protected void openCardApplicationMsg(){
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        // The receive key tells the monitor which handler should get its finish message.
        controlMsgParam.setReciveObjKey("NewCardGetsPopSucHandle");
        Factoray.getInstance().getMsgObject().sendMessage("MonitorApplicationStart","MonitorApplicationId","",controlMsgParam);
    }


    protected void openWithdrawListen(){
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        controlMsgParam.setReciveObjKey("monitorWithdrawSucHandle");
        Factoray.getInstance().getMsgObject().sendMessage("MonitorApplicationStart","MonitorApplicationId","",controlMsgParam);
    }


    /**
     * Popup only for a non-empty, non-zero amount: "0" shows nothing and "120" opens it. A
     * non-integer such as "1.5" makes Long.parseLong throw, and this method does not catch it.
     */
    protected void  monitorEndMsgHelper(String rewardGold,String monitorTips){

        if(!SystemTool.isEmpty(rewardGold)
                && Long.parseLong(rewardGold) != 0L){

            //打开弹出
            this.openPop(monitorTips);

        }
    }

    protected void  monitorEndMsgHelper(){

        // Same rule as the overload above, but the amount and tips come from the model that the
        // download filled.
        AwardGetInfo awardGetInfo = this.getAwardGetInfoObj();

        if(!SystemTool.isEmpty(awardGetInfo.getRewardGold())
                && Long.parseLong(awardGetInfo.getRewardGold()) != 0L){

            //打开弹出
            this.openPop(awardGetInfo.getMonitorTips());

        }
    }

    /**
     * 任务完成同步消息
     */
    public void  taskCompleteSyncMsg(){

        String uid = ((PersonInfoRecord)Factoray.getInstance().getModel("PersonInfoRecord")).getUserId();
        // Same model key as getAwardGetInfoObj, so the reset here is what the later popup check
        // reads.
        AwardGetInfo awardGetInfo = (AwardGetInfo) Factoray.getInstance().getModel(uid+"_AwardGetInfo");
        awardGetInfo.setIsPass("0");
        awardGetInfo.setLuckyBagGold("");
        awardGetInfo.setRewardGold("");
        awardGetInfo.setMonitorTips("");

        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String,Object> map = new HashMap<>();
        map.put("idCard",idCard);
        map.put("userID",uid);
        // Sends a fixed false rather than calling isNeedUnlock().
        map.put("isNeedUnlock",false);
        controlMsgParam.setParam(map);

        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartDownload","HttpApiAwardGetInfoSyncMsg","",controlMsgParam);
    }

    /**
     * Returns a fixed value; being protected, a subclass can override it.
     */
    protected boolean isNeedUnlock(){
        return false;
    }

    protected boolean isUnlock(){
        return true;
    }

    protected AwardGetInfo getAwardGetInfoObj(){
        PersonInfoRecord personInfoRecord = (PersonInfoRecord)Factoray.getInstance().getModel("PersonInfoRecord");
        // Looks up the per-user model through PersonInfoRecord on each call, so it follows the
        // current user id.
        return (AwardGetInfo) Factoray.getInstance().getModel(personInfoRecord.getUserId()+"_AwardGetInfo");
    }


    /**
     * 任务奖励完成上传
     */
    protected void sendAwardCompleteMsg(ArrayList<TaskAwardOrderInfo> list){

        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String,Object> map = new HashMap<>();
        controlMsgParam.setParam(map);

        String orderObjKeyList = "";

        // Joins the order keys with commas and no trailing separator: keys "k1" and "k2" give
        // "k1,k2", and an empty list gives "".
        for(int i = 0;i < list.size();i++){
            if(i == 0){
                orderObjKeyList = orderObjKeyList +
                        list.get(i).getOrderKey();
            }else {
                orderObjKeyList = orderObjKeyList + "," +
                        list.get(i).getOrderKey();
            }
        }

        map.put("orderObjKeyList",orderObjKeyList);
        // Puts completeIdCard here so the upload result comes back to syncSucMsgHandle.
        map.put("idCard",completeIdCard);
        //发送消息
        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload","HttpApiTaskAwardSucDataSync","",controlMsgParam);
    }

    /**
     * 发送监听启动的监听
     */
    protected void sendStartMonitorMsg(){
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        controlMsgParam.setReciveObjKey("monitorTaskCompleteHandle");
        // Starts the application monitor. Its finish message, MonitorApplicationFinishTaskAward,
        // is handled by monitorEndMsgHandle.
        Factoray.getInstance().getMsgObject().sendMessage("MonitorApplicationStart","MonitorApplicationId","",controlMsgParam);
    }

    /**
     * 发送任务打开电文
     */
    protected void sendOpenTaskAwardMsg(ArrayList<TaskAwardOrderInfo> list){

        /**
         * 处理集合
         */
        if(!list.isEmpty()){

            // An empty list sends nothing. Orders with an empty money value are left out of both
            // the sum and the key list.
            double money = 0;
            ArrayList<String> orderKeyList = new ArrayList<>();
            for(int i = 0;i < list.size();i++){
                TaskAwardOrderInfo taskAwardOrderInfo = list.get(i);
                if(!SystemTool.isEmpty(taskAwardOrderInfo.getMoney())){
                    // Example: money values "0.5" and "1.5" sum to 2.0, which is sent as the
                    // string "2.0".
                    money = money + Double.parseDouble(taskAwardOrderInfo.getMoney());
                    orderKeyList.add(taskAwardOrderInfo.getOrderKey());
                }
            }

            TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) (Object) com.belredex.xqll.frame.base.Factoray.getInstance().getTool("TaskFallPageOpenRecords");
            ControlMsgParam controlMsgParam = new ControlMsgParam();
            HashMap<String,Object> map = new HashMap<>();
            map.put("money",""+money);

            // Uses the task from TaskFallPageOpenRecords when it is set. Otherwise it falls back
            // to the first order's task key, even if that order was skipped for having no money.
            if(taskFallPageOpenRecords.getTaskBase() == null){
                map.put("taskObjKey",list.get(0).getTaskObjKey());//任务id
            }else {
                map.put("taskObjKey",taskFallPageOpenRecords.getTaskBase().getObjKey());//任务id
            }

            map.put("orderKeyList",orderKeyList);
            controlMsgParam.setParam(map);

            //发送消息
            Factoray.getInstance().getMsgObject().sendMessage("TaskAwardInitMsg","TaskAwardPageId","",controlMsgParam);
        }
    }

}
