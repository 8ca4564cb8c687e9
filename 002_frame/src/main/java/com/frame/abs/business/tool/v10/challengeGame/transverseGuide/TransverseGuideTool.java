package com.frame.abs.business.tool.v10.challengeGame.transverseGuide;

import com.frame.abs.business.model.v5.TaskPageLabeInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.UITextView;

/**
 * The lateral guide's tip (tool "TransverseGuideTool"): the server's tip for the locked task page
 * (TaskPageLabeInfo lockTips), else the plain one.
 */
public class TransverseGuideTool extends ToolsObjectBase {
    public static final String objKey = "TransverseGuideTool";
    protected static final String tipsCode = "横向引导-提示文本";
    protected static final String defaultTips = "完成下方推荐任务，即可赚取奖励";

    public void setTipsTxt() {
        TaskPageLabeInfo labeInfo = Factoray.getInstance().getModel("TaskPageLabeInfo");
        String tips = labeInfo.getLockTips();
        ((UITextView) Factoray.getInstance().getUiObject().getControl(tipsCode)).setText(SystemTool.isEmpty(tips) ? defaultTips : tips);
    }
}
