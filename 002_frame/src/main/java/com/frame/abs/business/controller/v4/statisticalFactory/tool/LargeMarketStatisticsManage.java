/*
 * Stand-in for the app's market statistics upload (an analytics service that can't be had here): it logs each event.
 */
package com.frame.abs.business.controller.v4.statisticalFactory.tool;

import com.frame.abs.frame.base.ToolsObjectBase;

public class LargeMarketStatisticsManage extends ToolsObjectBase {

    //one event of the start, e.g. "m_action_app_user_login_suc"
    public void startSend(String eventKey) {
        android.util.Log.i("LargeMarketStatistics", eventKey);
    }
}
