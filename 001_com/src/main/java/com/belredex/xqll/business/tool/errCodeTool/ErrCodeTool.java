package com.belredex.xqll.business.tool.errCodeTool;

import com.belredex.xqll.business.view.TipsManage;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.base.ToolsObjectBase;
import com.belredex.xqll.frame.iteration.tools.SystemTool;

/**
 * The reaction to a server reply that is not "10000": its message is shown as a toast, or a
 * generic one when the reply has none.
 */
public class ErrCodeTool extends ToolsObjectBase {

    public void startHandle(String errCode, String errMsg) {
        SystemTool.LogWarn("服务器返回错误：" + errCode + " " + errMsg);
        TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
        tipsManage.setTipsInfo(SystemTool.isEmpty(errMsg) ? "网络异常，请稍后再试" : errMsg);
        tipsManage.showToastTipsPage();
        tipsManage.clearPopupInfo();
    }
}
