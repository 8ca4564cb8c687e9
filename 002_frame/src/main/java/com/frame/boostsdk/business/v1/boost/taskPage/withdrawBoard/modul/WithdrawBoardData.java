package com.frame.boostsdk.business.v1.boost.taskPage.withdrawBoard.modul;

import org.json.JSONObject;

/**
 * 提现轮播的一条数据(WithdrawBoardData 数组的一个元素)
 */
public class WithdrawBoardData {

    protected String objKey = "";
    protected int index = 0;            // 加入轮播层的位置
    protected String userHead = "";     // 头像地址
    protected String userName = "";     // 昵称
    protected String gold = "";         // 提现金额(显示文本)

    public void jsonToObject(String json) {
        try {
            JSONObject modul = new JSONObject(json);
            objKey = modul.optString("objKey");
            index = modul.optInt("index", 0);
            userHead = modul.optString("userHead");
            userName = modul.optString("userName");
            gold = modul.optString("gold");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getObjKey() {
        return objKey;
    }

    public int getIndex() {
        return index;
    }

    public String getUserHead() {
        return userHead;
    }

    public String getUserName() {
        return userName;
    }

    public String getGold() {
        return gold;
    }
}
