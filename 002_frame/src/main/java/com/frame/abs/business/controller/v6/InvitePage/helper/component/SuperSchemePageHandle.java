/*
 * Handles the apply button on the expert scheme layer of the invite page. A click copies the
 * cooperation QQ number from the UnlockConfig model to the clipboard, then opens QQ with that same
 * number.
 */
package com.frame.abs.business.controller.v6.InvitePage.helper.component;

import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.business.model.v9.unlock.UnlockConfig;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;

/**
 * 达人方案页
 */
public class SuperSchemePageHandle extends ComponentBase {

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        return clickApplySuperMsg(id,msg,parameter);
    }

    protected boolean clickApplySuperMsg(String id, String msg, Object parameter){
        boolean isHandle = false;
        String pageUiPrefixId = "邀请页内容层-达人方案层";
        // Only a MSG_CLICK on the id built from the layer prefix plus "-申请按钮" is taken. Every
        // other id or message returns false and is left unhandled.
        if(id.equals(pageUiPrefixId + "-申请按钮") && msg.equals("MSG_CLICK")){
            applySuperHandle();
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 处理 点击申请处理
     */
    protected void applySuperHandle(){
        UnlockConfig unlockConfig = (UnlockConfig) Factoray.getInstance().getModel("UnlockConfig");
        SystemTool.copyToClip(unlockConfig.getCooperationQQ());
        SystemTool.toQQ(unlockConfig.getCooperationQQ());
    }
}
