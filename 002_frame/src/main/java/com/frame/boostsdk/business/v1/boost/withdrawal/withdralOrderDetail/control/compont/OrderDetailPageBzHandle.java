/*
 * Handles the withdrawal record detail page's messages and runs its re-apply flow. receiveMsg
 * offers each message to one handler after another and stops at the first that returns true. A
 * resubmit click, or an account check finishing for this page, fills the shared ReApplyAuthData
 * model from the current record and sends SYNC_RE_APPLY_AUTH. The result messages close the
 * loading page and show a tip; on success they also close the detail and record pages. The
 * change-account button opens a popup tagged with OrderDetailPageView_KEY.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.withdralOrderDetail.control.compont;

import com.frame.boostsdk.business.controller.base.frame.ComponentBase;
import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.v1.boost.msgKey.BzMsgKeyDefine1;
import com.frame.boostsdk.business.v1.boost.withdrawal.realNameAuth.mode.RealNameAuthData;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdralOrderDetail.modul.ReApplyAuthData;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdralOrderDetail.tool.OrderDetailPageTool;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdralOrderDetail.view.OrderDetailPageView;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdrawalRecord.modul.WithdrawalRecordData;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdrawalRecord.modul.WithdrawalRecordDataManage;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdrawalRecord.view.WithdrawalRecordView;
import com.frame.boostsdk.business.view.PageTool;
import com.frame.boostsdk.business.view.TipsManage;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;
import com.frame.boostsdk.ui.iteration.control.util.ControlMsgParam;

import java.util.Map;

/*
 * 提现记录详情页消息处理
 */
public class OrderDetailPageBzHandle extends ComponentBase{
    
    /**
     * Sent as the control code of the change-account popup message; acountVerifyComplete only
     * reacts when ACCOUNT_VERIFY_COMPLETE_MSG carries this same key as control code.
     */
    public static String OrderDetailPageView_KEY="OrderDetailPageView_KEY";
    
    /**
     * Returns false only when none of the nine handlers claims the message, for example
     * SYNC_RE_APPLY_AUTH itself, which this class sends but leaves to SyncReApplyAuth.
     */
    @Override
    public boolean receiveMsg(String controlCode, String msg, Object msgParam){
        
        boolean isDeal=openOrderDetailMsgDeal(controlCode,msg,msgParam);
        if(!isDeal){
            isDeal=pageOpenMsgDeal(controlCode,msg,msgParam);
        }
        
        if(!isDeal){
            isDeal=closePageDeal(controlCode,msg,msgParam);
        }
        if(!isDeal){
            isDeal=reApplyDeal(controlCode,msg,msgParam);
        }
        if(!isDeal){
            isDeal=syncReApplySuc(controlCode,msg,msgParam);
        }
        if(!isDeal){
            isDeal=syncReApplyFail(controlCode,msg,msgParam);
        }
        if(!isDeal){
            isDeal=copydeal(controlCode,msg,msgParam);
        }
        if(!isDeal){
            isDeal=reExhangeDeal(controlCode,msg,msgParam);
        }
        
        if(!isDeal){
            isDeal=acountVerifyComplete(controlCode,msg,msgParam);
        }
        return isDeal;
    }
    
    
    public boolean openOrderDetailMsgDeal(String controlCode, String msg, Object msgParam){
        boolean handle=false;
        // Matches on the message name alone, so a request to open the detail page works whatever
        // control code the sender passes.
        if(msg.equals("OPEN_RECORD_DETAIL_PAGE")){
            OrderDetailPageView orderDetailPageView=(OrderDetailPageView)Factoray.getInstance().getViewObj(BzDefine1.OrderDetailPageView);
            orderDetailPageView.openPage();
            handle=true;
        }
        return handle;
    }
    
    
    public boolean pageOpenMsgDeal(String controlCode, String msg, Object msgParam){
        boolean handle=false;
        // Runs after openPage, once the detail page reports PAGE_OPEN, and hands the filling of
        // its fields to OrderDetailPageTool.
        if(msg.equals("PAGE_OPEN")&&controlCode.equals(OrderDetailPageView.ORDER_DETAIL_PAGE_CODE)){
            OrderDetailPageTool orderDetailPageTool=(OrderDetailPageTool)Factoray.getInstance().getTool(BzDefine1.OrderDetailPageTool);
            orderDetailPageTool.showOrderDetail();
            handle=true;
        }
        return handle;
    }
    
    
    public boolean closePageDeal(String controlCode, String msg, Object msgParam){
        boolean handle=false;
        if(msg.equals("MSG_CLICK")&&controlCode.equals(OrderDetailPageView.ORDER_DETAIL_BACK_BUTTON_CODE)){
            OrderDetailPageView orderDetailPageView=(OrderDetailPageView)Factoray.getInstance().getViewObj(BzDefine1.OrderDetailPageView);
            orderDetailPageView.closePage();
            handle=true;
        }
        return handle;
    }
    
