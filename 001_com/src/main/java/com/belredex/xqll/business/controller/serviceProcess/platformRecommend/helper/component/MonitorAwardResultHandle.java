package com.belredex.xqll.business.controller.serviceProcess.platformRecommend.helper.component;

import android.os.Handler;
import android.os.Looper;

import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.controller.serviceProcess.platformRecommend.bztool.PlatformRecommendAwardStateRecord;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.model.general.mediaInfo.MediaInfoManage;
import com.belredex.xqll.business.tool.DataSyncTool;
import com.belredex.xqll.business.tool.TaskFallPageOpenRecords;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.ui.iteration.control.util.ControlMsgParam;

/**
 * The award monitor of a platform-recommended task, started by (MonitorApplicationId,
 * MonitorApplicationStart) with reciveObjKey "MonitorAwardResultHandle": asks the server for the
 * listened task's award order (PlatformRecommendAwardStateRecord) at once and then every DELAY_TIME,
 * ALL_NUM times at most, and reports (MonitorApplicationId, MonitorApplicationAwardCompleteMsg) once
 * the order is there.
 */
public class MonitorAwardResultHandle extends ComponentBase {
    public static final int ALL_NUM = 10;
    public static final long DELAY_TIME = 5000;

    protected String idCard = "MonitorAwardResultHandle";
    protected int leftNum = 0;
    protected Handler handler = new Handler(Looper.getMainLooper());
    protected Runnable syncRunnable = new Runnable() {
        @Override
        public void run() {
            sendSyncMsg();
        }
    };

    @Override
    public boolean receiveMsg(String id, String msg, Object param) {
        return startMsgHandle(id, msg, param) || syncMsgHandle(id, msg, param);
    }

    protected boolean startMsgHandle(String id, String msg, Object param) {
        if (!id.equals("MonitorApplicationId") || !msg.equals("MonitorApplicationStart") || !(param instanceof ControlMsgParam)
                || !idCard.equals(((ControlMsgParam) param).getReciveObjKey())) {
            return false;
        }
        handler.removeCallbacks(syncRunnable);
        leftNum = ALL_NUM;
        sendSyncMsg();
        return true;
    }

    protected boolean syncMsgHandle(String id, String msg, Object param) {
        if (!id.equals(idCard) || !msg.startsWith("DataSynchronizerDowload")) {
            return false;
        }
        PlatformRecommendAwardStateRecord record = (PlatformRecommendAwardStateRecord) Factoray.getInstance().getModel("PlatformRecommendAwardStateRecord");
        if (record.isComplete()) {
            leftNum = 0;
            Factoray.getInstance().getMsgObject().sendMessage("MonitorApplicationAwardCompleteMsg", "MonitorApplicationId", "", "");
        } else if (leftNum > 0) {
            handler.postDelayed(syncRunnable, DELAY_TIME);
        }
        return true;
    }

    protected void sendSyncMsg() {
        leftNum--;
        TaskBase taskBase = ((TaskFallPageOpenRecords) Factoray.getInstance().getTool("TaskFallPageOpenRecords")).getTaskBase();
        MediaInfoManage media = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        ((DataSyncTool) Factoray.getInstance().getTool("DataSyncTool")).init()
                .setSyncIdCard(idCard)
                .setModelKey("PlatformRecommendAwardStateRecord")
                .setSyncType("download")
                .addParameter("objectTypeKey", taskBase.getObjTypeKey())
                .addParameter("vendorKey", taskBase.getVendorKey())
                .addParameter("taskKey", taskBase.getTaskKey())
                .addParameter("mediaKey", media.getMediaKey())
                .addParameter("mediaProductID", media.getAppKey())
                .startSync();
    }
}
