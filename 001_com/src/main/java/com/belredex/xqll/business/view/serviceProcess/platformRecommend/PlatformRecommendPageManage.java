package com.belredex.xqll.business.view.serviceProcess.platformRecommend;

import com.belredex.xqll.frame.base.ToolsObjectBase;
import com.belredex.xqll.ui.base.FactoryUI;
import com.belredex.xqll.ui.iteration.control.UIBaseView;
import com.belredex.xqll.ui.iteration.control.UITextView;

/**
 * The platform-recommend float (tool "PlatformRecommendPageManage"): its title and the mark that
 * the recommended task is done.
 */
public class PlatformRecommendPageManage extends ToolsObjectBase {
    public static final String TITLE_CODE = "平台推荐悬浮窗-展示层-标题";
    public static final String COMPLETE_CODE = "平台推荐悬浮窗-展示层-完成标记";

    public void setCompleteState(boolean isComplete) {
        UIBaseView control = FactoryUI.getInstance().getControl(COMPLETE_CODE);
        if (control != null) {
            control.setShowMode(isComplete ? 1 : 3);
        }
    }

    public void setTitle(String title) {
        UIBaseView control = FactoryUI.getInstance().getControl(TITLE_CODE);
        if (control instanceof UITextView) {
            ((UITextView) control).setText(title);
        }
    }
}