    public boolean copydeal(String controlCode, String msg, Object msgParam){
        boolean handle=false;
        // Copies the order number the view currently shows, not a value from the record model, to
        // the clipboard.
        if(msg.equals("MSG_CLICK")&&controlCode.equals("提现记录详情页-内容层-3层-订单号层-复制")){
            OrderDetailPageView orderDetailPageView=(OrderDetailPageView)Factoray.getInstance().getViewObj(BzDefine1.OrderDetailPageView);
            SystemTool.copyToClip(orderDetailPageView.getOrderNumber());
            handle=true;
        }
        return handle;
    }
    
    public boolean reApplyDeal(String controlCode, String msg, Object msgParam){
        boolean handle=false;
        if(msg.equals("MSG_CLICK")&&controlCode.equals(OrderDetailPageView.ORDER_DETAIL_RESUBMIT_BUTTON_CODE)){
            ReApplyAuthData reApplyAuthData=(ReApplyAuthData)Factoray.getInstance().getModel(BzDefine1.ReApplyAuthData);
            WithdrawalRecordDataManage withdrawalRecordDataManage=(WithdrawalRecordDataManage)Factoray.getInstance().getModel(BzDefine1.WithdrawalRecordDataManage);
            WithdrawalRecordData data=withdrawalRecordDataManage.getCurRecord();
            reApplyAuthData.setWithdrawalKey(data.getObjKey());
            // Keeps any payment platform already stored in the shared model and copies the
            // record's platform only when the stored one is empty.
            if(reApplyAuthData.getPaymentPlatform().equals("")){
                reApplyAuthData.setPaymentPlatform(data.getPaymentPlatform());
            }
            // SyncReApplyAuth picks this message up and uploads the model's withdrawal key and
            // payment platform; the outcome comes back as SYNC_RE_APPLY_AUTH_SUC or
            // SYNC_RE_APPLY_AUTH_FAIL.
            Factoray.getInstance().getMsgObject().sendMessage("SYNC_RE_APPLY_AUTH","","","");
            handle=true;
        }
        return handle;
    }
    
