/*
 * Asks an optional SDK callback which award orders of the opened game task are new, records the
 * answer on the task's award progress model, and then reports to the CPL state machine. The page's
 * order-verify message collects into orderObjKeyList the objKeys of orders currently marked new.
 * If a callback is set and the list is not empty, the list is passed to the callback as JSON;
 * otherwise the flag completes at once. The verification-complete message clears every new-award
 * mark, sets it again only on orders whose objKey is in the returned list, and completes the flag.
 */
package com.belredex.xqll.business.controller.game.cpl.fallPage.helper.component;

import com.google.gson.Gson;
import com.belredex.xqll.BelreDexSDK;
import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.controller.game.cpl.fallPage.helper.GameCPLStateMachine;
import com.belredex.xqll.business.model.game.rePlayManage.GameOrderInfo;
import com.belredex.xqll.business.model.game.taskAwardProgressManage.GameAwardResultInfo;
import com.belredex.xqll.business.model.game.taskAwardProgressManage.TaskAwardProgressGameManage;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.tool.TaskFallPageOpenRecords;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.ui.iteration.control.util.ControlMsgParam;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 任务订单校验处理类
 */
public class TaskOrderVerifySyncHandle extends ComponentBase {

    /**
     * 状态机
     */
    protected GameCPLStateMachine gameCPLStateMachine;

    /**
     * 新增订单key列表
     */
    protected ArrayList<String> orderObjKeyList;


    public TaskOrderVerifySyncHandle() {
        gameCPLStateMachine = (GameCPLStateMachine) Factoray.getInstance().getTool("TSMGameCplStateMachine");

        // The list is created once, filled by isNeedVerify and cleared at the start of each
        // verification round.
        orderObjKeyList = new ArrayList<>();
    }

    /**
     * Only two handlers run: starting the check, and handling the callback's answer.
     */
    @Override
    public boolean receiveMsg(String pageId, String msgId, Object msg) {
        boolean isResMsg = startDownloadMsgHandle(pageId, msgId, msg);
        if (!isResMsg) {
            isResMsg = verifyCompleteMsgHandle(pageId, msgId, msg);
        }
        return isResMsg;
    }

    /**
     * 开始下载消息处理
     *
     * @param pageId 控制id
     * @param msgId  消息id
     * @param msg    消息体
     * @return 是否是处理的消息
     */
    protected boolean startDownloadMsgHandle(String pageId, String msgId, Object msg) {
        if (pageId.equals("GameCplPageId") && msgId.equals("GameCplTaskOrderVerifySyncMsg")) {

            //清空新增订单key列表
            this.orderObjKeyList.clear();

            //获取是否需要订单校验
            if (isNeedVerify()) {
                //不为空调用校验回调
                BelreDexSDK.getInstance().getTaskOrderVerifyCallBack().callBack(new Gson().toJson(this.orderObjKeyList));
            } else {
                //为空校验完成
                //设置加载状态为完成
                this.gameCPLStateMachine.setFalgComplete(GameCPLStateMachine.Flags.TaskOrderVerifySyncHandle);
                if (this.gameCPLStateMachine.getState()) {
                    this.gameCPLStateMachine.sendCompleteMsg();
                }
            }

            return true;
        }
        return false;
    }

    /**
     * 订单校验完成处理
     *
     * @param pageId 控制id
     * @param msgId  消息id
     * @param msg    消息体
     * @return 是否是处理的消息
     */
    protected boolean verifyCompleteMsgHandle(String pageId, String msgId, Object msg) {
        // This handler matches on msgId alone, whatever the pageId.
        if (msgId.equals("TaskOrderVerifyComtleteMsg")) {
            //获取订单key列表
            ControlMsgParam controlMsgParam = (ControlMsgParam) msg;
            HashMap<String, Object> paramMap = (HashMap<String, Object>) controlMsgParam.getParam();
            // The message is expected as a ControlMsgParam whose param map holds an ArrayList of
            // String under "orderKeyList".
            ArrayList<String> orderKeyList = (ArrayList<String>) paramMap.get("orderKeyList");

            //获取任务打开记录工具
            TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");

            //获取任务奖励进度游戏管理器
            TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
            // The model key is the task objKey followed by "_TaskAwardProgressGameManage"; for
            // example, objKey "T1" gives "T1_TaskAwardProgressGameManage". isNeedVerify builds the
            // same key.
            TaskAwardProgressGameManage taskAwardProgressGameManage = (TaskAwardProgressGameManage) Factoray.getInstance().getModel(taskBase.getObjKey()+"_TaskAwardProgressGameManage");

            //清空新增奖励标识
            for (int i = 0; i < taskAwardProgressGameManage.getResultList().size(); i++) {
                GameAwardResultInfo awardResultInfo = taskAwardProgressGameManage.getResultList().get(i);
                for (int j = 0; j < awardResultInfo.getTaskStairAwardResultList().size(); j++) {
                    GameOrderInfo gameOrderInfo = awardResultInfo.getTaskStairAwardResultList().get(j);
                    gameOrderInfo.setNewAward(false);
                }
            }

            //通过校验订单key，设置新增标识
            for (int i = 0; i < orderKeyList.size(); i++) {
                String orderKey = orderKeyList.get(i);
                for (int j = 0; j < taskAwardProgressGameManage.getResultList().size(); j++) {
                    GameAwardResultInfo awardResultInfo = taskAwardProgressGameManage.getResultList().get(j);
                    for (int k = 0; k < awardResultInfo.getTaskStairAwardResultList().size(); k++) {
                        GameOrderInfo gameOrderInfo = awardResultInfo.getTaskStairAwardResultList().get(k);
                        if (orderKey.equals(gameOrderInfo.getObjKey())) {
                            gameOrderInfo.setNewAward(true);
                        }
                    }
                }
            }


            //设置加载状态为完成
            this.gameCPLStateMachine.setFalgComplete(GameCPLStateMachine.Flags.TaskOrderVerifySyncHandle);
            if (this.gameCPLStateMachine.getState()) {
                this.gameCPLStateMachine.sendCompleteMsg();
            }
            return true;
        }
        return false;
    }

    /**
     * 判断是否需要订单校验
     *
     * @return 是否需要订单校验
     */
    protected boolean isNeedVerify() {
        //判断订单校验回调的有效性
        if (null == BelreDexSDK.getInstance().getTaskOrderVerifyCallBack()) {
            // Without a callback, no verification is done and the list stays empty.
            return false;
        }


        //获取任务打开记录工具
        TaskFallPageOpenRecords taskFallPageOpenRecords = (TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords");

        //获取任务奖励进度游戏管理器
        TaskBase taskBase = taskFallPageOpenRecords.getTaskBase();
        TaskAwardProgressGameManage taskAwardProgressGameManage = (TaskAwardProgressGameManage) Factoray.getInstance().getModel(taskBase.getObjKey()+"_TaskAwardProgressGameManage");

        //遍历数据，取出新增订单key值列表
        for (int i = 0; i < taskAwardProgressGameManage.getResultList().size(); i++) {
            GameAwardResultInfo awardResultInfo = taskAwardProgressGameManage.getResultList().get(i);
            for (int j = 0; j < awardResultInfo.getTaskStairAwardResultList().size(); j++) {
                GameOrderInfo gameOrderInfo = awardResultInfo.getTaskStairAwardResultList().get(j);
                if (gameOrderInfo.isNewAward()) {
                    this.orderObjKeyList.add(gameOrderInfo.getObjKey());
                }
            }
        }

        //判断订单列表是否为空
        if (this.orderObjKeyList.isEmpty()) {
            return false;
        }

        return true;
    }
}
