package com.frame.abs.business.controller.v10.notify.helper.component;

import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.business.model.v10.notify.NotifyInfo;
import com.frame.abs.business.tool.DataSyncTool;
import com.frame.abs.business.tool.v10.notify.MessageHandleTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.Map;

/**
 * Each time the app comes back ("ActivityRestoreMsg", e.g. from a tap on its notification) it
 * asks the server for the user's notice ("NotifyInfo", gainAppListenMsg) and hands a notice with a
 * type to MessageHandleTool, which leads to the notice's page. No notice, or no answer: nothing.
 */
public class NotifyListenSyncHandle extends ComponentBase {
    public static final String idCard = "NotifyListenSyncHandle";

    @Override
    public boolean receiveMsg(String id, String msg, Object param) {
        if (msg.equals("ActivityRestoreMsg")) {
            DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");
            dataSyncTool.init().setSyncIdCard(idCard).setModelKey(NotifyInfo.objKey).setSyncType("download").startSync();
            return true;
        }
        if (id.equals(idCard) && msg.equals("DataSynchronizerDowload")) {
            NotifyInfo notifyInfo = (NotifyInfo) Factoray.getInstance().getModel(NotifyInfo.objKey);
            if ("10000".equals(((Map<?, ?>) param).get("errCode")) && !SystemTool.isEmpty(notifyInfo.getType())) {
                MessageHandleTool tool = (MessageHandleTool) Factoray.getInstance().getTool(MessageHandleTool.objKey);
                tool.start(notifyInfo);
            }
            return true;
        }
        return id.equals(idCard) && msg.equals("DataSynchronizerDowloadFail");
    }
}
