package com.belredex.xqll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.belredex.xqll.business.model.game.taskAwardProgressManage.TaskAwardProgressGameManage;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.ui.iteration.control.UIListView;
import com.belredex.xqll.ui.iteration.control.util.ControlMsgParam;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The CPL task page ("51星球CPL详情页") opened from a list row, for an app task and for a game task.
 */
public class CplPageTest extends BelredexTestBase {
    static final String START = "51星球CPL详情页-底部按钮-开始任务按钮";
    static final String NO_PLAY = "51星球CPL详情页-底部按钮-不可用描述";
    static final String TABS = "51星球CPL详情页-阶段层-标题";
    static final String TAB_NAME = "51星球CPL详情页-阶段类型模板-名称_";
    static final String PHASES = "51星球CPL详情页-阶段层-阶段列表";
    static final String PHASE_STATE = "51星球CPL详情页-阶段模板-状态_";

    protected void open(String objTypeKey, String objKey) throws Exception {
        loadTasks(objTypeKey);
        sdk.getTaskType(objTypeKey).openDestailPage(objKey);
    }

    /**
     * The app task's page loads its five steps, then shows the award type tabs, the first type's phases and the start
     * button, which sends the user to get the app.
     */
    @Test
    public void appTaskPageLoadsFromAListRow() throws Exception {
        open("appprogram", "appprogram_XianWan_c1_AppprogramTaskInfo");
        hostAnswersCard("0");
        idleUntil(() -> shown(START));
        assertFalse("loading closed", pageIn("loding页"));
        assertEquals("[普通]", text(TAB_NAME + "普通_0"));
        assertEquals("冲刺", text(TAB_NAME + "冲刺_1"));
        assertEquals("逐级领取", text("51星球CPL详情页-阶段层-提示"));
        assertEquals(2, ((UIListView) control(PHASES)).getListItemCount());
        assertEquals("0.5元", text("51星球CPL详情页-阶段模板-金额_c1_p1"));
        assertEquals("进行中", text(PHASE_STATE + "c1_p1"));
        control(START).getView().performClick();
        idle();
        assertEquals("https://download.example/c1", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** The game task's page asks the host to verify its new award orders and shows once the host answers. */
    @Test
    public void gameTaskPageVerifiesNewOrdersWithTheHost() throws Exception {
        ArrayList<String> asked = new ArrayList<>();
        sdk.setTaskOrderVerifyCallBack(asked::add);
        loadTasks("game");
        serverState().getAsJsonObject("phaseState").addProperty("g1_p1", 2);
        open("game", "game_PlayMultgame_g1_GameTaskInfo");
        hostAnswersCard("0");
        idleUntil(() -> asked.size() == 1);
        assertEquals("[\"g1_p1_order\"]", asked.get(0));
        idle();
        assertFalse("waits for the host's verdict", shown(START));

        HashMap<String, Object> verdict = new HashMap<>();
        verdict.put("orderKeyList", new ArrayList<>(Arrays.asList("g1_p1_order")));
        ControlMsgParam param = new ControlMsgParam();
        param.setParam(verdict);
        sendSdk("TaskOrderVerifyComtleteMsg", "TaskAwardPageId", param);
        idleUntil(() -> shown(START));
        assertEquals("[冲级]", text(TAB_NAME + "冲级_0"));
        assertEquals("已完成", text(PHASE_STATE + "g1_p1"));
        assertEquals("进行中", text(PHASE_STATE + "g1_p2"));
        assertTrue(((TaskAwardProgressGameManage) Factoray.getInstance().getModel("game_PlayMultgame_g1_GameTaskInfo_TaskAwardProgressGameManage"))
                .getResultList().get(0).getTaskStairAwardResultList().get(0).isNewAward());
    }

    /** A failed step shows the retry popup once all have answered; its confirm sends only the failed step again. */
    @Test
    public void retryConfirmSendsTheFailedStepAgain() throws Exception {
        open("appprogram", "appprogram_XianWan_c1_AppprogramTaskInfo");
        hostAnswersCard("1");
        idleUntil(() -> pageIn("确定提示弹窗模板"));
        long details = sdkBus.count("DataSynchronizerDowload AppprogramCPLTaskDetailDataSyncHandle");
        assertFalse(shown(START));
        findButton(activity.findViewById(android.R.id.content), "重试").performClick();
        hostAnswersCard("0");
        idleUntil(() -> shown(START));
        assertEquals(details, sdkBus.count("DataSynchronizerDowload AppprogramCPLTaskDetailDataSyncHandle"));
    }

    /** On the game page a retried step that fails again shows the retry popup again. */
    @Test
    public void retriedStepFailingAgainAsksAgain() throws Exception {
        open("game", "game_PlayMultgame_g1_GameTaskInfo");
        hostAnswersCard("1");
        idleUntil(() -> pageIn("确定提示弹窗模板"));
        findButton(activity.findViewById(android.R.id.content), "重试").performClick();
        idle();
        assertFalse(pageIn("确定提示弹窗模板"));
        hostAnswersCard("1");
        idleUntil(() -> pageIn("确定提示弹窗模板"));
        findButton(activity.findViewById(android.R.id.content), "重试").performClick();
        hostAnswersCard("0");
        idleUntil(() -> shown(START));
    }

    /** A tab click shows its own type's phases. */
    @Test
    public void tabClickShowsItsPhases() throws Exception {
        open("appprogram", "appprogram_XianWan_c1_AppprogramTaskInfo");
        hostAnswersCard("0");
        idleUntil(() -> shown(START));
        ((UIListView) control(TABS)).getListItem(1).getUIBaseView().getView().performClick();
        idle();
        assertEquals("[冲刺]", text(TAB_NAME + "冲刺_1"));
        assertEquals("限时加奖", text("51星球CPL详情页-阶段层-提示"));
        assertEquals(1, ((UIListView) control(PHASES)).getListItemCount());
        assertEquals("c1_p3", ((UIListView) control(PHASES)).getListItem(0).getModeObjKey());
    }

    /** The bottom says why a task cannot be done: refused by its detection, or every phase reached. */
    @Test
    public void bottomSaysWhyTheTaskCannotBeDone() throws Exception {
        open("game", "game_PlayMultgame_g2_GameTaskInfo");
        hostAnswersCard("0");
        idleUntil(() -> shown(NO_PLAY));
        assertEquals("任务今日名额已满，请明日再来", text(NO_PLAY));
        assertFalse(shown(START));

        serverState().getAsJsonObject("phaseState").addProperty("c1_p1", 2);
        serverState().getAsJsonObject("phaseState").addProperty("c1_p2", 2);
        open("appprogram", "appprogram_XianWan_c1_AppprogramTaskInfo");
        hostAnswersCard("0");
        idleUntil(() -> "任务已完成".equals(text(NO_PLAY)));
        assertFalse(shown(START));
    }
}
