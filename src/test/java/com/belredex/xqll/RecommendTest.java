package com.belredex.xqll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.belredex.xqll.business.model.audit.auditTaskManage.AuditTaskInfo;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;

import org.junit.Test;

import java.util.HashMap;

/**
 * The active recommend (StartActiveRecommendHandleMsg): the first playable task by the request's rules,
 * answered to the host as ActiveRecommendCompleteMsg.
 */
public class RecommendTest extends BelredexTestBase {

    protected Object recommend(String priceSort) throws Exception {
        loadTasks("audit");
        HashMap<String, Object> request = new HashMap<>();
        request.put("idCard", "hostGuide");
        request.put("taskType", "audit");
        request.put("taskPriceSort", priceSort);
        long before = bus.count("ActiveRecommendCompleteMsg hostGuide");
        sendSdk("StartActiveRecommendHandleMsg", "hostGuide", request);
        idleUntil(() -> bus.count("ActiveRecommendCompleteMsg hostGuide") > before);
        return bus.param("ActiveRecommendCompleteMsg hostGuide");
    }

    @Test
    public void cheapestPlayableTaskFirst() throws Exception {
        assertEquals("audit_XianWan_a1_TaskBase", ((TaskBase) recommend("Min")).getObjKey());
    }

    /** The dearest task must be claimed first: its detail is downloaded (claiming it), then it is checked. */
    @Test
    public void taskToClaimIsClaimedThenChecked() throws Exception {
        TaskBase task = (TaskBase) recommend("Max");
        assertEquals("audit_XianWan_a2_TaskBase", task.getObjKey());
        assertFalse(((AuditTaskInfo) task).getPhaseObjList().isEmpty());
    }

    @Test
    public void networkFailureRecommendsNothing() throws Exception {
        loadTasks("audit");
        server.stop();
        HashMap<String, Object> request = new HashMap<>();
        request.put("idCard", "hostGuide");
        request.put("taskType", "audit");
        sendSdk("StartActiveRecommendHandleMsg", "hostGuide", request);
        idleUntil(() -> bus.count("ActiveRecommendCompleteMsg hostGuide") == 1);
        assertNull(bus.param("ActiveRecommendCompleteMsg hostGuide"));
    }
}
