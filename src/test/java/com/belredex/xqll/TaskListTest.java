package com.belredex.xqll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.tool.TaskFallPageOpenRecords;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.ui.iteration.UIKeyDefine;
import com.belredex.xqll.ui.iteration.bussiness.UIManager;
import com.belredex.xqll.ui.iteration.control.UIListView;
import com.belredex.xqll.ui.iteration.control.UITextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The task lists per type (BelreDexSDK.getTaskType) as the host embeds them.
 */
public class TaskListTest extends BelredexTestBase {

    /** The host embeds the app list: it fills in sorted order, and a row opens the task's detail page. */
    @Test
    public void embeddedListFillsAndOpensTheDetailPage() throws Exception {
        View view = sdk.getTaskType("appprogram").getListView();
        assertNotNull(view);
        assertNull("detached for the host to add", view.getParent());
        UIListView list = (UIListView) Factoray.getInstance().getUiObject().getControl("51星球SDK-应用列表页-内容层-任务列表");
        idleUntil(() -> list.getListItemCount() == 2);
        assertEquals("appprogram_XianWan_c1_AppprogramTaskInfo", list.getListItem(0).getModeObjKey());
        assertEquals("2元", ((UITextView) Factoray.getInstance().getUiObject()
                .getControl("51星球SDK-任务列表模板-任务金额_appprogram_XianWan_c1_AppprogramTaskInfo")).getText());

        list.getListItem(1).getUIBaseView().getView().performClick();
        idle();
        assertTrue(((UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).isPageIn("51星球CPL详情页"));
        assertEquals("appprogram_XianWan_c2_AppprogramTaskInfo",
                ((TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords")).getTaskBase().getObjKey());
    }

    /** A refresh downloads the list again and rebuilds the rows without doubling them. */
    @Test
    public void refreshRebuildsTheRows() throws Exception {
        sdk.getTaskType("audit").getListView();
        UIListView list = (UIListView) Factoray.getInstance().getUiObject().getControl("51星球SDK-列表页-内容层-任务列表");
        idleUntil(() -> list.getListItemCount() == 2);
        assertEquals("sort 1 first", "audit_XianWan_a2_TaskBase", list.getListItem(0).getModeObjKey());
        long downloads = sdkBus.count("DataSynchronizerDowload ListPageHandle_audit");
        sdk.getTaskType("audit").updateListPage();
        idleUntil(() -> sdkBus.count("DataSynchronizerDowload ListPageHandle_audit") > downloads);
        idle();
        assertEquals(2, list.getListItemCount());
    }

    /** Sorts far apart (a replay's "9999999999") still order right. */
    @Test
    public void farApartSortsOrderRight() {
        ArrayList<TaskBase> list = new ArrayList<>();
        for (String sort : new String[]{"9999999999", "2000000000", "1"}) {
            TaskBase task = new TaskBase();
            task.setTaskSort(sort);
            list.add(task);
        }
        Collections.sort(list);
        assertEquals("1", list.get(0).getTaskSort());
        assertEquals("9999999999", list.get(2).getTaskSort());
    }
}
