package com.belredex.xqll.business.tool.v10.challengeGame.tool;

import com.belredex.xqll.business.agreement.ReturnAgreement;
import com.belredex.xqll.business.model.general.mediaInfo.MediaInfoManage;
import com.belredex.xqll.business.model.tool.MFreeDataSynchronizer;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.frame.base.ToolsObjectBase;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Which kinds of task the user gets a ticket for instead of the reward (任务转券): downloaded from
 * SdkTicketController/getTaskToTicketStatus (returnData {"ticketTypeList": ["cpa", …]}) and answered
 * to the asker as GainTaskToTicketStatusSucMsg / GainTaskToTicketStatusFailMsg ({errCode, errMsg}).
 */
public class TaskToTicketHandleTool extends ToolsObjectBase {
    protected volatile ArrayList<String> ticketTypeList = new ArrayList<>();

    protected MFreeDataSynchronizer synchronizer = new MFreeDataSynchronizer() {
        @Override
        protected HashMap<String, String> resultProcess(byte[] body, String modelKey) {
            ReturnAgreement reply = new ReturnAgreement(body);
            if ("10000".equals(reply.getErrorCode())) {
                ticketTypeList = getTypeList(reply.getAgreementContent());
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("errCode", reply.getErrorCode());
            map.put("errMsg", reply.getErrorMsg());
            return map;
        }

        @Override
        protected void sendMsg(String idCard, String msg, Object param) {
            super.sendMsg(idCard, msg.endsWith("Fail") ? "GainTaskToTicketStatusFailMsg" : "GainTaskToTicketStatusSucMsg", param);
        }
    };

    protected static ArrayList<String> getTypeList(String content) {
        ArrayList<String> list = new ArrayList<>();
        try {
            JSONArray types = new JSONObject(new JSONObject(content).getString("returnData")).getJSONArray("ticketTypeList");
            for (int i = 0; i < types.length(); i++) {
                list.add(types.getString(i));
            }
        } catch (Exception e) {
            //no list: no kind of task gives a ticket
        }
        return list;
    }

    //the answer comes from replyIdCard
    public void sendGainTaskToTicketStatusMsg(String replyIdCard) {
        MediaInfoManage media = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        Map<String, String> param = new HashMap<>();
        param.put("mediaKey", media.getMediaKey());
        param.put("mediaProductID", media.getAppKey());
        synchronizer.startSyn("SdkTicketController", "getTaskToTicketStatus", "download", replyIdCard, param);
    }

    /**
     * The kind of a task: "cpd" for a CPD task, "cpa" for another task billed once (billing "0"),
     * else "cpl_" + its type ("cpl_appprogram", "cpl_game").
     */
    public String getTaskTypeDes(String billingType, boolean isCpd, String objTypeKey) {
        if (isCpd) {
            return "cpd";
        }
        return "0".equals(billingType) ? "cpa" : "cpl_" + objTypeKey;
    }

    public boolean getTaskChangeTicket(String type) {
        return ticketTypeList.contains(type);
    }
}
