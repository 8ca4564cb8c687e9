package com.belredex.xqll.business.controller.listPage.helper.component;

import com.belredex.xqll.BelreDexSDK;
import com.belredex.xqll.business.controller.BzSystemTool;
import com.belredex.xqll.business.controller.ComponentBase;
import com.belredex.xqll.business.controller.listPage.bztool.TaskOpenHelperTool;
import com.belredex.xqll.business.model.general.allTaskExecuteManage.TaskBase;
import com.belredex.xqll.business.model.general.mediaInfo.MediaInfoManage;
import com.belredex.xqll.business.tool.DataSyncTool;
import com.belredex.xqll.business.tool.NeedUpdateTaskListTool;
import com.belredex.xqll.business.tool.errCodeTool.ErrCodeTool;
import com.belredex.xqll.business.view.TipsManage;
import com.belredex.xqll.frame.base.Factoray;
import com.belredex.xqll.ui.iteration.control.UIImageView;
import com.belredex.xqll.ui.iteration.control.UIListView;
import com.belredex.xqll.ui.iteration.control.UITextView;
import com.belredex.xqll.ui.iteration.control.util.ControlMsgParam;
import com.belredex.xqll.ui.iteration.control.util.ItemData;

import java.util.HashMap;
import java.util.Objects;

/**
 * The list pages of the task types: (ListPageId, ListPageInitStartMsg | ListPageUpdateStartMsg,
 * {objTypeKey}) downloads the type's tasks and fills its list ("<content layer>-任务列表", one row
 * per task of TypeBase's list); a row click opens the task's detail page.
 */
public class ListPageHandle extends ComponentBase {
    public static final String TEMPLATE_CODE = "51星球SDK-任务列表模板";
    protected String idCard = "ListPageHandle_";

    //the type's task model and its page's content layer
    protected static String[] getTypeInfo(String objTypeKey) {
        switch (objTypeKey) {
            case "appprogram":
                return new String[]{"AppprogramTaskManage", "51星球SDK-应用列表页-内容层"};
            case "game":
                return new String[]{"GameTaskConfigManage", "51星球SDK-游戏列表页-内容层"};
            case "audit":
                return new String[]{"VendorPublishManage", "51星球SDK-列表页-内容层"};
            default:
                return null;
        }
    }

    @Override
    public boolean receiveMsg(String id, String msg, Object param) {
        return startMsgHandle(id, msg, param) || downloadMsgHandle(id, msg, param) || itemClickMsgHandle(id, msg, param);
    }

    protected boolean startMsgHandle(String id, String msg, Object param) {
        if (!id.equals("ListPageId") || !msg.equals("ListPageInitStartMsg") && !msg.equals("ListPageUpdateStartMsg")) {
            return false;
        }
        String objTypeKey = (String) ((HashMap<?, ?>) ((ControlMsgParam) param).getParam()).get("objTypeKey");
        String[] info = getTypeInfo(objTypeKey);
        if (info == null) {
            return false;
        }
        MediaInfoManage media = (MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey);
        ((DataSyncTool) Factoray.getInstance().getTool("DataSyncTool")).init()
                .setSyncIdCard(idCard + objTypeKey)
                .setModelKey(info[0])
                .setSyncType("download")
                .addParameter("objectTypeKey", objTypeKey)
                .addParameter("mediaKey", media.getMediaKey())
                .addParameter("mediaProductID", media.getAppKey())
                .startSync();
        return true;
    }

    protected boolean downloadMsgHandle(String id, String msg, Object param) {
        if (!id.startsWith(idCard) || !msg.startsWith("DataSynchronizerDowload")) {
            return false;
        }
        String objTypeKey = id.substring(idCard.length());
        if (msg.equals("DataSynchronizerDowloadFail")) {
            TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            tipsManage.setTipsInfo("网络异常，请稍后再试");
            tipsManage.showToastTipsPage();
            tipsManage.clearPopupInfo();
        } else if (!Objects.equals(((HashMap<?, ?>) param).get("errCode"), "10000")) {
            ((ErrCodeTool) Factoray.getInstance().getTool("ErrCodeTool")).startHandle((String) ((HashMap<?, ?>) param).get("errCode"),
                    (String) ((HashMap<?, ?>) param).get("errMsg"));
        } else {
            ((NeedUpdateTaskListTool) Factoray.getInstance().getTool("NeedUpdateTaskListTool")).clear();
            setListData(objTypeKey);
        }
        return true;
    }

    protected void setListData(String objTypeKey) {
        UIListView listView = (UIListView) Factoray.getInstance().getUiObject().getControl(getTypeInfo(objTypeKey)[1] + "-任务列表");
        String currency = ((MediaInfoManage) Factoray.getInstance().getModel(MediaInfoManage.objKey)).getVirtualCurrencyName();
        listView.removeAll();
        for (TaskBase task : BelreDexSDK.getInstance().getTaskType(objTypeKey).getTaskList()) {
            ItemData item = listView.addItem(task.getObjKey(), TEMPLATE_CODE, task);
            ((UITextView) Factoray.getInstance().getUiObject().getControl(TEMPLATE_CODE + "-任务名称_" + item.getModeObjKey())).setText(task.getTaskName());
            ((UITextView) Factoray.getInstance().getUiObject().getControl(TEMPLATE_CODE + "-任务金额_" + item.getModeObjKey()))
                    .setText(BzSystemTool.moneyToGold(task.getUserRewardMoney()) + currency);
            ((UIImageView) Factoray.getInstance().getUiObject().getControl(TEMPLATE_CODE + "-任务图标_" + item.getModeObjKey())).setOnlinePath(task.getTaskIconOnlineUrl());
        }
        listView.updateList();
    }

    protected boolean itemClickMsgHandle(String id, String msg, Object param) {
        if (!msg.equals("LIST_CLICK_ITEM") || !id.endsWith("-任务列表") || !(param instanceof ItemData)) {
            return false;
        }
        ((TaskOpenHelperTool) Factoray.getInstance().getTool("TaskOpenHelperTool")).openDetailPage(((ItemData) param).getModeObjKey());
        return true;
    }
}
