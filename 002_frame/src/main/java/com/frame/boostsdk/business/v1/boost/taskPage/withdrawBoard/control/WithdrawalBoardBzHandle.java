/*
 * Runs the withdrawal board display once it is asked to show. When
 * OPEN_BACK_WITHDRAWAL_BOARD_SHOW_MSG arrives, it hides the board list and starts a background
 * loop. Each pass of the loop posts a runnable to the activity's UI thread that clears the board
 * and takes a record from WithdrawalBoardManage. If a record comes back, it shows the list and
 * adds that record. isWork reports whether TaskPageView's popup is the current view.
 */
package com.frame.boostsdk.business.v1.boost.taskPage.withdrawBoard.control;

import com.frame.boostsdk.BoostSDKInterface;
import com.frame.boostsdk.business.controller.base.frame.ComponentBase;
import com.frame.boostsdk.business.v1.boost.msgKey.BzMsgKeyDefine2;
import com.frame.boostsdk.business.v1.boost.taskPage.taskmodul.view.TaskPageView;
import com.frame.boostsdk.business.v1.boost.taskPage.withdrawBoard.modul.WithdrawBoardData;
import com.frame.boostsdk.business.v1.boost.taskPage.withdrawBoard.modul.WithdrawalBoardManage;
import com.frame.boostsdk.business.v1.boost.taskPage.withdrawBoard.view.WithdrawalBoardView;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.EnvironmentTool;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

/**
 * 描述: 提现播报的业务处理
 */
public class WithdrawalBoardBzHandle extends ComponentBase{
    /**
     * 描述: 接受信息
     * @param id 信息发送对象id
     * @param msg 信息类型
     * @param parameter 信息参数
     * @return 是否处理成功
     */
    public boolean receiveMsg(String id,String msg,Object parameter){
        // pageInitDeal is the only handler, so its result is this method's result.
        boolean ret = pageInitDeal(id,msg,parameter);
        if(!ret){
            ret = false;
        }
        return ret;
    }

    /**
     * 描述: 页面显示处理
     * @param id 信息发送对象id
     * @param msg 信息类型
     * @param parameter 信息参数
     * @return 是否处理成功
     **/
    public boolean pageInitDeal(String id,String msg,Object parameter){
        // pageInitDeal returns false in every case, even after handling this message. Each arrival
        // of the message hides the list and starts a new loop thread.
        if(msg.equals(BzMsgKeyDefine2.OPEN_BACK_WITHDRAWAL_BOARD_SHOW_MSG)){
            WithdrawalBoardView withdrawalBoardView = (WithdrawalBoardView) Factoray.getInstance().getViewObj(WithdrawalBoardView.WithdrawalBoardView_Key);
            // The list starts hidden, and beganUpdate shows it again only once a record is
            // available.
            withdrawalBoardView.hideBoardList();
            createThread();
        }
        return false;
    }

    /**
     * 描述: 开启线程
     **/
    protected void createThread(){
        // Posts a board update every 10000 ms (10 s). Exceptions are logged and the loop carries
        // on while the SDK instance it was started for is current.
        final BoostSDKInterface owner = BoostSDKInterface.getInstance();
        Thread thread= new Thread(new Runnable(){
            public void run(){
                while(owner == BoostSDKInterface.instance){
                    if(!isWork()){
                    }
                    try{
                        // beganUpdate runs before the sleep, so the first update happens right
                        // away instead of after 10 s.
                        beganUpdate();
                        Thread.sleep(10000);
                    }catch(Exception e){
                        SystemTool.LogException(e);
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * 描述: 执行提现播报更新动作
     **/
    protected void beganUpdate(){
        SystemTool.LogWarn("进入显示提现播报");
        // The view is fetched on the worker thread, while the model lookup and all view changes
        // happen inside the UI-thread runnable.
        final WithdrawalBoardView withdrawalBoardView = (WithdrawalBoardView) Factoray.getInstance().getViewObj(WithdrawalBoardView.WithdrawalBoardView_Key);
        EnvironmentTool.getInstance().getActivity().runOnUiThread(new Runnable() {
            public void run() {
                SystemTool.LogWarn("开始提现播报");
                WithdrawalBoardManage withdrawalBoardManage = (WithdrawalBoardManage)Factoray.getInstance().getModel(WithdrawalBoardManage.WithdrawalBoardManage_key);
                // The list is cleared first, so after each pass it holds only what this pass
                // added. With a loop bound of 1, that is at most one record per pass.
                withdrawalBoardView.clearList();
                for(int iIndex = 0;iIndex < 1; iIndex++){
                    WithdrawBoardData withdrawBoardData = withdrawalBoardManage.getData();
                    // On a null record showBoardList is not called, so the emptied list keeps
                    // whatever shown or hidden state it had.
                    if(withdrawBoardData == null){
                        continue;
                    }
                    withdrawalBoardView.showBoardList();
                    withdrawalBoardView.addItem(withdrawBoardData);
                }
            }
        });
    }

    /**
     * 描述: 任务弹窗是否处于打开状态
     * @return 任务弹窗是否处于打开状态
     **/
    protected boolean isWork(){
        boolean ret = true;
        TaskPageView taskPageView = (TaskPageView)Factoray.getInstance().getViewObj(TaskPageView.TaskPageView_Key);
        // True only when the task popup's page code is the current view, as decided by
        // pageIsClose.
        ret = !(taskPageView.pageIsClose());
        return ret;
    }
}
