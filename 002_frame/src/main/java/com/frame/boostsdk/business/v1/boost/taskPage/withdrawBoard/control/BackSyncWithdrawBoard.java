package com.frame.boostsdk.business.v1.boost.taskPage.withdrawBoard.control;

import com.frame.boostsdk.BoostSDKInterface;
import com.frame.boostsdk.business.controller.base.frame.ComponentBase;
import com.frame.boostsdk.business.model.tool.DataSynchronizer;
import com.frame.boostsdk.business.v1.boost.msgKey.BzMsgKeyDefine2;
import com.frame.boostsdk.business.v1.boost.taskPage.withdrawBoard.modul.WithdrawalBoardManage;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

/**
 * 描述: 后台同步提现列表-组件类
 */
public class BackSyncWithdrawBoard extends ComponentBase{
    protected String downKey = "BackSyncWithdrawBoard";
    DataSynchronizer dataSynchronizer = new DataSynchronizer();
    /**
     * 描述: 接受信息
     * @param id 信息发送对象id
     * @param msg 信息类型
     * @param parameter 信息参数
     * @return 是否处理成功
     */
    public boolean receiveMsg(String id,String msg,Object parameter){
        boolean ret = openBackSyncListMsgDeal(id,msg,parameter);
        if(!ret){
            ret = syncListSucMsgDeal(id,msg,parameter);
            if(!ret){
                ret = syncListSucFailDeal(id,msg,parameter);
                ret = ret?ret:false;
            }
        }
        return ret;
    }

    /**
     * 描述: 开启后台同步提现板
     * @param id 信息发送对象id
     * @param msg 信息类型
     * @param parameter 信息参数
     * @return boolean 是否处理成功
     **/
    public boolean openBackSyncListMsgDeal(String id,String msg,Object parameter){
        boolean ret = true;
        // Every open message starts another polling thread before sending the show message.
        if(msg.equals(BzMsgKeyDefine2.OPEN_BACK_SYNC_WITHDRAWAL_BOARD_LIST_MSG)){
            createThread();
            Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine2.OPEN_BACK_WITHDRAWAL_BOARD_SHOW_MSG, "", "", "");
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
     * @return boolean 是否处理成功
     **/
    public boolean syncListSucMsgDeal(String id,String msg,Object parameter){
        return false;
    }

    /**
     * 描述: 同步数据处理失败处理
     * @param id 信息发送对象id
     * @param msg 信息类型
     * @param parameter 信息参数
     * @return boolean 是否处理成功
     **/
    public boolean syncListSucFailDeal(String id,String msg,Object parameter){
        return false;
    }

    /**
     * 描述: 开启线程
     **/
    protected void createThread(){
        // When sync is due, a request is sent and the loop waits 200000 ms (200 s). Otherwise it
        // checks again after 10000 ms (10 s). Exceptions are logged and the loop carries on while
        // the SDK instance it was started for is current.
        final BoostSDKInterface owner = BoostSDKInterface.getInstance();
        Thread thread= new Thread(new Runnable(){
            public void run(){
                while(owner == BoostSDKInterface.instance){
                    try{
                        if(isSync()){
                            beganSync();
                            Thread.sleep(200000);
                        }
                        else{
                            Thread.sleep(10000);
                        }
                    }catch(Exception e){
                        SystemTool.LogException(e);
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * 描述: 执行同步动作
     **/
    protected void beganSync(){
        Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine2.SYNC_WITHDRAWAL_BOARD_DATA_MSG, "", "", "");
    }

    /**
     * 描述: 判断是否进行同步提现播报单据列表
     * @return 是否进行同步
     **/
    protected boolean isSync(){
        boolean ret = true;
        WithdrawalBoardManage withdrawalNoticeDataManage = (WithdrawalBoardManage)Factoray.getInstance().getModel(WithdrawalBoardManage.WithdrawalBoardManage_key);
        if(withdrawalNoticeDataManage == null){
            ret = false;
        }
        else{
            int iSize = withdrawalNoticeDataManage.getSize();
            if(iSize < 5){
                ret = true;
            }
            else{
                ret = false;
            }
        }
        return ret;
    }
}
