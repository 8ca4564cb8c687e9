package com.belredex.xqll.business.view.cplFallPage;

import com.belredex.xqll.frame.base.ToolsObjectBase;
import com.belredex.xqll.ui.base.FactoryUI;
import com.belredex.xqll.ui.iteration.control.UIBaseView;

/**
 * The CPL task page's task info area (tool "CplDetailTaskInfoShowManage"): its loading layer.
 */
public class CPLDetailTaskInfoShowManage extends ToolsObjectBase {
    public static final String LOADDING_CODE = "51星球CPL详情页-加载层";

    public void isShowLoadding(boolean isShow) {
        UIBaseView control = FactoryUI.getInstance().getControl(LOADDING_CODE);
        if (control != null) {
            control.setShowMode(isShow ? 1 : 3);
        }
    }
}
