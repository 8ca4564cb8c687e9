package com.frame.abs.business.controller.v7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.frame.abs.business.controller.v5.EarningFaceTestBase;

import org.junit.Test;

/** The task-compliance page's tasks from the task SDK: its audit list and a recommended task. */
public class SignInComplianceTasksTest extends EarningFaceTestBase {

    @Test
    public void compliancePageShowsTheSdksAuditListAndARecommendedTask() throws Exception {
        // today's task not done: its button leads to the compliance page
        send("V7SignInMsgPageOpen", "V7SignInV4PageId", "");
        idleUntil(() -> bus.count("V7SignInPageUpdateMsg V7SignInV4PageId") == 1);
        click("7.0签到引导弹窗-关闭按钮");
        click("7.0签到页-签到列表模板-按钮_1");
        // the page's audit list and today's data (whose arrival asks for the recommend) come in either order, so
        // only a later opening's recommend is sure to see the audit tasks (the task page never loads them)
        idleUntil(() -> sdkBus.count("DataSynchronizerDowload ListPageHandle_audit") == 1
                && bus.count("RecommendTaskMsg BelreDexToolRecommend") == 1);
        click("7.0签到任务达标页-返回");
        click("7.0签到页-签到列表模板-按钮_1");
        idleUntil(() -> sdkBus.count("DataSynchronizerDowload ListPageHandle_audit") == 2);
        idleUntil(() -> bus.count("RecommendTaskMsg BelreDexToolRecommend") == 2);
        idle();
        assertTrue(uiManager().isPageIn("7.0签到任务达标页"));
        assertEquals(1, ((ViewGroup) hostControl("7.0签到任务达标页-任务列表").getView()).getChildCount());
        assertTrue(shown("7.0签到任务达标页-推荐任务层"));
        assertEquals("截图审核", text("7.0签到任务达标页-推荐任务层-名称"));
        assertEquals("+3元", text("7.0签到任务达标页-推荐任务层-奖励"));
        // its button opens the task's detail page in the SDK
        click("7.0签到任务达标页-推荐任务层-去完成");
        assertEquals(1, sdkBus.count("FallPageInitStartMsg FallPageId"));
    }
}
