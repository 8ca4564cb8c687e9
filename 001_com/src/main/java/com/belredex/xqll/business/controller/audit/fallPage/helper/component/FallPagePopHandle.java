package com.belredex.xqll.business.controller.audit.fallPage.helper.component;

import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.ui.iteration.UIKeyDefine;
import com.belredex.xqll.ui.iteration.bussiness.UIManager;
import com.belredex.xqll.ui.iteration.control.PopWarnView;
import com.belredex.xqll.ui.iteration.control.UIImageView;
import com.belredex.xqll.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * The audit task page's popups: one button ((PopOneButtonId, PopOneButtonOpenMsg) {des, buttonDes}),
 * the claim on the task ran out ((PopTimeOutId, PopTimeOutOpenMsg)), and another task is in progress
 * ((PopSwitchPageId, PopSwitchPageOpenMsg) {imageUrl, taskName, taskMoney}; PopSwitchPageImageUpdateMsg
 * {imageUrl} shows the icon's downloaded file). Each closes on its button.
 */
public class FallPagePopHandle extends ComponentBase {
    public static final String ONE_BUTTON_POP = "单按钮弹窗";
    public static final String TIME_OUT_POP = "任务超时弹窗";
    public static final String SWITCH_POP = "任务切换弹窗";
    public static final String SWITCH_ICON = "任务切换弹窗-图标";

    @Override
    public boolean receiveMsg(String source, String msgName, Object msgParam) {
        boolean isDone = oneButtonPopMsgHandle(source, msgName, msgParam);
        if (!isDone) {
            isDone = timeOutPopMsgHandle(source, msgName, msgParam);
        }
        if (!isDone) {
            isDone = switchPopMsgHandle(source, msgName, msgParam);
        }
        if (!isDone) {
            isDone = switchPopImageMsgHandle(source, msgName, msgParam);
        }
        return isDone;
    }

    protected boolean oneButtonPopMsgHandle(String source, String msgName, Object msgParam) {
        if (!source.equals("PopOneButtonId") || !msgName.equals("PopOneButtonOpenMsg")) {
            return false;
        }
        HashMap<?, ?> param = (HashMap<?, ?>) ((ControlMsgParam) msgParam).getParam();
        PopWarnView pop = openPop(ONE_BUTTON_POP);
        pop.setDescription((String) param.get("des"));
        pop.setSureText((String) param.get("buttonDes"));
        return true;
    }

    protected boolean timeOutPopMsgHandle(String source, String msgName, Object msgParam) {
        if (!source.equals("PopTimeOutId") || !msgName.equals("PopTimeOutOpenMsg")) {
            return false;
        }
        openPop(TIME_OUT_POP);
        return true;
    }

    protected boolean switchPopMsgHandle(String source, String msgName, Object msgParam) {
        if (!source.equals("PopSwitchPageId") || !msgName.equals("PopSwitchPageOpenMsg")) {
            return false;
        }
        HashMap<?, ?> param = (HashMap<?, ?>) ((ControlMsgParam) msgParam).getParam();
        PopWarnView pop = openPop(SWITCH_POP);
        pop.setDescription("您有进行中的任务「" + param.get("taskName") + "」（" + param.get("taskMoney") + "），请先完成它");
        ((UIImageView) Factoray.getInstance().getUiObject().getControl(SWITCH_ICON)).setOnlinePath((String) param.get("imageUrl"));
        return true;
    }

    protected boolean switchPopImageMsgHandle(String source, String msgName, Object msgParam) {
        if (!source.equals("PopSwitchPageId") || !msgName.equals("PopSwitchPageImageUpdateMsg")) {
            return false;
        }
        HashMap<?, ?> param = (HashMap<?, ?>) ((ControlMsgParam) msgParam).getParam();
        ((UIImageView) Factoray.getInstance().getUiObject().getControl(SWITCH_ICON)).setImagePath((String) param.get("imageUrl"));
        return true;
    }

    protected PopWarnView openPop(String popKey) {
        ((UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager)).openToastWindow(popKey);
        return (PopWarnView) Factoray.getInstance().getUiObject().getControl(popKey);
    }
}
