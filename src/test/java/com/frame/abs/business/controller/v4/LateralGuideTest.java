package com.frame.abs.business.controller.v4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.frame.abs.business.controller.v10.activityRewardDetail.helper.component.ActivityPopSyncHandle;
import com.frame.abs.business.controller.v4.lateralbooting.helper.component.StateDescHandle;
import com.frame.abs.business.controller.v5.EarningFaceTestBase;
import com.frame.abs.business.model.v8.adInterval.NoPlayTaskRecord;
import com.frame.abs.frame.base.Factoray;

import org.junit.Test;

import server.TaskPageEndpoints;

/** The lateral guide "横向引导弹窗" and its recommended task, on the task SDK's game list. */
public class LateralGuideTest extends EarningFaceTestBase {
    static final String TASK = "横向引导-内容层-任务层";
    static final String G1 = "game_PlayMultgame_g1_GameTaskInfo";

    /** The task page's game tab has loaded the SDK's games; then the guide opens as the locked page opens it. */
    void openGuide() throws Exception {
        TaskPageEndpoints.putLabels(server, "u1", "游戏", "");
        openTaskPageAndWait("");
        idleUntil(() -> sdkBus.count("DataSynchronizerDowload ListPageHandle_game") == 1);
        long shown = bus.count("GuideV4MsgCreateContentComplete GuideV4ModuleControlTaskGuide");
        send("GuideV4MsgPageOpen", "GuideV4ModuleControlTaskGuide", absParam("taskGuide", "state", StateDescHandle.Flags.FortuneBag));
        idleUntil(() -> bus.count("GuideV4MsgCreateContentComplete GuideV4ModuleControlTaskGuide") > shown
                || shown("横向引导-内容层-无任务"));
    }

    /** The guide's game tab, whose recommend is the SDK's game list alone. */
    void selectGameTab() throws Exception {
        long asked = bus.count("RecommendTaskMsg BelreDexToolRecommend");
        click("横向引导-Tab层-游戏");
        idleUntil(() -> bus.count("RecommendTaskMsg BelreDexToolRecommend") > asked);
    }

    /** The recommended task with its reason, tags and the reward the card raises. */
    @Test
    public void guideShowsTheRecommendedTaskWithTheCardBonus() throws Exception {
        TaskPageEndpoints.putCard(server, "u1", "advance", "0.5", 1);
        openGuide();
        assertTrue(uiManager().isPageIn("横向引导弹窗"));
        assertEquals("完成下方推荐任务，即可赚取奖励", text("横向引导-提示文本"));
        assertEquals("为你推荐", text("横向引导-内容层-标题"));
        assertTrue(shown(TASK));
        assertFalse(shown("横向引导-内容层-加载中"));
        assertTrue(hostControl("横向引导-Tab层-全部").getView().isSelected());

        selectGameTab();
        assertEquals("试玩赚钱", text("横向引导-内容层-标题"));
        assertEquals("游戏冲级", text(TASK + "-名称"));
        assertEquals("热门", text(TASK + "-标签"));
        assertEquals("+5.5元", text(TASK + "-奖励"));
        assertTrue(shown(TASK + "-卡片层"));
        assertEquals("卡片加成 +0.5元", text(TASK + "-卡片层-加钱"));
    }

    /** "换一个" passes over the tasks already recommended; with none left the guide says so. */
    @Test
    public void changePassesOverShownTasksUntilNoneIsLeft() throws Exception {
        openGuide();
        selectGameTab();
        assertFalse(shown(TASK + "-卡片层"));
        click(TASK + "-换一个");
        idleUntil(() -> shown("横向引导-内容层-无任务"));
        assertEquals("", bus.param("RecommendTaskMsg BelreDexToolRecommend"));
        assertFalse(shown(TASK));
    }

    /** "该任务做不了": the task is no more recommended, and the task page opens in guide mode. */
    @Test
    public void taskTheUserCannotDoIsNotRecommendedAgain() throws Exception {
        openGuide();
        selectGameTab();
        click("横向引导-信息收集层-该任务做不了");
        assertTrue(((NoPlayTaskRecord) Factoray.getInstance().getModel("NoPlayTaskRecord")).getTaskObjKeyList().contains(G1));
        idleUntil(() -> bus.count("PAGE_OPEN 5.2任务页") == 2);

        long asked = bus.count("RecommendTaskMsg BelreDexToolRecommend");
        click("横向引导-Tab层-游戏");
        idleUntil(() -> shown("横向引导-内容层-无任务"));
        assertEquals(asked + 2, bus.count("RecommendTaskMsg BelreDexToolRecommend"));
    }

    /** On a locked start no tab loads a list; the guide's round does, so a task shows and the activity popup opens. */
    @Test
    public void lockedStartRecommendsATaskAndOpensTheActivityPopup() throws Exception {
        TaskPageEndpoints.putActivityTasks(server, "u1", false, G1);
        TaskPageEndpoints.putLabels(server, "u1", "", "");
        openTaskPage("", true, "");
        idleUntil(() -> bus.count("GuideV4MsgCreateContentComplete GuideV4ModuleControlTaskGuide") > 0 || shown("横向引导-内容层-无任务"));
        assertTrue(shown(TASK));
        idleUntil(() -> uiManager().isPageIn(ActivityPopSyncHandle.pageCode));
    }

    /** 返回 on the task page the guide re-opened over the face's first task page leaves that page showing. */
    @Test
    public void backOnTheReopenedFirstTaskPageLeavesItShowing() throws Exception {
        openGuide();
        click("横向引导-信息收集层-该任务做不了");
        idleUntil(() -> bus.count("PAGE_OPEN 5.2任务页") == 2);
        click("5.2任务页-标题-返回");
        assertEquals("5.2任务页", uiManager().getCurrentView());
        assertFalse(shown("5.2任务页-标题-返回"));
    }
}
