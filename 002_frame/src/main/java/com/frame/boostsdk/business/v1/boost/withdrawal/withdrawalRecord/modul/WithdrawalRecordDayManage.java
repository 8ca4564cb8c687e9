package com.frame.boostsdk.business.v1.boost.withdrawal.withdrawalRecord.modul;

import com.frame.boostsdk.business.model.BusinessModelBase;
import com.frame.boostsdk.business.model.localFileModel.SoftInfo;
import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.FrameKeyDefine;
import com.frame.boostsdk.frame.iteration.tools.JsonTool;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 某一天的提现记录同步. 回复的记录存到 WithdrawalRecordDataManage 的当前日期(curDay)下,
 * SyncUserAllOrder 在请求前设置该日期.
 */
public class WithdrawalRecordDayManage extends BusinessModelBase {

    public WithdrawalRecordDayManage() {
        // 登录域名 WithdrawalManager/WithdrawalDayOrder, 请求 {userId, date}
        uploadServerRequestObjKey = "WithdrawalManager";
        uploadServerRequestMsgKey = "WithdrawalDayOrder";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMainLogin();
    }

    /**
     * returnData: {"WithdrawalRecordData":[记录,...]}. 没有该数组(如出错的回复)时这天保持未加载.
     */
    @Override
    public void jsonToObject(String json) {
        try {
            SystemTool.LogWarn("提现记录每日数据：" + json);
            WithdrawalRecordDataManage dataManage = (WithdrawalRecordDataManage) Factoray.getInstance().getModel(BzDefine1.WithdrawalRecordDataManage);
            String day = dataManage.getCurDay();
            JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            JSONObject obj = jsonTool.jsonToObject(json);
            JSONObject returnData = jsonTool.jsonToObject(jsonTool.getString(obj, "returnData"));
            JSONArray array = jsonTool.getArray(returnData, "WithdrawalRecordData");
            if (array == null) {
                return;
            }
            List<WithdrawalRecordData> records = new ArrayList<WithdrawalRecordData>();
            for (int i = 0; i < array.length(); i++) {
                WithdrawalRecordData data = new WithdrawalRecordData();
                data.jsonToObject(array.optString(i));
                if (SystemTool.isEmpty(data.getDayStr())) {
                    data.setDayStr(day);
                }
                records.add(data);
            }
            dataManage.setDayRecords(day, records);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
