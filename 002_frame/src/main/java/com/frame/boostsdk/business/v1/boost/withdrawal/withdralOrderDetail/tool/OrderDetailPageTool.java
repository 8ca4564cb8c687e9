/*
 * Copies the withdrawal record currently selected in WithdrawalRecordDataManage onto the
 * order-detail page view. It chooses the fail text, title, button visibility and status icon from
 * the record's state code. The record is used without a null check, so a current record must
 * already be set when showOrderDetail runs.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.withdralOrderDetail.tool;

import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdralOrderDetail.view.OrderDetailPageView;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdrawalRecord.modul.WithdrawalRecordData;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdrawalRecord.modul.WithdrawalRecordDataManage;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.base.ToolsObjectBase;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;

public class OrderDetailPageTool extends ToolsObjectBase {

    public void showOrderDetail()
    {
        WithdrawalRecordDataManage  withdrawalRecordDataManage = (WithdrawalRecordDataManage) Factoray.getInstance().getModel(BzDefine1.WithdrawalRecordDataManage);
        WithdrawalRecordData data = withdrawalRecordDataManage.getCurRecord();
        SystemTool.LogWarn("设置订单详情");
        OrderDetailPageView orderDetailPageView = (OrderDetailPageView)Factoray.getInstance().getViewObj(BzDefine1.OrderDetailPageView);
        orderDetailPageView.setTxState(data.getStateStr());
        orderDetailPageView.setResouce(data.getTaskName());

        orderDetailPageView.setOrderTime(data.getDayStr());
        orderDetailPageView.setOrderNumber(data.getOrderNumber());
        orderDetailPageView.setApplyTime(data.getWithdrawalApplyTime());
        orderDetailPageView.setIcon(data.getTaskIconUrl());
        orderDetailPageView.setAuthTime(data.getExamineTime());
        orderDetailPageView.setPayTime(data.getPaymentTime());
        // The total amount text is cleared on every call, not filled from the record.
        orderDetailPageView.setTotalGold("");
        // Only states "3" and "5" pass the review remarks along. An empty remark still hides the
        // fail layer, because setFailText hides it on empty input.
        if (data.getState().equals("3") || data.getState().equals("5"))
        {
            orderDetailPageView.setFailText(data.getExamineRemarks());
        }
        else
        {
            orderDetailPageView.setFailText("");
        }
        // The callback task name is used as the title when it is non-empty, and the plain task
        // name otherwise.
        if (data.getCallbackTaskName().equals(""))
        {
            orderDetailPageView.setTxTitle(data.getTaskName());
        }
        else
        {
            orderDetailPageView.setTxTitle(data.getCallbackTaskName());
        }

        // The resubmit button is hidden on every path through this method.
        orderDetailPageView.setShButtonState(false);

        // States "1", "3" and "5" show the change button and pick status icon resource 2; any
        // other state hides it and picks resource 0. For example, state "5" shows the remarks, the
        // change button and icon 2, while state "2" hides the fail layer and the button and uses
        // icon 0.
        if (data.getState().equals("1")||data.getState().equals("3")||data.getState().equals("5"))
        {
            orderDetailPageView.setShButtonState(false);
            orderDetailPageView.setExchangeState(true);
            orderDetailPageView.setStateIcon(false);
        }
        else
        {
            orderDetailPageView.setShButtonState(false);
            orderDetailPageView.setExchangeState(false);
            orderDetailPageView.setStateIcon(true);
        }
    }
}
