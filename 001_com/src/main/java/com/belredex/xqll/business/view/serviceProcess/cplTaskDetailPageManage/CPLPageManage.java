package com.belredex.xqll.business.view.serviceProcess.cplTaskDetailPageManage;

import com.belredex.xqll.business.view.PageTool;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.base.ToolsObjectBase;
import com.belredex.xqll.ui.iteration.UIKeyDefine;
import com.belredex.xqll.ui.iteration.bussiness.UIManager;

/**
 * The CPL task page of the service flow (tool "CPLTaskPageManage"): loading while its data loads,
 * then the page.
 */
public class CPLPageManage extends ToolsObjectBase {
    public static final String PAGE_CODE = "51星球CPL详情页";

    public void showLoadTips() {
        PageTool pageTool = (PageTool) Factoray.getInstance().getBussiness("PageTool");
        pageTool.setLoaddingTipContent("加载中...");
        pageTool.showLoaddingPage();
    }

    public void showCPLTaskDetailPage() {
        ((PageTool) Factoray.getInstance().getBussiness("PageTool")).closeLoaddingPage();
        ((UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).openPage(PAGE_CODE);
    }
}
