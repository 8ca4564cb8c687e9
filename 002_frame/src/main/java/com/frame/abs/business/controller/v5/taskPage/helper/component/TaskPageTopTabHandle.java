/*
 * Drives the task page's top tabs and the paged lists under them, reacting to framework messages.
 * receiveMsg offers each message to a fixed chain of handlers. Initialisation builds objTypeList
 * from the visible tab types, picks the selected key in nowObjTypeKey, and loads that list through
 * BelreDexTool. Later swipes, tab clicks and activity resume either set up a list the first time,
 * tracked by the three init flags, or refresh it. The key "old" is handled apart by messaging the
 * old list. initPage must run before a page-change message arrives, because changePageDeal reads
 * objTypeList by pager position.
 */
package com.frame.abs.business.controller.v5.taskPage.helper.component;

import com.frame.abs.business.controller.v4.frame.ComponentBase;
import com.frame.abs.business.controller.v5.belredex.bztool.BelreDexTool;
import com.frame.abs.business.controller.v5.taskPage.bztool.ObjTypeInfo;
import com.frame.abs.business.controller.v5.taskPage.bztool.TaskPageOpenTool;
import com.frame.abs.business.controller.v5.taskPage.bztool.TaskPageUpdateRecord;
import com.frame.abs.business.controller.v5.taskPage.bztool.TaskTopTabTool;
import com.frame.abs.business.model.v10.challengeGame.popup.makeMoneyGiveTicketListenInQuery.MakeMoneyGiveTicketListenInQuery;
import com.frame.abs.business.model.v9.unlock.UnlockConfig;
import com.frame.abs.business.tool.v10.challengeGame.popup.MakeMoneyGiveTicketListenInQueryTool;
import com.frame.abs.business.view.v5.taskPage.TaskPageTopTabManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIPageBaseView;
import com.frame.abs.ui.iteration.control.UITextView;

import java.util.ArrayList;

/**
 * 任务页顶部标签和内容展示组件
 *
 */
public class TaskPageTopTabHandle extends ComponentBase {
    protected TaskPageTopTabManage taskPageTopTabObj = (TaskPageTopTabManage) Factoray.getInstance()
            .getTool("TaskPageTopTabManage");
    /**
     * Key of the selected tab. It is empty until initPage picks one, and the value "old" routes
     * work to the old list instead of BelreDexTool.
     */
    protected String nowObjTypeKey = "";
    protected TaskPageUpdateRecord taskPageUpdateRecord = (TaskPageUpdateRecord) Factoray.getInstance().getModel("TaskPageUpdateRecord");
    /**
     * Per-type flags that record whether that type's list was already set up through
     * sendPlantLandListMsg. initPage clears all three, and changePageDeal reads them to choose
     * between a first load and a refresh.
     */
    protected boolean isInitApp = false;
    protected boolean isInitAudit = false;
    protected boolean isInitGame = false;
    protected TaskTopTabTool taskTopTabTool = (TaskTopTabTool) Factoray.getInstance().getTool("TaskTopTabTool");

    protected MakeMoneyGiveTicketListenInQueryTool makeMoneyGiveTicketListenInQueryTool = (MakeMoneyGiveTicketListenInQueryTool) Factoray.getInstance().getTool(MakeMoneyGiveTicketListenInQueryTool.objKey);
    /**
     * Keys of the shown tab types, in the order taskTopTabTool returned them. changePageDeal maps
     * the pager's current item index to a key through this list. initPage adds only shown types
     * here and calls deletePage for the hidden ones, so the two are expected to line up.
     */
    protected ArrayList<String> objTypeList = new ArrayList<>();

    protected TaskPageOpenTool tool = (TaskPageOpenTool) Factoray.getInstance().getTool("TaskPageOpenTool");

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (!isHandle) {
            isHandle = topTabInitMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = gameTabClickMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = appprogramTabClickMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = auditTabClickMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = networkSucMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = changePageDeal(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = oldgameTabClickMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = appResumeMsgHandle(id, msg, parameter);
        }

        return isHandle;
    }

