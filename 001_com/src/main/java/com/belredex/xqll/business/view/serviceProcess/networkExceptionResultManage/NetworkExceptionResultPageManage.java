package com.belredex.xqll.business.view.serviceProcess.networkExceptionResultManage;

import com.belredex.xqll.business.view.PageTool;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.base.ToolsObjectBase;
import com.belredex.xqll.ui.iteration.UIKeyDefine;
import com.belredex.xqll.ui.iteration.bussiness.UIManager;

/**
 * The network error page (tool "NetworkExceptionResultPageManage"), with its reload button.
 */
public class NetworkExceptionResultPageManage extends ToolsObjectBase {
    public static final String PAGE_CODE = "网络异常结果模板";

    public void showNetworkAnomaly() {
        ((PageTool) Factoray.getInstance().getBussiness("PageTool")).closeLoaddingPage();
        ((UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).openPage(PAGE_CODE);
    }

    public void closeNetworkAnomaly() {
        ((UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).closePage(PAGE_CODE);
    }
}
