/*
 * Decides whether the reward for a first sign-in day may be claimed.
 * StartVerifyFirstSignInAwardMsg carries a day number, and getSignInData looks it up in the
 * SignInGroup model. An unfinished first sign-in starts a download of the SignInVerifyInfo model.
 * Otherwise VerifyFirstSignInAwardSucMsg is sent at once. Download results come back under this
 * component's idCard: success branches on the verify result, and a network failure shows a retry
 * popup that restarts the download. A confirm on the "more earnings" popup opens the earnings
 * detail page.
 */
package com.frame.abs.business.controller.v7.signInPage.helper.component;

import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.business.model.v10.RealNameActivityInfo;
import com.frame.abs.business.model.v7.signInData.SignInData;
import com.frame.abs.business.model.v7.signInData.SignInGroup;
import com.frame.abs.business.model.v7.signInData.SignInVerifyInfo;
import com.frame.abs.business.tool.DataSyncTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class FirstSignInAwardVerifyHandle extends ComponentBase {
    // 自己的标识
    public static final String idCard = "FirstSignInAwardVerifyHandle";


    /**
     * The handlers are tried in turn, and the first to return true ends the chain. startVerifyMsg
     * goes first and matches on the message alone, so StartVerifyFirstSignInAwardMsg is taken
     * whatever its id.
     */
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if(!isHandle) {
            // 开始 领取 首次领取签到任务 验证
            isHandle = startVerifyMsg(id,msg,parameter);
        }

        if(!isHandle) {
            // 同步下载完成 成功处理
            isHandle = syncDownloadSucHandle(id,msg,parameter);
        }

        if(!isHandle) {
            // 同步下载失败 处理
            isHandle = syncDwnloadFailHandle(id,msg,parameter);
        }

        if(!isHandle) {
            // 同步下载失败 重试事件
            isHandle = syncDownloadFailReTryHandle(id,msg,parameter);
        }

        if(!isHandle) {
            // 点击 领取更多收益消息处理
            isHandle = toDetailMsgHandle(id, msg, parameter);
        }

        return isHandle;
    }

    /**
     * 开始 进行校验
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean startVerifyMsg(String id, String msg, Object parameter){
        boolean isHandle = false;
        String startVerifyFirstSignInAwardMsg = "StartVerifyFirstSignInAwardMsg";
        // The id is not checked. The parameter must be a boxed Integer day number, or the cast
        // throws.
        if(msg.equals(startVerifyFirstSignInAwardMsg)){
            int day = (int)parameter;
            // 根据 day 获取 SignInData
            SignInData signInData = getSignInData(day);
            // Only a first sign-in that is not yet completed needs the verification download.
            // Anything else, a day the group does not hold included, passes at once.
            if(signInData != null && signInData.isFirstSignIn() && !signInData.isSignInCompleted()){
                // 说明是首次签到 并且当前未完成签到 需要进行资质验证
                sendSyncMsg();
            }else {
                sendVerifySucMsg();
            }
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean syncDownloadSucHandle(String id, String msg, Object parameter){
        boolean isHandle = false;
        String dataSynchronizerDowload = "DataSynchronizerDowload";
        if(id.equals(idCard) && msg.equals(dataSynchronizerDowload)){
            HashMap<String,Object> dataMap = (HashMap<String,Object>)parameter;
            // Objects.equals makes a missing or null errCode count as "not 10000". Any other code
            // closes the loading and still sends the success message, rather than an error.
            if(Objects.equals(dataMap.get("errCode"),"10000")){
                syncSucHandle();
            }else {
                loaddingClose();
                sendVerifySucMsg();
            }
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 网络 下载失败 处理
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean syncDwnloadFailHandle(String id, String msg, Object parameter){
        boolean isHandle = false;
        String dataSynchronizerDowloadFail = "DataSynchronizerDowloadFail";
        if(id.equals(idCard) && msg.equals(dataSynchronizerDowloadFail)){
            // 弹出 网络异常提示，关闭loading
            loaddingClose();
            // The user data idCard pairs with syncDownloadFailReTryHandle, which waits for
            // PopProcess to send idCard + "_确定消息".
            String customMsg = idCard;
            TipsManage tipsManage = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
            String content = "网络异常，请点击重试！";
            tipsManage.setTipsInfo(content);
            tipsManage.setSureText("重试");
            tipsManage.setUserData(customMsg);
            tipsManage.showSureTipsPage();
            tipsManage.clearPopupInfo();
            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 同步下载失败，用户点击重试 消息响应
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean syncDownloadFailReTryHandle(String id, String msg, Object parameter){
        boolean isHandle = false;
        String userSureTips = "PopProcess";
        // This gives "FirstSignInAwardVerifyHandle_确定消息". A retry simply restarts the same
        // download through sendSyncMsg.
        String sureMsg = idCard + "_" + "确定消息";

        if(id.equals(userSureTips) && msg.equals(sureMsg)){
            sendSyncMsg();
            isHandle = true;
        }

        return isHandle;
    }

    /**
     * 点击 领取更多收益消息处理
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean toDetailMsgHandle(String id, String msg, Object parameter){
        boolean isHandle = false;

        String userSureTips = "PopProcess";
        // idCard + 1 joins as text, giving "FirstSignInAwardVerifyHandle1_确定消息". That matches the
        // user data idCard + "1" set on the case 2 popup in syncSucHandle. The detail page is
        // opened on tabCode "1".
        String sureMsg = idCard + 1 + "_" + "确定消息";
        if(id.equals(userSureTips) && msg.equals(sureMsg)){
            ControlMsgParam controlMsgParam = new ControlMsgParam();
            Map<String,Object> map = new HashMap<String,Object>();
            map.put("tabCode","1");
            controlMsgParam.setParam(map);
            Factoray.getInstance().getMsgObject().sendMessage("V4openMyPageEarnDetail","V4MyPageEarnDetailId",
                    "",controlMsgParam);
            isHandle = true;
        }

        return isHandle;
    }

    // 同步成功处理
    protected void syncSucHandle(){
        SignInVerifyInfo signInVerifyInfo = (SignInVerifyInfo) Factoray.getInstance().getModel("SignInVerifyInfo");

        // verifyResult comes from the SignInVerifyInfo model filled by the download. Values 0, 1
        // and 2 each open a different popup or page, and any other value does nothing. None of
        // these paths sends VerifyFirstSignInAwardSucMsg.
        switch (signInVerifyInfo.getVerifyResult()){
            // 打开认证弹窗
            case 0:
                ControlMsgParam controlMsgParam = new ControlMsgParam();
                controlMsgParam.setObjKey(idCard);
                Factoray.getInstance().getMsgObject().sendMessage("BodyCertificationPopOpenMsg","","",
                        controlMsgParam);
                break;
            // 按开通类型打开对应的领取页
            case 1:
                RealNameActivityInfo realNameActivityInfo = (RealNameActivityInfo)Factoray.getInstance().getModel("RealNameActivityInfo");
                // Only "alipay" and "wechat" lead anywhere. Any other open type sends no message.
                if(realNameActivityInfo.getOpenType().equals("alipay")){
                    // 打开 支付宝补填页面
                    Factoray.getInstance().getMsgObject().sendMessage("RealNameActivityPopOpenMsg","","",
                            "");
                }else if(realNameActivityInfo.getOpenType().equals("wechat")){
                    // 领取赚钱微信体现 准备进行领取 后面的流程
                    ControlMsgParam controlMsgParam1 = new ControlMsgParam();
                    Factoray.getInstance().getMsgObject().sendMessage("GainWithdrawPopNoSyncOpenMsg","","",
                            controlMsgParam1);
                }
                break;
            // 不能兑换 并提示去领取更多收益
            case 2:
                TipsManage tipsManage = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
                tipsManage.setTipsInfo(signInVerifyInfo.getNoPassDesc());
                tipsManage.setSureText(signInVerifyInfo.getPopRightButtonDesc());
                tipsManage.setCancelText(signInVerifyInfo.getPopLeftButtonDesc());
                // The "1" suffix sends this popup's confirm to toDetailMsgHandle rather than to
                // the retry handler. All three texts come from the downloaded model.
                tipsManage.setUserData(idCard + "1");
                tipsManage.showCancelTipsPage();
                tipsManage.clearPopupInfo();
                break;
        }
    }

    /**
     * 发起同步 获取签到验证信息
     */
    protected void sendSyncMsg(){
        DataSyncTool dataSyncTool = (DataSyncTool)Factoray.getInstance().getTool("DataSyncTool");
        // The chain starts with init() and ends with startSync(). The sync idCard is this
        // component's idCard, the id that the download success and failure handlers match.
        dataSyncTool.init().setSyncIdCard(idCard).setModelKey("SignInVerifyInfo")
                .setSyncType("download").startSync();
    }

    /**
     * 通知业务校验成功
     */
    protected void sendVerifySucMsg(){
        Factoray.getInstance().getMsgObject().sendMessage("VerifyFirstSignInAwardSucMsg","","","");
    }

    /**
     * 获取 对应天数 对应的签到数据，未找到返回 null
     * @return
     */
    protected SignInData getSignInData(int num){
        SignInGroup signInGroup = (SignInGroup)Factoray.getInstance().getModel("SignInGroup");
        ArrayList<SignInData> list = signInGroup.getSignInList();

        SignInData signInData;
        for(int i = 0; i < list.size(); i++){
            signInData = list.get(i);
            String dayStr = signInData.getDays();
            // A days string that is not numeric throws NumberFormatException. For num 3, the first
            // entry whose days is "3" is returned. With no match the result is null, which
            // startVerifyMsg treats as a pass.
            int days = Integer.parseInt(dayStr);
            if(num == days){
                return signInData;
            }
        }

        return null;
    }

}