    public boolean reExhangeDeal(String controlCode, String msg, Object msgParam){
        boolean handle=false;
        if(msg.equals("MSG_CLICK")&&controlCode.equals(OrderDetailPageView.ORDER_DETAIL_EXCHANE_CODE)){
            RealNameAuthData realNameAuthData=(RealNameAuthData)Factoray.getInstance().getModel(BzDefine1.RealNameAuthData);
            // Marks the real-name data as a resubmission before the change-account popup opens,
            // and tags that message with OrderDetailPageView_KEY so a completion message carrying
            // the same key is handled by acountVerifyComplete.
            realNameAuthData.setResubmit(true);
            ControlMsgParam  msgParam1=new ControlMsgParam();
            Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine1.CHANGE_ACCOUNT_POP_OPEN_MSG,OrderDetailPageView_KEY,"",msgParam1);
            handle=true;
        }
        return handle;
    }
    
    
    public boolean acountVerifyComplete(String controlCode, String msg, Object msgParam){
        boolean handle=false;
        if(msg.equals(BzMsgKeyDefine1.ACCOUNT_VERIFY_COMPLETE_MSG)&&controlCode.equals(OrderDetailPageView_KEY)){
            // Closes the loading page first, then does the same model filling and
            // SYNC_RE_APPLY_AUTH send as the resubmit click.
            closeLoading();
            ReApplyAuthData reApplyAuthData=(ReApplyAuthData)Factoray.getInstance().getModel(BzDefine1.ReApplyAuthData);
            WithdrawalRecordDataManage withdrawalRecordDataManage=(WithdrawalRecordDataManage)Factoray.getInstance().getModel(BzDefine1.WithdrawalRecordDataManage);
            WithdrawalRecordData data=withdrawalRecordDataManage.getCurRecord();
            reApplyAuthData.setWithdrawalKey(data.getObjKey());
            if(reApplyAuthData.getPaymentPlatform().equals("")){
                reApplyAuthData.setPaymentPlatform(data.getPaymentPlatform());
            }
            Factoray.getInstance().getMsgObject().sendMessage("SYNC_RE_APPLY_AUTH","","","");
            handle=true;
        }
        return handle;
    }
    
    public boolean syncReApplySuc(String controlCode, String msg, Object msgParam){
        boolean handle=false;
        if(msg.equals("SYNC_RE_APPLY_AUTH_SUC")){
            closeLoading();
            OrderDetailPageView orderDetailPageView =(OrderDetailPageView)Factoray.getInstance().getViewObj(BzDefine1.OrderDetailPageView);
            // Closes the detail page, then the record list page, then sets the current record's
            // state to "2" in the in-memory record.
            orderDetailPageView.closePage();
            
            
            WithdrawalRecordView withdrawalRecordView=(WithdrawalRecordView)Factoray.getInstance().getViewObj(BzDefine1.WithdrawalRecordView);
             withdrawalRecordView.closePage();
             
             WithdrawalRecordDataManage withdrawalRecordDataManage=(WithdrawalRecordDataManage)Factoray.getInstance().getModel(BzDefine1.WithdrawalRecordDataManage);
             WithdrawalRecordData  withdrawalRecordData=withdrawalRecordDataManage.getCurRecord();
             withdrawalRecordData.setState("2");
            
             TipsManage tipsManage=(TipsManage)Factoray.getInstance().getBussiness("TipsManage");
             String content="重新申请审核成功，请耐心等待结果";
             tipsManage.setTitle("温馨提示");
             tipsManage.setTipsInfo(content);
             tipsManage.setUserData(content);
             tipsManage.setSureText("确定");
             // The title, text, user data and button label are all set before showSureTipsPage,
             // and clearPopupInfo runs only after it.
             tipsManage.showSureTipsPage();
             tipsManage.clearPopupInfo();
             handle=true;
        }
        return handle;
    }

    public boolean syncReApplyFail(String controlCode, String msg, Object msgParam){
        boolean handle=false;
        if(msg.equals("SYNC_RE_APPLY_AUTH_FAIL")){
            closeLoading();
           
            // msgParam must be a Map holding errMsg, because SyncReApplyAuth forwards the
            // synchronizer's message parameter unchanged; that errMsg text becomes the tip body as
            // is.
            Map msgData=(Map)msgParam;
            String errCodeTips=(String)msgData.get("errMsg");
            
            TipsManage tipsManage=(TipsManage)Factoray.getInstance().getBussiness("TipsManage");
            String content=errCodeTips;
            tipsManage.setTitle("温馨提示");
            tipsManage.setTipsInfo(content);
            tipsManage.setUserData(content);
            tipsManage.setSureText("确定");
            tipsManage.showSureTipsPage();
            tipsManage.clearPopupInfo();
            handle=true;
        }
        return handle;
    }

    
    /**
     * Sets the waiting text before showing the loading page; each result handler hides that page
     * through closeLoading.
     */
    public void showLoading(){
        PageTool  pageTool=(PageTool)Factoray.getInstance().getBussiness("PageTool");
        pageTool.setLoaddingTipContent("申请中,请耐心等待...");
        pageTool.showLoaddingPage();
    }
    
    public void closeLoading(){
        PageTool  pageTool=(PageTool)Factoray.getInstance().getBussiness("PageTool");
        pageTool.closeLoaddingPage();
    }
    

    
    
    

  
}
