package com.frame.abs.business.controller.v7.signInPage.helper.component;

import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.business.controller.v5.belredex.bztool.BelreDexTool;
import com.frame.abs.frame.base.Factoray;

/**
 * 任务合规 任务列表 Handle: the task-compliance page shows the task SDK's audit tasks (the tasks that
 * count once reviewed; the task page keeps its audit tab hidden): the SDK's list view is put into the
 * page on its first opening (BelreDexTool.setListView) and downloaded again on each later one.
 */
public class V7SignInTaskComplianceListHandle extends ComponentBase {
    public static final String listCode = V7SignInTaskCompliancePageHandle.pageCode + "-任务列表";
    public static final String objTypeKey = "audit";

    protected boolean isListSet = false;

    @Override
    public boolean receiveMsg(String id, String msg, Object param) {
        if (!msg.equals("V7SignInTaskCompliancePageOpenMsg")) {
            return false;
        }
        BelreDexTool belreDexTool = (BelreDexTool) Factoray.getInstance().getTool("BelreDexTool");
        if (isListSet) {
            belreDexTool.updateList(objTypeKey);
        } else {
            isListSet = true;
            belreDexTool.setListView(objTypeKey, listCode);
        }
        return true;
    }
}
