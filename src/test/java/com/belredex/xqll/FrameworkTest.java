package com.belredex.xqll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belredex.xqll.business.controller.startModule.userData.helper.StartModuleUserDataStateMachine;
import com.belredex.xqll.business.model.tool.DataSynchronizer;
import com.belredex.xqll.business.tool.TaskFallPageOpenRecords;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.ui.iteration.control.UIBaseView;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/**
 * The task SDK's own framework copy: its bus, controllers, state machines, synchronizer and UI layer.
 */
public class FrameworkTest extends BelredexTestBase {

    /** The task page's detail message reaches both components that take it: both requests go out and answer. */
    @Test
    public void messageReachesEveryComponentOfAController() throws Exception {
        loadTasks("appprogram");
        ((TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords")).setTaskBase(task("appprogram_XianWan_c1_AppprogramTaskInfo"));
        sendSdk("AppprogramCplTaskDetailDataSyncMsg", "AppprogramCplPageId", "");
        idleUntil(() -> sdkBus.count("DataSynchronizerDowload AppprogramCPLTaskDetailDataSyncHandle") == 1
                && sdkBus.count("GainTaskToTicketStatusSucMsg AppprogramCPLGainTaskToTicketStatusSyncHandle") == 1);
    }

    /** Complete goes out once per run; a failure waits until no step is pending, then goes out once. */
    @Test
    public void stateMachineReportsOncePerRun() {
        int[] answers = new int[2];
        sdk.setUserDataInitCallBack(new ExecuteCallBack() {
            public void suc() { answers[0]++; }
            public void fail() { answers[1]++; }
        });
        StartModuleUserDataStateMachine machine = (StartModuleUserDataStateMachine) Factoray.getInstance().getTool("StartModuleUserDataStateMachine");
        machine.initAllStatus();
        machine.setFlagFailed(StartModuleUserDataStateMachine.Flags.GameReplayDataSyncHandle);
        machine.sendFailedMsg();
        assertEquals("held while a step is pending", 0, answers[1]);
        machine.setFalgComplete(StartModuleUserDataStateMachine.Flags.GameUserProgressTaskDataSyncHandle);
        machine.sendFailedMsg();
        assertEquals(1, answers[1]);

        machine.initAllStatus();
        machine.setFalgComplete(StartModuleUserDataStateMachine.Flags.GameReplayDataSyncHandle);
        machine.setFalgComplete(StartModuleUserDataStateMachine.Flags.GameUserProgressTaskDataSyncHandle);
        assertTrue(machine.getState());
        machine.sendCompleteMsg();
        machine.sendCompleteMsg();
        assertEquals(1, answers[0]);
        assertEquals(1, answers[1]);
    }

    /** A model download answers DataSynchronizerDowload with the server's errCode; without a server, …Fail. */
    @Test
    public void synchronizerAnswersTheCaller() throws Exception {
        DataSynchronizer synchronizer = (DataSynchronizer) Factoray.getInstance().getTool("DataSynchronizer");
        synchronizer.startSyn("TaskControlManage", "download", "controlCaller", new HashMap<>());
        idleUntil(() -> sdkBus.count("DataSynchronizerDowload controlCaller") == 1);
        assertEquals("10000", ((Map<?, ?>) sdkBus.param("DataSynchronizerDowload controlCaller")).get("errCode"));

        server.stop();
        synchronizer.startSyn("TaskControlManage", "download", "controlCaller", new HashMap<>());
        idleUntil(() -> sdkBus.count("DataSynchronizerDowloadFail controlCaller") == 1);
    }

    /** A seed-config page opens over the activity; its button is found by name and a click comes back as MSG_CLICK. */
    @Test
    public void seedPageOpensAndAClickComesBack() throws Exception {
        ((com.belredex.xqll.business.view.serviceProcess.networkExceptionResultManage.NetworkExceptionResultPageManage)
                Factoray.getInstance().getTool("NetworkExceptionResultPageManage")).showNetworkAnomaly();
        idle();
        UIBaseView button = Factoray.getInstance().getUiObject().getControl("网络异常结果模板-重新加载按钮");
        assertNotNull(button);
        assertNotNull("drawn over the activity", findButton(activity.findViewById(android.R.id.content), "重新加载"));
        button.getView().performClick();
        idle();
        assertEquals(1, sdkBus.count("MSG_CLICK 网络异常结果模板-重新加载按钮"));
    }
}
