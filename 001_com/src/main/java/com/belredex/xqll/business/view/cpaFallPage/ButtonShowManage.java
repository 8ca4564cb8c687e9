package com.belredex.xqll.business.view.cpaFallPage;

import com.belredex.xqll.business.controller.listPage.bztool.TaskPhaseStateDetectionTool;
import com.belredex.xqll.business.view.BusinessViewBase;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.ui.iteration.control.UIBaseView;
import com.belredex.xqll.ui.iteration.control.UIProgressTimeView;
import com.belredex.xqll.ui.iteration.control.UITextView;

/**
 * The bottom of an audit task's page: one state shown at a time (start button, playing with its
 * countdown, auditing, cool-down countdown, re-upload, or a text why the task cannot be done). The
 * fields are the keys its component registers the page's UI codes under.
 */
public class ButtonShowManage extends BusinessViewBase {
    public String startTaskButtonUiCodeKey = "startTaskButton";
    public String addMoneyUiCode = "addMoney";
    public String seceondWithdrawUiCode = "seceondWithdraw";
    public String auditButtonUiCodeKey = "auditButton";
    public String taskPlayingButtonUiCodeKey = "taskPlayingButton";
    public String countDownProgressUiCodeKey = "countDownProgress";
    public String noPlayTextUiCodeKey = "noPlayText";
    public String cancelButtonUiCodeKey = "cancelButton";
    public String coolTimeButtonUiCodeKey = "coolTimeButton";
    public String reUploadButtonUiCodeKey = "reUploadButton";

    protected UIBaseView getControl(String codeKey) {
        String code = getControlCode(codeKey);
        return code == null ? null : uiFactoryObj.getControl(code);
    }

    protected void setShow(String codeKey, boolean isShow) {
        UIBaseView control = getControl(codeKey);
        if (control != null) {
            control.setShowMode(isShow ? 1 : 3);
        }
    }

    protected void setText(String codeKey, String text) {
        UIBaseView control = getControl(codeKey);
        if (control instanceof UITextView) {
            ((UITextView) control).setText(text);
        }
    }

    protected void startTime(String codeKey, int seconds) {
        UIBaseView control = getControl(codeKey);
        if (control instanceof UIProgressTimeView) {
            ((UIProgressTimeView) control).startTime(seconds);
        }
    }

    public void hideAll() {
        for (String key : new String[]{startTaskButtonUiCodeKey, addMoneyUiCode, seceondWithdrawUiCode, auditButtonUiCodeKey,
                taskPlayingButtonUiCodeKey, countDownProgressUiCodeKey, noPlayTextUiCodeKey, cancelButtonUiCodeKey,
                coolTimeButtonUiCodeKey, reUploadButtonUiCodeKey}) {
            setShow(key, false);
        }
    }

    //playing: the seconds left of the claim count down (TaskExecutionValidationTool's state); the task can be cancelled
    public void setPlayingShow(int state, String objKey) {
        hideAll();
        setShow(taskPlayingButtonUiCodeKey, true);
        setShow(cancelButtonUiCodeKey, true);
        if (state > 0) {
            setShow(countDownProgressUiCodeKey, true);
            startTime(countDownProgressUiCodeKey, state);
        }
    }

    /**
     * The start button; its marks show an instant-withdrawal (秒提) phase and, for a phase the user
     * does not enter alone (personal), that the user's add-money card applies.
     */
    public void setStartButtonShow(boolean personal, String phaseFlags) {
        hideAll();
        setShow(startTaskButtonUiCodeKey, true);
        boolean isMiaoTi = phaseFlags.contains("秒提");
        int cardState = ((TaskPhaseStateDetectionTool) Factoray.getInstance().getTool("TaskPhaseStateDetectionTool")).getPhaseCardState(isMiaoTi, phaseFlags);
        setShow(addMoneyUiCode, !personal && (cardState == 1 || cardState == 3));
        setShow(seceondWithdrawUiCode, isMiaoTi);
    }

    public void setNoPlayShow(String text) {
        hideAll();
        setShow(noPlayTextUiCodeKey, true);
        setText(noPlayTextUiCodeKey, text);
    }

    public void setCoolTimeShow(int seconds) {
        hideAll();
        setShow(coolTimeButtonUiCodeKey, true);
        startTime(coolTimeButtonUiCodeKey, seconds);
    }

    public void setReAuditStateShow() {
        hideAll();
        setShow(reUploadButtonUiCodeKey, true);
    }

    public void setAuditStateShow(String tips) {
        hideAll();
        setShow(auditButtonUiCodeKey, true);
        setText(auditButtonUiCodeKey, tips);
    }
}
