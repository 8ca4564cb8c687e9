package com.belredex.xqll.business.view.cplFallPage;

import com.belredex.xqll.frame.base.ToolsObjectBase;
import com.belredex.xqll.ui.base.FactoryUI;
import com.belredex.xqll.ui.iteration.control.UIBaseView;
import com.belredex.xqll.ui.iteration.control.UITextView;

/**
 * The CPL task page's bottom (tool "CplDetailButtonShowManage"): the start button, or a text why the
 * task cannot be done.
 */
public class CPLDetailButtonShowManage extends ToolsObjectBase {
    public static final String START_BUTTON_CODE = "51星球CPL详情页-底部按钮-开始任务按钮";
    public static final String NO_PLAY_TEXT_CODE = "51星球CPL详情页-底部按钮-不可用描述";

    protected void setShow(String code, boolean isShow) {
        UIBaseView control = FactoryUI.getInstance().getControl(code);
        if (control != null) {
            control.setShowMode(isShow ? 1 : 3);
        }
    }

    public void hideAll() {
        setShow(START_BUTTON_CODE, false);
        setShow(NO_PLAY_TEXT_CODE, false);
    }

    public void setStartButtonShow() {
        setShow(NO_PLAY_TEXT_CODE, false);
        setShow(START_BUTTON_CODE, true);
    }

    public void setNoPlayShow(String text) {
        setShow(START_BUTTON_CODE, false);
        setShow(NO_PLAY_TEXT_CODE, true);
        ((UITextView) FactoryUI.getInstance().getControl(NO_PLAY_TEXT_CODE)).setText(text);
    }
}
