package com.frame.abs.business.controller.v7.signInPage.helper.component;

import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.business.controller.v7.signInPage.helper.V7SignInStateMachine;
import com.frame.abs.business.model.v7.signInData.SignInGroup;
import com.frame.abs.business.tool.DataSyncTool;
import com.frame.abs.frame.base.Factoray;

import java.util.Map;

/**
 * 签到组数据同步：每轮 "V7SignInPageSyncStartMsg" 下载签到组（SignInGroup），结果记入签到状态机。
 * The request's idCard is the component's state-machine flag.
 */
public class V7SignInGroupSyncHandle extends ComponentBase {
    protected final String idCard;
    protected final String modelKey;
    protected V7SignInStateMachine stateMachine = (V7SignInStateMachine) Factoray.getInstance().getTool(V7SignInStateMachine.objKey);

    public V7SignInGroupSyncHandle() {
        this(V7SignInStateMachine.Flags.V7SignInGroupSyncHandle, SignInGroup.objKey);
    }

    protected V7SignInGroupSyncHandle(String idCard, String modelKey) {
        this.idCard = idCard;
        this.modelKey = modelKey;
    }

    @Override
    public boolean receiveMsg(String id, String msg, Object param) {
        if (msg.equals("V7SignInPageSyncStartMsg")) {
            DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");
            dataSyncTool.init().setSyncIdCard(idCard).setModelKey(modelKey).setSyncType("download").startSync();
            return true;
        }
        if (!id.equals(idCard)) {
            return false;
        }
        if (msg.equals("DataSynchronizerDowload") && "10000".equals(((Map<?, ?>) param).get("errCode"))) {
            stateMachine.setFalgComplete(idCard);
        } else if (msg.equals("DataSynchronizerDowload") || msg.equals("DataSynchronizerDowloadFail")) {
            stateMachine.setFlagFailed(idCard);
        } else {
            return false;
        }
        stateMachine.sendCompleteMsg();
        stateMachine.sendFailedMsg();
        return true;
    }
}
