/*
 * Drives the store home page by reacting to framework messages: an open message shows the page,
 * its calendar and the recommend area according to the personal-recommend flag in AppModifyFile.
 * An update message stores a date in nowDate and, when recommendation is on, either shows the
 * cached history-today text for that date or starts a download. The download's success or failure
 * comes back later as a message tagged with idCard. The success handler rereads the model keyed by
 * nowDate, so it relies on the update message having run first. Clicks on three of the tab entries
 * forward open messages to other pages.
 */
package com.frame.abs.business.controller.store.homePage.component;

import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.business.model.localFileModel.AppModifyFile;
import com.frame.abs.business.model.store.HistoryTodayData;
import com.frame.abs.business.tool.DataSyncTool;
import com.frame.abs.business.view.store.homePage.HomePageViewManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;

public class HomePageComponent extends ComponentBase {
    /**
     * Passed to the sync tool as its id card; the success and failure handlers accept only
     * messages whose id equals this value.
     */
    public static final String idCard = "HomePageComponent";

    /**
     * Date string from the last UpdateHistoryMsg. It builds the model key both when the sync
     * starts and when its success message arrives, so a newer update arriving mid-download changes
     * which model the success handler reads.
     */
    protected String nowDate = "";

    /**
     * Fetched once when the component is constructed, then read on each open and update to decide
     * whether the recommend area is shown.
     */
    protected AppModifyFile appModifyFile = (AppModifyFile) Factoray.getInstance().getTool("AppModifyFile");

    /**
     * Tries each handler in turn and stops at the first that reports the message handled; the
     * result tells the caller whether this component consumed it.
     */
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (!isHandle) isHandle = pageOpenMsgHandle(id, msg, parameter);
        if (!isHandle) isHandle = tab1ClickMsgHandle(id, msg, parameter);
        if (!isHandle) isHandle = tab2ClickMsgHandle(id, msg, parameter);
        if (!isHandle) isHandle = tab3ClickMsgHandle(id, msg, parameter);
        if (!isHandle) isHandle = tab4ClickMsgHandle(id, msg, parameter);
        if (!isHandle) isHandle = updateHistoryMsgHandle(id, msg, parameter);
        if (!isHandle) isHandle = networkSucMsgHandle(id, msg, parameter);
        if (!isHandle) isHandle = networkFaildMsgHandle(id, msg, parameter);
        return isHandle;
    }

    protected boolean pageOpenMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // Only the message name is checked, so this fires whatever id the sender used.
        if (msg.equals("OpenStoreHomePageMsg")) {
            HomePageViewManage.openPage();
            HomePageViewManage.setCalendar();
            HomePageViewManage.setRecommendShow(appModifyFile.isPersonalRecommend());
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean updateHistoryMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("UpdateHistoryMsg")) {
            // The parameter must be a String; any other type throws ClassCastException here. The
            // date is stored and the message consumed even when recommendation is off.
            nowDate = (String) parameter;

            if (appModifyFile.isPersonalRecommend()) {
                // For a parameter "d" the key is "d_HistoryTodayData", the same key handed to
                // setModelKey below and rebuilt by the success handler.
                HistoryTodayData historyTodayData = (HistoryTodayData) Factoray.getInstance().getModel(nowDate + "_HistoryTodayData");
                // The area stays hidden until text is available: it is shown at once from the
                // cached model, or later by the success handler.
                HomePageViewManage.setRecommendShow(false);
                // Empty event text means nothing is cached for this date, so a download is
                // requested instead of showing the area.
                if (SystemTool.isEmpty(historyTodayData.getEventDes())) {
                    DataSyncTool dataSyncTool = (DataSyncTool) Factoray.getInstance().getTool("DataSyncTool");
                    dataSyncTool.init()
                            .setSyncIdCard(idCard)
                            .addParameter("date", nowDate)
                            .setModelKey(nowDate + "_HistoryTodayData")
                            .setSyncType("download")
                            .startSync();
                } else {
                    HomePageViewManage.setRecommendShow(true);
                    HomePageViewManage.setHistoryTodayText(historyTodayData.getEventDes());
                }
            }
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean networkSucMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(idCard) && msg.equals("DataSynchronizerDowload")) {
            HomePageViewManage.setRecommendShow(true);

            // Reads the model under the key built from nowDate, the same key given to setModelKey
            // when the download started.
            HistoryTodayData historyTodayData = (HistoryTodayData) Factoray.getInstance().getModel(nowDate + "_HistoryTodayData");
            HomePageViewManage.setHistoryTodayText(historyTodayData.getEventDes());

            isHandle = true;
        }
        return isHandle;
    }

    protected boolean networkFaildMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals(idCard) && msg.equals("DataSynchronizerDowloadFail")) {
            // Only the text is cleared; the recommend area stays hidden as the update handler left
            // it.
            HomePageViewManage.setHistoryTodayText("");
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean tab1ClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        // This page's own tab: the click is consumed with no action, so no later handler sees it.
        if (id.equals("萝卜日历A版-Tab层-首页层") && msg.equals("MSG_CLICK")) {
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean tab2ClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("萝卜日历A版-Tab层-纪念日层") && msg.equals("MSG_CLICK")) {
            Factoray.getInstance().getMsgObject().sendMessage("OpenCommemorationDayPageMsg", "", "", "");
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean tab3ClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("萝卜日历A版-Tab层-笔记层") && msg.equals("MSG_CLICK")) {
            Factoray.getInstance().getMsgObject().sendMessage("NotePageOpenMsg", "", "", "");
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean tab4ClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("萝卜日历A版-Tab层-我的层") && msg.equals("MSG_CLICK")) {
            // Handled by MyPageComponent's open handler, which shows that page.
            Factoray.getInstance().getMsgObject().sendMessage("OrdinaryMyPageOpenMsg", "", "", "");
            isHandle = true;
        }
        return isHandle;
    }
}
