/*
 * Starts withdrawal board uploads and turns their results into board messages. On
 * SYNC_WITHDRAWAL_BOARD_DATA_MSG it starts a DataSynchronizer upload for the WithdrawalBoardManage
 * model, with the user and soft ids, tagged with downKey. A later DataSynchronizerUpload or
 * DataSynchronizerUploadFail message whose id equals downKey becomes
 * SYNC_WITHDRAWAL_BOARD_DATA_SUC_MSG or SYNC_WITHDRAWAL_BOARD_DATA_FAIL_MSG, sent with downKey as
 * the sender. receiveMsg tries the three handlers in order and stops at the first one that returns
 * true.
 */
package com.frame.boostsdk.business.v1.boost.taskPage.withdrawBoard.control;

import com.frame.boostsdk.business.controller.base.frame.ComponentBase;
import com.frame.boostsdk.business.model.tool.DataSynchronizer;
import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.v1.boost.msgKey.BzMsgKeyDefine2;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.modul.UserData;
import com.frame.boostsdk.business.v1.boost.taskPage.withdrawBoard.modul.WithdrawalBoardManage;
import com.frame.boostsdk.frame.base.Factoray;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述: 同步数据组件类
 */
public class SyncWithdrawboardData extends ComponentBase{
    /**
     * This tag is passed to startSyn and is matched against the id of reply messages, which keeps
     * this component's replies apart from other senders'.
     */
    protected String downKey = "SyncWithdrawboardData";
    DataSynchronizer dataSynchronizer = new DataSynchronizer();
    /**
     * 描述: 接受信息
     * @param id 信息发送对象id
     * @param msg 信息类型
     * @param parameter 信息参数
     * @return 是否处理成功
     */
    public boolean receiveMsg(String id,String msg,Object parameter){
        // Each handler returns false for messages it does not own, so a message falls through to
        // the next one.
        boolean ret = beganSyncDeal(id,msg,parameter);//开始同步数据
        if(!ret){
            ret = syncSucDeal(id,msg,parameter);
            if(!ret){
                ret = syncFailDeal(id,msg,parameter);
                ret = ret?ret:false;
            }
        }
        return ret;
    }

    /**
     * 描述: 开始同数据
     * @param id 信息发送对象id
     * @param msg 信息类型
     * @param parameter 信息参数
     * @return 是否处理成功
     **/
    public boolean beganSyncDeal(String id,String msg,Object parameter){
        boolean ret = true;
        if(msg.equals(BzMsgKeyDefine2.SYNC_WITHDRAWAL_BOARD_DATA_MSG)){
            Map<String,String> param = new HashMap<String,String>();
            // The UserData model must be registered, or the next line fails on a null reference.
            UserData userData = (UserData)Factoray.getInstance().getModel(BzDefine1.UserData);
            param.put("userId",userData.getUserId());
            param.put("softId",userData.getSoftId());
            // Arguments are the model key, the action "upload", the reply tag downKey and the
            // params map with userId and softId.
            dataSynchronizer.startSyn(WithdrawalBoardManage.WithdrawalBoardManage_key,"upload",downKey,param);
            ret = true;
        }
        else{
            ret = false;
        }
        return ret;
    }

    /**
     * 描述: 同步数据成功处理
     * @param id 信息发送对象id
     * @param msg 信息类型
     * @param parameter 信息参数
     * @return 是否处理成功
     **/
    public boolean syncSucDeal(String id,String msg,Object parameter){
        boolean ret = true;
        if(msg.equals("DataSynchronizerUpload")){
            if(id.equals(downKey)){
                // The reply parameter must be a map holding errCode. Only the exact string "10000"
                // is reported as success, and any other code is reported as failure.
                Map<String,String> param = (Map<String,String>)parameter;
                String resultCode = param.get("errCode");
                if(resultCode.equals("10000")){
                    //成功
                    Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine2.SYNC_WITHDRAWAL_BOARD_DATA_SUC_MSG, downKey, "", "");
                }
                else{
                    //失败
                    Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine2.SYNC_WITHDRAWAL_BOARD_DATA_FAIL_MSG, downKey, "", "");
                }
                // Returns true for any upload reply addressed to downKey, whether it was reported
                // as success or failure.
                ret = true;
            }
            else{
                ret = false;
            }
        }
        else{
            ret = false;
        }
        return ret;
    }

    /**
     * 描述: 同步数据失败处理
     * @param id 信息发送对象id
     * @param msg 信息类型
     * @param parameter 信息参数
     * @return 是否处理成功
     **/
    public boolean syncFailDeal(String id,String msg,Object parameter){
        boolean ret = false;
        // For uploads reported as failed outright, this sends the same fail message as a
        // non-"10000" code, so listeners get one failure signal either way.
        if(msg.equals("DataSynchronizerUploadFail")){
            if(id.equals(downKey)){
                Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine2.SYNC_WITHDRAWAL_BOARD_DATA_FAIL_MSG, downKey, "", "");
                ret = true;
            }
            else{
                ret = false;
            }
        }
        else{
            ret = false;
        }
        return ret;
    }
}
