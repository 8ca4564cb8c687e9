/*
 * Drives the withdrawal-record detail page. Each setter looks up a control by its string key
 * through Factoray's UI object at call time, casts it to the expected control type, and writes
 * text, an image path or a show mode. No control reference is kept between calls.
 * OrderDetailPageTool calls these setters to fill the page from one record, and openPage and
 * closePage ask UIManager to open this page by its code or to go back.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.withdralOrderDetail.view;

import com.frame.boostsdk.business.view.BusinessViewBase;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;
import com.frame.boostsdk.ui.iteration.UIKeyDefine;
import com.frame.boostsdk.ui.iteration.bussiness.UIManager;
import com.frame.boostsdk.ui.iteration.control.UIButtonView;
import com.frame.boostsdk.ui.iteration.control.UIImageView;
import com.frame.boostsdk.ui.iteration.control.UITextView;

public class OrderDetailPageView extends BusinessViewBase {

    /**
     * Each key is a hyphen-joined path of page, layer and control names, and lookups use it
     * verbatim, so it has to match the registered control name exactly.
     */
    public static String ORDER_DETAIL_BACK_BUTTON_CODE = "提现记录详情页-标题层-返回";
    public static String ORDER_DETAIL_STATE_CODE = "提现记录详情页-内容层-状态层-状态文本";
    public static String ORDER_DETAIL_RESUBMIT_BUTTON_CODE = "提现记录详情页-内容层-状态层-重新提交按钮";
    /**
     * Same string as ORDER_DETAIL_GOLD_CODE, so setTotalGold and setGold write the same text view
     * and whichever runs later wins.
     */
    public static String ORDER_DETAIL_TOTAL_GOLD_CODE = "提现记录详情页-内容层-奖励信息层-提现金额";
    public static String ORDER_DETAIL_INFO_SOURCES_CODE = "提现记录详情页-内容层-2层-信息层-来源";
    public static String ORDER_DETAIL_ORDER_DAY_CODE = "提现记录详情页-内容层-2层-信息层-日期";
    public static String ORDER_DETAIL_ORDER_NO_CODE = "提现记录详情页-内容层-3层-订单号";
    public static String ORDER_DETAIL_COPY_BUTTON_CODE = "提现记录详情页-内容层-3层-订单号层-复制";
    public static String ORDER_DETAIL_APPLY_TIME_CODE = "提现记录详情页-内容层-3层-申请日期";
    public static String ORDER_DETAIL_AUDIT_TIME = "提现记录详情页-内容层-3层-审核日期";
    public static String ORDER_DETAIL_PAY_TIME = "提现记录详情页-内容层-3层-付款日期";
    public static String ORDER_DETAIL_PAGE_CODE = "提现记录详情页";
    public static String ORDER_DETAIL_GOLD_CODE = "提现记录详情页-内容层-奖励信息层-提现金额";
    public static String ORDER_DETAIL_TITLE_CODE = "提现记录详情页-内容层-奖励信息层-标题";
    public static String ORDER_DETAIL_Fail_CODE = "提现记录详情页-失败提示说明层";
    public static String ORDER_DETAIL_EXCHANE_CODE = "提现记录详情页-内容层-状态层-去修改按钮";





    /**
     * Leaves the page through UIManager.backPage rather than closing it by ORDER_DETAIL_PAGE_CODE.
     */
    public void closePage()
    {
        UIManager manager=(UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        manager.backPage();
    }

    public void openPage()
    {
        UIManager manager=(UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        manager.openPage(ORDER_DETAIL_PAGE_CODE);
    }

    public void setTxTitle(String pString)
    {
        UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(ORDER_DETAIL_TITLE_CODE);
        uiTextView.setText(pString);
    }

    /**
     * Shows the change button when pBoolean is true and hides it otherwise.
     */
    public void setExchangeState(boolean pBoolean)
    {
        UIButtonView uiTextView = (UIButtonView) Factoray.getInstance().getUiObject().getControl(ORDER_DETAIL_EXCHANE_CODE);
        // show mode 1 shows the control, 3 hides it
        if (pBoolean)
        {
            uiTextView.setShowMode(1);
        }
        else
        {
            uiTextView.setShowMode(3);
        }
    }

    public void setTxState(String pString)
    {
        UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(ORDER_DETAIL_STATE_CODE);
        uiTextView.setText(pString);
    }

    /**
     * The text is written before the visibility check. The layer is hidden for null, "" or the
     * literal string "null", and shown for anything else, so "null" stays hidden while a real
     * remark is shown.
     */
    public void setFailText(String state)
    {
        UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(ORDER_DETAIL_Fail_CODE);
        uiTextView.setText(state);
        SystemTool.LogWarn("statestate = " + state);
        if (state == null || state.equals("") || state.equals("null"))
        {
            uiTextView.setShowMode(3);
        }
        else
        {
            uiTextView.setShowMode(1);
        }
    }

    /**
     * Picks resource slot 0 when true and slot 2 otherwise. The control key is written inline here
     * rather than kept as a constant.
     */
    public void setStateIcon(boolean pBoolean)
    {
        UIImageView uiTextView = (UIImageView) Factoray.getInstance().getUiObject().getControl("提现记录详情页-内容层-状态层-状态图标");
        if (pBoolean)
        {
            uiTextView.setImagePath(uiTextView.getResource(0));
        }
        else
        {
            uiTextView.setImagePath(uiTextView.getResource(2));
        }
    }

    public void setResouce(String resouce)
    {
        UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(ORDER_DETAIL_INFO_SOURCES_CODE);
        uiTextView.setText(resouce);
    }

    public void setOrderTime(String time)
    {
        UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(ORDER_DETAIL_ORDER_DAY_CODE);
        uiTextView.setText(time);
    }

    public void setOrderNumber(String OrderId)
    {
        SystemTool.LogWarn("OrderId=" + OrderId);
        UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(ORDER_DETAIL_ORDER_NO_CODE);
        uiTextView.setText(OrderId);
    }

    /**
     * Reads the text back from the view, so it returns whatever setOrderNumber last wrote rather
     * than a model value.
     */
    public String getOrderNumber()
    {
        UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(ORDER_DETAIL_ORDER_NO_CODE);
        return uiTextView.getText();
    }

    public void setApplyTime(String time)
    {
        UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(ORDER_DETAIL_APPLY_TIME_CODE);
        uiTextView.setText(time);
    }

    /**
     * The argument is handed to setOnlinePath; OrderDetailPageTool passes the record's task icon
     * URL.
     */
    public void setIcon(String time)
    {
        UIImageView imageView = (UIImageView) Factoray.getInstance().getUiObject().getControl("提现记录详情页-内容层-2层-图标");
        imageView.setOnlinePath(time);
    }

    public void setAuthTime(String time)
    {
        UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(ORDER_DETAIL_AUDIT_TIME);
        uiTextView.setText(time);
    }
    public void setPayTime(String time)
    {
        SystemTool.LogWarn("付款时间 = " + time);
        UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(ORDER_DETAIL_PAY_TIME);
        uiTextView.setText(time);
    }

    /**
     * OrderDetailPageTool always passes "" here, which blanks the amount shown on the page.
     */
    public void setTotalGold(String gold)
    {
        UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(ORDER_DETAIL_TOTAL_GOLD_CODE);
        uiTextView.setText(gold);
    }

    /**
     * Toggles the resubmit button with the same show modes that setExchangeState uses.
     */
    public void setShButtonState(boolean pBoolean)
    {
        UIButtonView uiTextView = (UIButtonView) Factoray.getInstance().getUiObject().getControl(ORDER_DETAIL_RESUBMIT_BUTTON_CODE);
        if (pBoolean)
        {
            uiTextView.setShowMode(1);
        }
        else
        {
            uiTextView.setShowMode(3);
        }
    }

    /**
     * Writes to the same control as setTotalGold, because both keys hold the same string.
     */
    public void setGold(String gold)
    {
        UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(ORDER_DETAIL_GOLD_CODE);
        uiTextView.setText(gold);
    }
}
