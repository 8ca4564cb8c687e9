package com.belredex.xqll;

import static org.junit.Assert.assertEquals;

import com.belredex.xqll.business.controller.taskDetection.bztool.TaskDetectionFactory;
import com.belredex.xqll.business.model.ActivityTaskTopInfo;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.ui.iteration.control.util.ControlMsgParam;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * Task detection (tool "TaskDetectionTool"): one result message per task, local checks before the server's.
 */
public class DetectionTest extends BelredexTestBase {

    protected Map<?, ?> detect(String objKey) throws Exception {
        String msg = "TaskDetectionCompleteMsg " + objKey;
        long before = sdkBus.count(msg);
        ((TaskDetectionFactory) Factoray.getInstance().getTool("TaskDetectionTool")).startDetection(task(objKey));
        idleUntil(() -> sdkBus.count(msg) == before + 1);
        return (Map<?, ?>) ((ControlMsgParam) sdkBus.param(msg)).getParam();
    }

    protected long requests() {
        return sdkBus.sent.stream().filter(m -> ((String) m[0]).startsWith("HttpApiStart")).count();
    }

    /** A CPA task passes the local checks and the server's five answers. */
    @Test
    public void cpaTaskPasses() throws Exception {
        loadTasks("audit");
        Map<?, ?> result = detect("audit_XianWan_a1_TaskBase");
        assertEquals("0", result.get("result"));
        assertEquals("", result.get("error"));
    }

    /**
     * A CPL task the server refuses fails with the refusal's tip; the refusal holds for the day, so the next
     * detection fails locally without asking the server.
     */
    @Test
    public void cplRefusalHoldsForTheDay() throws Exception {
        loadTasks("game");
        Map<?, ?> result = detect("game_PlayMultgame_g2_GameTaskInfo");
        assertEquals("1", result.get("result"));
        assertEquals("任务今日名额已满，请明日再来", result.get("error"));
        long before = requests();
        result = detect("game_PlayMultgame_g2_GameTaskInfo");
        assertEquals("1", result.get("result"));
        assertEquals("任务今日名额已满，请明日再来", result.get("error"));
        assertEquals(before, requests());
        assertEquals("0", detect("game_PlayMultgame_g1_GameTaskInfo").get("result"));
    }

    /** An exempt (remedy) task passes at once, with no request. */
    @Test
    public void exemptTaskPassesAtOnce() throws Exception {
        loadTasks("audit");
        ((ActivityTaskTopInfo) Factoray.getInstance().getModel("ActivityTaskTopInfo"))
                .setTaskKeyList(new ArrayList<>(), new ArrayList<>(Arrays.asList("audit_XianWan_a1_TaskBase")));
        long before = requests();
        assertEquals("0", detect("audit_XianWan_a1_TaskBase").get("result"));
        assertEquals(before, requests());
    }
}
