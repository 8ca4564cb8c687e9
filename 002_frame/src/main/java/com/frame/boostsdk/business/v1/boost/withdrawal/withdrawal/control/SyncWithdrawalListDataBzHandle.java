/*
 * Fetches the user's withdrawal records through a DataSynchronizer upload and reports the result
 * by message. SYNC_TX_LIST_MSG shows a loading page and starts the sync with the softId and userId
 * from the shared UserData model, tagged with downKey. Replies carrying that key as id close the
 * loading page. They become SYNC_TX_LIST_SUC_MSG, or SYNC_TX_LIST_FAIL_MSG for an errCode other
 * than "10000" or for an upload failure.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.withdrawal.control;

import com.frame.boostsdk.business.controller.base.frame.ComponentBase;
import com.frame.boostsdk.business.model.tool.DataSynchronizer;
import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.UserData;
import com.frame.boostsdk.business.view.PageTool;
import com.frame.boostsdk.frame.base.Factoray;

import java.util.HashMap;
import java.util.Map;

//异步控制器，负责只提现记录的同步
public class SyncWithdrawalListDataBzHandle extends ComponentBase {

    /**
     * Tells this component's synchronizer replies apart from the apply handler's, which arrive
     * under the same DataSynchronizerUpload message name with a different key.
     */
    protected String downKey = "SyncWithdrawalListDataBzHandleDown";

    DataSynchronizer dataSynchronizer=new DataSynchronizer();

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        // The short-circuit || stops at the first handler that claims the message, in the same
        // order as a nested if chain.
        return syncTxListMsgDeal(id,msg,parameter)||syncReciveTaskRewardSucMsgDeal(id,msg,parameter)||
                syncReciveTaskRewardFailMsgDeal(id,msg,parameter);
    }

    public boolean syncTxListMsgDeal(String id,String msg,Object parameter){
        boolean ret=false;
        if (msg.equals("SYNC_TX_LIST_MSG")){
            Map<String,String> param=new HashMap<String,String>();
            showLoading();
            UserData personInfoRecord=(UserData) Factoray.getInstance().getModel(BzDefine1.UserData);
            param.put("softId",personInfoRecord.getSoftId());
            param.put("userId",personInfoRecord.getUserId());
            // The sync target is WithdrawalGoldManageModul; UserData only supplies the
            // identifiers.
            dataSynchronizer.startSyn(BzDefine1.WithdrawalGoldManageModul,"upload",downKey,param);

            ret=true;
        }
        return ret;
    }

    // 同步提现记录结果处理
    public boolean syncReciveTaskRewardSucMsgDeal(String id,String msg,Object parameter){
        boolean ret=false;
        if (msg.equals("DataSynchronizerUpload")&&id.equals(downKey)){
            Map<String,String> map=(Map<String,String>)parameter;
            if (map.get("errCode").equals("10000")){
                Factoray.getInstance().getMsgObject().sendMessage("SYNC_TX_LIST_SUC_MSG",downKey,"","");
            }else {
                // Unlike the apply handler, no error text is stored; the page handler shows a
                // fixed network-error tip for this message.
                Factoray.getInstance().getMsgObject().sendMessage("SYNC_TX_LIST_FAIL_MSG",downKey,"","");
            }
            closeLoading();
            ret=true;
        }
        return ret;
    }

    // 同步提现记录失败处理
    public boolean syncReciveTaskRewardFailMsgDeal(String id,String msg,Object parameter){
        boolean ret=false;
        if (msg.equals("DataSynchronizerUploadFail")&&id.equals(downKey)){
            Factoray.getInstance().getMsgObject().sendMessage("SYNC_TX_LIST_FAIL_MSG",downKey,"","");
            closeLoading();
            ret=true;
        }
        return ret;
    }

    public void showLoading() {
        PageTool pageTool=(PageTool) Factoray.getInstance().getBussiness("PageTool");
        pageTool.setLoaddingTipContent("同步提现记录中,请耐心等待...");
        pageTool.showLoaddingPage();
    }
    public void closeLoading() {
        PageTool pageTool=(PageTool) Factoray.getInstance().getBussiness("PageTool");
        pageTool.closeLoaddingPage();
    }

}
