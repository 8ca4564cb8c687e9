package com.frame.boostsdk.business.v1.boost.withdrawal.withdrawalRecord.modul;

import com.frame.boostsdk.business.model.BusinessModelBase;
import com.frame.boostsdk.business.model.localFileModel.SoftInfo;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.FrameKeyDefine;
import com.frame.boostsdk.frame.iteration.tools.JsonTool;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 提现记录汇总: 有提现记录的日期列表(新的在前), 按日期加载的记录, 当前显示到的日期和选中的记录.
 * 按日的记录由 WithdrawalRecordDayManage 在同步回来时填入, 显示线程和同步线程都会读写.
 */
public class WithdrawalRecordDataManage extends BusinessModelBase {

    protected volatile List<String> dayList = new ArrayList<String>();
    protected Map<String, List<WithdrawalRecordData>> dayRecordMap = new ConcurrentHashMap<String, List<WithdrawalRecordData>>();
    protected volatile int curDayIndex = 0;
    protected volatile String curDay = "";
    protected WithdrawalRecordData curRecord = null;

    public WithdrawalRecordDataManage() {
        // 登录域名 WithdrawalManager/WithdrawalTotalOrder, 请求 {userId}
        uploadServerRequestObjKey = "WithdrawalManager";
        uploadServerRequestMsgKey = "WithdrawalTotalOrder";
        SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
        requestUrl = softInfo.getRequestDoMainLogin();
    }

    /**
     * returnData: {"dayList":["日期",...]}. 重新同步会清掉已加载的每日记录.
     */
    @Override
    public void jsonToObject(String json) {
        List<String> days = new ArrayList<String>();
        try {
            SystemTool.LogWarn("提现记录汇总：" + json);
            JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
            JSONObject obj = jsonTool.jsonToObject(json);
            JSONObject returnData = jsonTool.jsonToObject(jsonTool.getString(obj, "returnData"));
            JSONArray array = jsonTool.getArray(returnData, "dayList");
            for (int i = 0; array != null && i < array.length(); i++) {
                String day = jsonTool.getString(array, i);
                if (!SystemTool.isEmpty(day)) {
                    days.add(day);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dayRecordMap.clear();
        dayList = days;
    }

    /**
     * 有记录的天数, 0 表示没有提现记录
     */
    public int getSize() {
        return dayList.size();
    }

    /**
     * 第 index 天的日期, 超出范围返回 null
     */
    public String getDayObj(int index) {
        List<String> days = dayList;
        return (index >= 0 && index < days.size()) ? days.get(index) : null;
    }

    /**
     * 某天的记录, 还未加载返回 null
     */
    public List<WithdrawalRecordData> getDayRecords(String day) {
        return dayRecordMap.get(day);
    }

    public void setDayRecords(String day, List<WithdrawalRecordData> records) {
        dayRecordMap.put(day, records);
    }

    public int getCurDayIndex() {
        return curDayIndex;
    }

    public void setCurDayIndex(int curDayIndex) {
        this.curDayIndex = curDayIndex;
    }

    public String getCurDay() {
        return curDay;
    }

    public void setCurDay(String curDay) {
        this.curDay = curDay;
    }

    public WithdrawalRecordData getCurRecord() {
        return curRecord;
    }

    public void setCurRecord(WithdrawalRecordData curRecord) {
        this.curRecord = curRecord;
    }
}
