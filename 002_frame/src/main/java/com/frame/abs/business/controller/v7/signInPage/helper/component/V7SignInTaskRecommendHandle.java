package com.frame.abs.business.controller.v7.signInPage.helper.component;

import com.belredex.xqll.BelreDexSDK;
import com.belredex.xqll.business.tool.typeBase.TypeBase;
import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.business.controller.v5.belredex.bztool.BelreDexTool;
import com.frame.abs.business.model.v5.taskShowInfoManage.TaskShowInfo;
import com.frame.abs.business.tool.v5.taskInfoGetTool.TaskInfoGetTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UITextView;

/**
 * 签到推荐任务 列表处理: each time the task-compliance page gets today's data it asks the task SDK for a
 * recommended task of any type (BelreDexTool, answered as "RecommendTaskMsg"); a task the SDK holds is
 * shown with its name and award, and its button opens the task's detail page. No task: the layer hides.
 */
public class V7SignInTaskRecommendHandle extends ComponentBase {
    public static final String layerCode = V7SignInTaskCompliancePageHandle.pageCode + "-推荐任务层";
    public static final String doBtn = layerCode + "-去完成";

    //a recommend asked by this handle is running
    protected boolean isWaiting = false;
    protected TaskShowInfo taskShowInfo;

    @Override
    public boolean receiveMsg(String id, String msg, Object param) {
        UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        if (msg.equals("V7SignInPageUpdateMsg") && uiManager.isPageIn(V7SignInTaskCompliancePageHandle.pageCode)) {
            isWaiting = true;
            ((BelreDexTool) Factoray.getInstance().getTool("BelreDexTool")).getRecommendTask("allTypes");
            return true;
        }
        if (msg.equals("RecommendTaskMsg") && isWaiting) {
            isWaiting = false;
            String objKey = (String) param;
            TaskInfoGetTool taskInfoGetTool = (TaskInfoGetTool) Factoray.getInstance().getTool("TaskInfoGetTool");
            taskShowInfo = SystemTool.isEmpty(objKey) ? null : taskInfoGetTool.getTaskShowInfoObj(objKey);
            if (taskShowInfo != null) {
                ((UITextView) Factoray.getInstance().getUiObject().getControl(layerCode + "-名称")).setText(taskShowInfo.getTaskName());
                ((UITextView) Factoray.getInstance().getUiObject().getControl(layerCode + "-奖励"))
                        .setText("+" + taskShowInfo.getTaskTotalAward() + "元");
            }
            Factoray.getInstance().getUiObject().getControl(layerCode).setShowMode(taskShowInfo == null ? 3 : 1);
            return true;
        }
        if (msg.equals("MSG_CLICK") && id.equals(doBtn) && taskShowInfo != null) {
            TypeBase type = BelreDexSDK.getInstance().getTaskType(taskShowInfo.getTaskBase().getObjTypeKey());
            if (type != null) {
                type.openDestailPage(taskShowInfo.getTaskObjKey());
            }
            return true;
        }
        return false;
    }
}
