package com.belredex.xqll.business.model.general.canNotPlayTaskRAMManage;

import com.belredex.xqll.business.model.BusinessModelBase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * The tasks the server blocks for today, with the reason shown (model "DayCanNotPlayTaskManage"),
 * held in memory for the day they were set; TaskControlManage fills it.
 */
public class DayCanNotPlayTaskManage extends BusinessModelBase {
    protected HashMap<String, String> noPlayMsgMap = new HashMap<>();
    protected String day = "";

    protected static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public synchronized void setNoPlayMsgMap(HashMap<String, String> noPlayMsgMap) {
        this.noPlayMsgMap = noPlayMsgMap;
        day = today();
    }

    public synchronized boolean isNoCanPlayTask(String objKey) {
        return day.equals(today()) && noPlayMsgMap.containsKey(objKey);
    }

    public synchronized String getNoPlayMsg(String objKey) {
        String msg = noPlayMsgMap.get(objKey);
        return msg == null ? "" : msg;
    }
}
