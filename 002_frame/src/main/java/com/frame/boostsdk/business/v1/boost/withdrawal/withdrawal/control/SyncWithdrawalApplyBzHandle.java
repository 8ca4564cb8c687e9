/*
 * Runs the upload of a withdrawal application and turns its outcome into messages. On
 * SYNC_TX_APPLY_MSG it shows a loading page, reads the task key and pay method from the shared
 * UserWithdrawalApply model, and starts a DataSynchronizer upload tagged with downKey. The success
 * or failure reply carrying that key as id closes the loading page and becomes
 * SYNC_TX_APPLY_SUC_MSG or SYNC_TX_APPLY_FAIL_MSG. On failure the model's error text is set first,
 * so the page handler can show it.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.withdrawal.control;

import com.frame.boostsdk.business.controller.base.frame.ComponentBase;
import com.frame.boostsdk.business.model.tool.DataSynchronizer;
import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdrawal.modul.UserWithdrawalApply;
import com.frame.boostsdk.business.view.PageTool;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

import java.util.HashMap;
import java.util.Map;

public class SyncWithdrawalApplyBzHandle extends ComponentBase {
    /**
     * Passed to startSyn and required as the id of the synchronizer replies, so this component
     * ignores uploads started by the list handler, which uses its own key.
     */
    protected String downKey = "SyncWithdrawalApplyBzHandleDown";

    DataSynchronizer dataSynchronizer=new DataSynchronizer();

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        // Tries each handler in turn and stops at the first one that claims the message; false
        // means none of the three matched.
        boolean ret=syncTxListMsgDeal(id,msg,parameter);
        if (!ret){
            ret=syncReciveTaskRewardSucMsgDeal(id,msg,parameter);
            if (!ret){
                ret=syncReciveTaskRewardFailMsgDeal(id,msg,parameter);
            }
        }
        return ret;
    }

    public boolean syncTxListMsgDeal(String id,String msg,Object parameter){
        boolean ret=false;
        if (msg.equals("SYNC_TX_APPLY_MSG")){
            Map<String,String> param=new HashMap<String,String>();
            showLoading();
            UserWithdrawalApply userWithdrawalApply=(UserWithdrawalApply) Factoray.getInstance().getModel(BzDefine1.UserWithdrawalApply);

            SystemTool.LogWarn("开始同步提现申请");
            param.put("taskKey",userWithdrawalApply.getTxObjKey());
            param.put("payMehtod",userWithdrawalApply.getPayMehtod());
            dataSynchronizer.startSyn(BzDefine1.UserWithdrawalApply,"upload",downKey,param);

            ret=true;
        }
        return ret;
    }

    // 同步提现申请结果处理
    public boolean syncReciveTaskRewardSucMsgDeal(String id,String msg,Object parameter){
        boolean ret=false;
        if (msg.equals("DataSynchronizerUpload")&&id.equals(downKey)){
            Map<String,String> map=(Map<String,String>)parameter;
            // Only an errCode of exactly "10000" counts as success; any other code is treated as a
            // failure and the server's errMsg is shown.
            if (map.get("errCode").equals("10000")){
                SystemTool.LogWarn("开始同步提现成功");
                Factoray.getInstance().getMsgObject().sendMessage("SYNC_TX_APPLY_SUC_MSG",downKey,"","");
            }else {
                UserWithdrawalApply userWithdrawalApply=(UserWithdrawalApply) Factoray.getInstance().getModel(BzDefine1.UserWithdrawalApply);
                // Set before the fail message is sent so that the page handler, which reads
                // getErrorWarn for its tip, finds this text.
                userWithdrawalApply.setErrorWarn(map.get("errMsg"));
                SystemTool.LogWarn("开始同步提现失败1");
                Factoray.getInstance().getMsgObject().sendMessage("SYNC_TX_APPLY_FAIL_MSG",downKey,"","");
            }
            closeLoading();
            ret=true;
        }
        return ret;
    }
    // 同步提现申请失败处理
    public boolean syncReciveTaskRewardFailMsgDeal(String id,String msg,Object parameter){
        boolean ret=false;
        if (msg.equals("DataSynchronizerUploadFail")&&id.equals(downKey)){
            SystemTool.LogWarn("开始同步提现失败2");
            UserWithdrawalApply userWithdrawalApply=(UserWithdrawalApply) Factoray.getInstance().getModel(BzDefine1.UserWithdrawalApply);
            // A transport failure carries no server message, so a fixed retry prompt is stored
            // instead.
            userWithdrawalApply.setErrorWarn("提现失败请重试");
            Factoray.getInstance().getMsgObject().sendMessage("SYNC_TX_APPLY_FAIL_MSG",downKey,"","");
            closeLoading();
            ret=true;
        }
        return ret;
    }

    public void showLoading() {
        PageTool pageTool=(PageTool) Factoray.getInstance().getBussiness("PageTool");
        pageTool.setLoaddingTipContent("申请提现中,请耐心等待...");
        pageTool.showLoaddingPage();
    }
    public void closeLoading() {
        PageTool pageTool=(PageTool) Factoray.getInstance().getBussiness("PageTool");
        pageTool.closeLoaddingPage();
    }
}
