package com.frame.boostsdk.business.v1.boost.withdrawal.withdrawalRecord.view;

import com.frame.boostsdk.business.v1.boost.withdrawal.withdrawalRecord.modul.WithdrawalRecordData;
import com.frame.boostsdk.business.view.BusinessViewBase;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;
import com.frame.boostsdk.ui.iteration.UIKeyDefine;
import com.frame.boostsdk.ui.iteration.bussiness.UIManager;
import com.frame.boostsdk.ui.iteration.control.UIImageView;
import com.frame.boostsdk.ui.iteration.control.UIListView;
import com.frame.boostsdk.ui.iteration.control.UIPageBaseView;
import com.frame.boostsdk.ui.iteration.control.UITextView;
import com.frame.boostsdk.ui.iteration.control.util.ItemData;

/**
 * 提现记录页: 一条记录一行, 行的 key 是记录的 objKey, 行数据是 WithdrawalRecordData
 */
public class WithdrawalRecordView extends BusinessViewBase {

    public static String TX_RECORD_PAGE_CODE = "提现记录页";
    public static String TX_RECORD_BACK_BUTTON_CODE = TX_RECORD_PAGE_CODE + "-标题层-返回";
    public static String TX_RECORD_BACK_LIST_CODE = TX_RECORD_PAGE_CODE + "-内容层-提现记录列表";
    public static String TX_RECORD_LIST_MODE = "提现记录列表模板";
    public static String TX_RECORD_LIST_MODE_ICON = TX_RECORD_LIST_MODE + "-图标";
    public static String TX_RECORD_LIST_MODE_TITLE = TX_RECORD_LIST_MODE + "-标题";
    public static String TX_RECORD_LIST_MODE_DAY = TX_RECORD_LIST_MODE + "-日期";
    public static String TX_RECORD_LIST_MODE_MONEY = TX_RECORD_LIST_MODE + "-金额";
    public static String TX_RECORD_LIST_MODE_STATE = TX_RECORD_LIST_MODE + "-状态";

    public void closePage() {
        UIManager manager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        manager.closePage(TX_RECORD_PAGE_CODE);
    }

    public boolean isPageOpen() {
        UIManager manager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        return manager.isPageIn(TX_RECORD_PAGE_CODE);
    }

    public void hidelist() {
        getList().setShowMode(3);
    }

    public void removeAlllist() {
        getList().removeAll();
    }

    public void updatelist() {
        getList().updateList();
    }

    public void addRecord(WithdrawalRecordData data) {
        UIListView listView = getList();
        listView.setShowMode(1);
        ItemData item = listView.addItem(data.getObjKey(), TX_RECORD_LIST_MODE, data);
        UIPageBaseView row = (UIPageBaseView) item.getUIBaseView();
        String suffix = "_" + item.getModeObjKey();
        // 标题优先用回调任务名, 与详情页一致
        String title = SystemTool.isEmpty(data.getCallbackTaskName()) ? data.getTaskName() : data.getCallbackTaskName();
        ((UITextView) row.findView(TX_RECORD_LIST_MODE_TITLE + suffix)).setText(title);
        ((UITextView) row.findView(TX_RECORD_LIST_MODE_DAY + suffix)).setText(data.getWithdrawalApplyTime());
        ((UITextView) row.findView(TX_RECORD_LIST_MODE_MONEY + suffix)).setText(data.getWithdrawalMoney() + "元");
        ((UITextView) row.findView(TX_RECORD_LIST_MODE_STATE + suffix)).setText(data.getStateStr());
        if (!SystemTool.isEmpty(data.getTaskIconUrl())) {
            ((UIImageView) row.findView(TX_RECORD_LIST_MODE_ICON + suffix)).setOnlinePath(data.getTaskIconUrl());
        }
    }

    protected UIListView getList() {
        return (UIListView) Factoray.getInstance().getUiObject().getControl(TX_RECORD_BACK_LIST_CODE);
    }
}