    protected boolean topTabInitMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("TaskV5PageId") && msg.equals("TaskV5PageTopTabInitMsg")) {//初始化
            // The popup request is sent only after the tabs and the first list are set up.
            initPage();
            sendTaskPagePopMsg();
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean changePageDeal(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (msg.equals("PAGE_CHANGE_MSG") && id.equals("5.2任务页-内容层")) {
            // The pager index must fall inside objTypeList, which initPage fills.
            UIPageBaseView page = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl("5.2任务页-内容层", UIKeyDefine.Page);
            int i = page.getCurrentItem();
            nowObjTypeKey = objTypeList.get(i);

            taskPageTopTabObj.setButtonSelect(nowObjTypeKey);

            if (nowObjTypeKey.equals("old") == false) {
                // The first visit to a type sets up its list and marks it loaded, and later visits
                // only refresh it. For example, the first swipe to "game" calls
                // sendPlantLandListMsg with the game content page and sets isInitGame; swiping
                // back later goes to sendUpdateListMsg.
                if (isInitSuc(nowObjTypeKey) == false) {
                    sendPlantLandListMsg(getPageCode(nowObjTypeKey), nowObjTypeKey);
                    setLoaddingComplete(nowObjTypeKey, true);
                } else {
                    sendUpdateListMsg(nowObjTypeKey);
                }
            } else {
                //切换到老版本
                Factoray.getInstance().getMsgObject().sendMessage("TaskPageOldListInitMsg", "", "", "");
            }
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean gameTabClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("5.2任务页-标题-游戏") && msg.equals("MSG_CLICK")) {
            // A click on the tab that is already selected is claimed and does nothing else.
            if (nowObjTypeKey.equals("game") == true) {
                isHandle = true;
                return isHandle;
            }

            nowObjTypeKey = "game";
            taskPageTopTabObj.setButtonSelect(nowObjTypeKey);

            // A click only refreshes the list and leaves the init flags as they are, unlike
            // changePageDeal.
            sendUpdateListMsg(nowObjTypeKey);

            isHandle = true;
        }
        return isHandle;
    }

    protected boolean oldgameTabClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("5.2任务页-标题-老版本") && msg.equals("MSG_CLICK")) {
            if (nowObjTypeKey.equals("old") == true) {
                isHandle = true;
                return isHandle;
            }

            // Selecting the old tab only changes the highlighted button; no list message is sent
            // here.
            nowObjTypeKey = "old";

            taskPageTopTabObj.setButtonSelect(nowObjTypeKey);

            isHandle = true;

        }
        return isHandle;
    }

    protected boolean appprogramTabClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("5.2任务页-标题-应用") && msg.equals("MSG_CLICK")) {
            if (nowObjTypeKey.equals("appprogram") == true) {
                isHandle = true;
                return isHandle;
            }

            nowObjTypeKey = "appprogram";
            taskPageTopTabObj.setButtonSelect(nowObjTypeKey);

            sendUpdateListMsg(nowObjTypeKey);

            isHandle = true;

        }
        return isHandle;
    }

    protected boolean auditTabClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("5.2任务页-标题-审核") && msg.equals("MSG_CLICK")) {
            if (nowObjTypeKey.equals("audit") == true) {
                isHandle = true;
                return isHandle;
            }

            // The audit click selects the tab without sending any list update.
            nowObjTypeKey = "audit";
            taskPageTopTabObj.setButtonSelect(nowObjTypeKey);
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean networkSucMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("TaskPageTopTabHandle") && msg.equals("DataSynchronizerDowload")) {
            // This handles the ticket-query sync that appResumeMsgHandle requests with the id
            // "TaskPageTopTabHandle". An empty user id in the downloaded model means no popup is
            // opened, but the message is still claimed.
            String dataKey = "MakeMoneyGiveTicketListenInQuery";
            MakeMoneyGiveTicketListenInQuery dataObj = (MakeMoneyGiveTicketListenInQuery) Factoray.getInstance().getModel(dataKey);
            if (SystemTool.isEmpty(dataObj.getUserId())) {
                isHandle = true;
                return isHandle;
            }

            makeMoneyGiveTicketListenInQueryTool.openPopup();
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean appResumeMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("ActivityRestoreMsg") && isNowTaskPage()) {
            // While the task page is showing, old mode restarts the award monitor and requests the
            // ticket-query sync, whose result comes back to networkSucMsgHandle. Any other mode
            // refreshes the current tab's list.
            if (nowObjTypeKey.equals("old") == true) {
                Factoray.getInstance().getMsgObject().sendMessage("BelreDexTaskAwardMonitorStartMsg", "BelreDexId", "", "");
                makeMoneyGiveTicketListenInQueryTool.sendSyncMakeMoneyGiveTicketListenInQueryMsg("TaskPageTopTabHandle");
            } else {
                sendUpdateListMsg(nowObjTypeKey);
            }
            isHandle = true;
        }
        return isHandle;
    }

    protected void sendPlantLandListMsg(String uiCode, String objTypeKey) {
        BelreDexTool belreDexToolObj = (BelreDexTool) Factoray.getInstance().getTool("BelreDexTool");
        belreDexToolObj.setListView(objTypeKey, uiCode);
    }

    protected void sendUpdateListMsg(String objTypeKey) {
        BelreDexTool belreDexToolObj = (BelreDexTool) Factoray.getInstance().getTool("BelreDexTool");
        belreDexToolObj.updateList(objTypeKey);
    }

    protected boolean isNowTaskPage() {
        UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        return uiManager.getCurrentView().equals("5.2任务页");
    }

    /**
     * Maps a type key to its content page name. Any key other than "game" or "appprogram",
     * including "audit", "old" and "", gets the audit page.
     */
    private String getPageCode(String taskTypeObjKey) {
        String pageCode;
        switch (taskTypeObjKey) {
            case "game": {
                pageCode = "5.2任务页-内容层-游戏列表内容页";
            }
            break;
            case "appprogram": {
                pageCode = "5.2任务页-内容层-应用列表内容页";
            }
            break;
            default: {
                pageCode = "5.2任务页-内容层-审核列表内容页";
            }
        }
        return pageCode;
    }

    protected void setLoaddingComplete(String objTypeKey, boolean isComplete) {
        // Keys other than the three list types, such as "old" or "", change no flag.
        switch (objTypeKey) {
            case "game": {
                isInitGame = isComplete;
            }
            break;
            case "appprogram": {
                isInitApp = isComplete;
            }
            break;
            case "audit": {
                isInitAudit = isComplete;
            }
            break;
        }
    }

    /**
     * Refreshes all three lists, then clears the matching update markers in TaskPageUpdateRecord.
     */
    protected void updateList() {
        sendUpdateListMsg("appprogram");
        sendUpdateListMsg("game");
        sendUpdateListMsg("audit");
        taskPageUpdateRecord.setAppListUpdate(false);
        taskPageUpdateRecord.setGameListUpdate(false);
        taskPageUpdateRecord.setAuditListUpdate(false);
    }

    protected boolean isInitSuc(String objTypeKey) {
        boolean isInit = false;
        // Unknown keys report not initialised.
        switch (objTypeKey) {
            case "game": {
                isInit = isInitGame;
            }
            break;
            case "appprogram": {
                isInit = isInitApp;
            }
            break;
            case "audit": {
                isInit = isInitAudit;
            }
            break;
        }
        return isInit;
    }

    /**
     * 初始化
     */
    protected void initPage() {
        // The key is cleared so the loop below can choose the first shown type as the default.
        nowObjTypeKey = "";
        objTypeList.clear();
        ArrayList<ObjTypeInfo> arrayList = taskTopTabTool.getObjTypeKeyList();
        pageNoDataHandle(arrayList);
        setNoListDes();
        for (int i = 0; i < arrayList.size(); i++) {
            ObjTypeInfo objTypeInfo = arrayList.get(i);
            if (objTypeInfo.isShow() == false) {
                // Hidden types lose their page and stay out of objTypeList, which keeps list
                // positions aligned with the remaining pages.
                taskPageTopTabObj.deletePage(objTypeInfo.getPageCode());
            } else {
                objTypeList.add(objTypeInfo.getObjTypeKey());
            }
            if (SystemTool.isEmpty(nowObjTypeKey) && objTypeInfo.isShow()) {
                nowObjTypeKey = objTypeInfo.getObjTypeKey();
            }
        }

        // The "pageTypeCode" parameter from TaskPageOpenTool overrides the default only when it
        // names a shown type. With game and appprogram both shown and pageTypeCode "appprogram",
        // the selection becomes "appprogram". If appprogram were hidden, it would stay "game".
        String objTypeKey = (String) tool.getParameterMap().get("pageTypeCode");
        if (SystemTool.isEmpty(objTypeKey)) {
            objTypeKey = "";
        }
        if (SystemTool.isEmpty(objTypeKey) == false) {
            for (int i = 0; i < arrayList.size(); i++) {
                ObjTypeInfo objTypeInfo = arrayList.get(i);
                if (objTypeInfo.getObjTypeKey().equals(objTypeKey)) {
                    if (objTypeInfo.isShow()) {
                        nowObjTypeKey = objTypeKey;
                        break;
                    }
                }
            }
        }

        // The flags are reset because the set of tabs may have changed. Only the selected type is
        // loaded now; the others load on their first swipe through changePageDeal.
        isInitAudit = false;
        isInitGame = false;
        isInitApp = false;
        // If no type is shown, nowObjTypeKey stays "". getPageCode then returns the audit page,
        // and setLoaddingComplete ignores "", so no flag is set.
        if (nowObjTypeKey.equals("old") == false) {
            sendPlantLandListMsg(getPageCode(nowObjTypeKey), nowObjTypeKey);
            setLoaddingComplete(nowObjTypeKey, true);
        } else {
            Factoray.getInstance().getMsgObject().sendMessage("TaskPageOldListInitMsg", "", "", "");
        }
    }

    private void pageNoDataHandle(ArrayList<ObjTypeInfo> arrayList) {
        // If at least one type is shown, the content layer is shown and the empty-state layer
        // hidden, returning at the first visible type. If none is shown, the two are swapped.
        UIBaseView pageControl = Factoray.getInstance().getUiObject().getControl("5.2任务页-内容层");
        UIBaseView pageControl2 = Factoray.getInstance().getUiObject().getControl("5.2任务页-列表页-空状态层");

        // 1 显示，3 隐藏
        for (int i = 0; i < arrayList.size(); i++) {
            ObjTypeInfo objTypeInfo = arrayList.get(i);
            if (objTypeInfo.isShow()) {
                pageControl.setShowMode(1);
                pageControl2.setShowMode(3);
                return;
            }
        }

        pageControl.setShowMode(3);
        pageControl2.setShowMode(1);
    }

    private void setNoListDes() {
        // The empty-state text and button label are filled from UnlockConfig's no-list tips on
        // every init, whether or not the empty state ends up visible.
        UnlockConfig unlockConfig = (UnlockConfig) Factoray.getInstance().getModel("UnlockConfig");

        UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl("5.2任务页-列表页-空状态提示文本");
        uiTextView.setText(unlockConfig.getNoListTipsInfo().getListNoDataTips());

        UITextView uiTextView1 = (UITextView) Factoray.getInstance().getUiObject().getControl("5.2任务页-列表页-去赚钱按钮");
        uiTextView1.setText(unlockConfig.getNoListTipsInfo().getListNoDataButtonTips());
    }

    /**
     * 发起任务页弹窗请求
     */
    protected void sendTaskPagePopMsg() {
        Factoray.getInstance().getMsgObject().sendMessage("TaskPagePopRequsetStartMsg", "", "", "");
    }
}
