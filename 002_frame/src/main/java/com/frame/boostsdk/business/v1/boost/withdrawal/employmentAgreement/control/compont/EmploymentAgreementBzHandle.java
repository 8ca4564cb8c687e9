/*
 * Reacts to messages for the agreement page. receiveMsg hands each message to five handlers in
 * turn and stops at the first one that returns true. One handler opens the page, one closes it on
 * its back button click, and the other three copy the URL and title from the
 * EmploymentAgreementData model into the page view. The copy happens when the page itself reports
 * it has opened and again after either a sync success or a sync failure, so the page always shows
 * whatever the model holds at that moment. showLoading and closeLoading drive the loading overlay
 * of PageTool.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.employmentAgreement.control.compont;

import com.frame.boostsdk.business.controller.base.frame.ComponentBase;
import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.v1.boost.withdrawal.employmentAgreement.modul.EmploymentAgreementData;
import com.frame.boostsdk.business.v1.boost.withdrawal.employmentAgreement.view.EmploymentAgreementPageView;
import com.frame.boostsdk.business.view.PageTool;
import com.frame.boostsdk.frame.base.Factoray;

public class EmploymentAgreementBzHandle extends ComponentBase {


    @Override
    public boolean receiveMsg(String id, String msg, Object parameter)
    {
        // Order is open, back, sync success, sync failure, page init; a message that no handler
        // claims makes receiveMsg return false.
        boolean ret = openPageDeal(id,msg,parameter);
        if(!ret)
        {
            ret = backButtonClickDeal(id, msg, parameter);
            if(!ret)
            {
                ret = syncSucDeal(id, msg, parameter);
                if(!ret)
                {
                    ret = syncFailDeal(id, msg, parameter);
                    if(!ret)
                    {
                        ret = pageInitDeal(id,msg,parameter);
                    }
                }

            }
        }

        return ret;
    }

    //打开页面消息
    protected boolean openPageDeal(String id, String msg, Object parameter)
    {
        boolean ret = false;
        // Only the message is checked here, so the page opens whatever id comes with it.
        if(msg.equals("OPEN_EM_AGREE_PAGE_MSG"))
        {
            EmploymentAgreementPageView agreementPage = (EmploymentAgreementPageView)Factoray.getInstance().getViewObj(BzDefine1.EmploymentAgreementPageView);
            agreementPage.openPage();

            ret=true;
        }

        return ret;
    }

    //点击返回按钮消息
    protected boolean backButtonClickDeal(String id, String msg, Object parameter)
    {
        boolean ret = false;
        if(msg.equals("MSG_CLICK"))
        {
            // Clicks on any other control fall through all the handlers, and receiveMsg returns
            // false for them.
            if(id.equals(EmploymentAgreementPageView.BACK_BUTTON_CODE))
            {
                EmploymentAgreementPageView agreementPage = (EmploymentAgreementPageView)Factoray.getInstance().getViewObj(BzDefine1.EmploymentAgreementPageView);
                agreementPage.closePage();

                ret=true;
            }
        }

        return ret;
    }

    //页面打开时填充协议地址和标题
    protected boolean pageInitDeal(String id, String msg, Object parameter)
    {
        boolean ret = false;
        if(msg.equals("PAGE_OPEN"))
        {
            // The id check limits this to the open event of the agreement page, so other pages
            // opening do not overwrite its URL and title.
            if(id.equals(EmploymentAgreementPageView.AGREE_PAGE_CODE))
            {
                EmploymentAgreementData agreementData = (EmploymentAgreementData)Factoray.getInstance().getModel(BzDefine1.EmploymentAgreementData);
                EmploymentAgreementPageView agreementPage = (EmploymentAgreementPageView)Factoray.getInstance().getViewObj(BzDefine1.EmploymentAgreementPageView);
                agreementPage.setUrl(agreementData.getUrl());
                agreementPage.setTitle(agreementData.getTitle());
                ret = true;
            }
        }

        return ret;
    }

    //同步协议数据成功
    protected boolean syncSucDeal(String id, String msg, Object parameter)
    {
        boolean ret = false;
        if(msg.equals("SYNC_EMPLOYMENT_AGREEMENT_SUC_MSG"))
        {
            // The model is read after the sync handler reports success, so the page gets the
            // freshly synced URL and title.
            EmploymentAgreementData agreementData = (EmploymentAgreementData)Factoray.getInstance().getModel(BzDefine1.EmploymentAgreementData);
            EmploymentAgreementPageView agreementPage = (EmploymentAgreementPageView)Factoray.getInstance().getViewObj(BzDefine1.EmploymentAgreementPageView);
            agreementPage.setUrl(agreementData.getUrl());
            agreementPage.setTitle(agreementData.getTitle());
            ret = true;
        }

        return ret;
    }


    protected boolean syncFailDeal(String id, String msg, Object parameter)
    {
        boolean ret = false;
        // A failed sync still refreshes the page from the model, so it keeps showing the values
        // the model held before the attempt.
        if(msg.equals("SYNC_EMPLOYMENT_AGREEMENT_FAIL_MSG"))
        {
            EmploymentAgreementData agreementData = (EmploymentAgreementData)Factoray.getInstance().getModel(BzDefine1.EmploymentAgreementData);
            EmploymentAgreementPageView agreementPage = (EmploymentAgreementPageView)Factoray.getInstance().getViewObj(BzDefine1.EmploymentAgreementPageView);
            agreementPage.setUrl(agreementData.getUrl());
            agreementPage.setTitle(agreementData.getTitle());
            ret = true;
        }

        return ret;
    }


    public void showLoading()
    {
        PageTool tool = (PageTool)Factoray.getInstance().getBussiness("PageTool");
        // The tip text is set before the overlay is shown so that it appears with the right
        // content.
        tool.setLoaddingTipContent("同请求任务列表中,请耐心等待...");
        tool.showLoaddingPage();
    }

    public void closeLoading()
    {
        PageTool tool = (PageTool)Factoray.getInstance().getBussiness("PageTool");
        tool.closeLoaddingPage();
    }


}
