/*
 * Reacts to user actions and sync results on the withdrawal page. Opening the page sends
 * SYNC_TX_LIST_MSG. The list handler's answer either fills the list through WithdrawalPageTool or
 * shows an error tip that can be retried. Taps on an amount, an account type or the withdraw
 * button go to WithdrawalPageTool, which keeps the selection and runs goTx. A finished account
 * verification or binding leads on to goTx or to SYNC_TX_APPLY_MSG, and the apply handler's answer
 * ends in a success or failure tip.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.withdrawal.control;

import com.frame.boostsdk.business.controller.base.frame.ComponentBase;
import com.frame.boostsdk.business.v1.boost.define.BzDefine1;
import com.frame.boostsdk.business.v1.boost.msgKey.BzMsgKeyDefine1;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdrawal.modul.UserWithdrawalApply;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdrawal.tool.WithdrawalPageTool;
import com.frame.boostsdk.business.v1.boost.withdrawal.withdrawal.view.WithdrawalPageView;
import com.frame.boostsdk.business.v1.boost.withdrawal.zfbLogin.modul.ZfbLoginData;
import com.frame.boostsdk.business.view.TipsManage;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.frame.iteration.tools.SystemTool;
import com.frame.boostsdk.ui.iteration.control.util.ItemData;

public class WithdrawalPageBzHandle extends ComponentBase {
    String userHeadKey = "userHeadClick";
    /**
     * This id is checked against ACCOUNT_VERIFY_COMPLETE_MSG; the binding handlers compare with
     * WithdrawalPageTool.lijiTxKey instead.
     */
    String lijiTxKey = "lijiTxClick";

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        // Each handler checks its own message name and, for clicks, the view code in id. The chain
        // stops at the first handler that returns true, so this class handles a message at most
        // once.
        boolean ret = openTxPageMsgDeal(id, msg, parameter);
        if (!ret) {
            ret = txRecordButtonClickMsgDeal(id, msg, parameter);
            if (!ret) {
                ret = txButtonClickMsgDeal(id, msg, parameter);
                if (!ret) {
                    ret= syncTxListDataSucMsgDeal(id,msg,parameter);
                    if (!ret){
                        ret=syncTxListDataFailMsgDeal(id,msg,parameter);
                        if (!ret){
                            ret=syncTxApplySucMsgDeal(id,msg,parameter);
                            if (!ret){
                                ret=syncTxApplyFailMsgDeal(id,msg,parameter);
                                if (!ret){
                                    ret = selectTxGoldButtonClickMsg(id, msg, parameter);
                                    if (!ret){
                                        ret= txBindZfbSucMsgDeal(id, msg, parameter);
                                        if (!ret){
                                            ret=txBindWeixinSucMsgDeal(id, msg, parameter);
                                            if (!ret){
                                                ret=zfbButtonClickMsgDeal(id, msg, parameter);
                                                if (!ret){
                                                    ret = weixinClickMsgDeal(id, msg, parameter);
                                                    if (!ret) {
                                                        ret = loadFailDeal(id, msg, parameter);
                                                        if (!ret){
                                                            ret=loadSignFailDeal(id, msg, parameter);
                                                            if (!ret){
                                                                ret=acountVerifyComplete(id, msg, parameter);
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
        return ret;
    }

    public boolean acountVerifyComplete(String id,String msg,Object parameter){
        boolean ret=false;
        if (msg.equals(BzMsgKeyDefine1.ACCOUNT_VERIFY_COMPLETE_MSG)&&id.equals(lijiTxKey)){
			// Starts the upload in SyncWithdrawalApplyBzHandle; an empty id is enough because that
			// handler matches SYNC_TX_APPLY_MSG by name only.
			Factoray.getInstance().getMsgObject().sendMessage("SYNC_TX_APPLY_MSG", "", "", "");
            ret=true;
        }
        return ret;
    }

    public boolean openTxPageMsgDeal(String id, String msg, Object parameter) {
        boolean ret = false;
        if (msg.equals("CREATE_WITHDRAW_LIST")) {
            // Delegates to SyncWithdrawalListDataBzHandle, which matches SYNC_TX_LIST_MSG by name
            // alone and answers with SYNC_TX_LIST_SUC_MSG or SYNC_TX_LIST_FAIL_MSG, both handled
            // below.
            Factoray.getInstance().getMsgObject().sendMessage("SYNC_TX_LIST_MSG", "", "", "");
            ret = true;
        }
        return ret;
    }

    public boolean selectTxGoldButtonClickMsg(String id, String msg, Object parameter) {
        boolean ret = false;
        if (msg.equals("LIST_CLICK_ITEM")&&id.equals(WithdrawalPageView.WITHDRAWAL_LIST_CODE)){
            // The list click carries the tapped row as its parameter, and that row is handed to
            // WithdrawalPageTool as the selected gold.
            ItemData itemData=(ItemData)parameter;
            WithdrawalPageTool withdrawalPageTool=(WithdrawalPageTool)Factoray.getInstance().getTool(BzDefine1.WithdrawalPageTool);
            withdrawalPageTool.setSelectGold(itemData);
            ret=true;
        }
        return ret;
    }

    public boolean txRecordButtonClickMsgDeal(String id, String msg, Object parameter) {
        boolean ret = false;
        if (msg.equals("MSG_CLICK") && id.equals(WithdrawalPageView.WITHDRAWAL_RECORD_BUTTON_CODE)) {   //查看提现记录按钮消息
            Factoray.getInstance().getMsgObject().sendMessage("OPEN_TX_RECORD_MSG", "", "", "");
            ret = true;
        }
        return ret;
    }

    public boolean txBindZfbSucMsgDeal(String id, String msg, Object parameter) {
        boolean ret=false;
        if (msg.equals("SYNC_BIND_ZFB_INFO_DATA_SUC")&&id.equals(WithdrawalPageTool.lijiTxKey)){
            ZfbLoginData zfbLoginData=(ZfbLoginData)Factoray.getInstance().getModel(BzDefine1.ZfbLoginData);
            // When the bind type differs, ret stays false and the message passes on to later
            // handlers. None of them match this name, so nothing happens.
            if (zfbLoginData.getBindType().equals("绑定支付宝")){
                SystemTool.LogWarn("开始提现了");
                WithdrawalPageTool withdrawalPageTool=(WithdrawalPageTool)Factoray.getInstance().getTool(BzDefine1.WithdrawalPageTool);
                withdrawalPageTool.goTx();
                ret=true;
            }
        }
        return ret;
    }

    public boolean txBindWeixinSucMsgDeal(String id, String msg, Object parameter) {
        boolean ret=false;
        // There is no bind-type check here, unlike the Alipay case: any successful WeChat binding
        // sync with this id starts goTx.
        if (msg.equals("SYNC_BIND_WEIXIN_LOGON_DATA_SUC")&&id.equals(WithdrawalPageTool.lijiTxKey)){
            SystemTool.LogWarn("开始提现了");
            WithdrawalPageTool withdrawalPageTool=(WithdrawalPageTool)Factoray.getInstance().getTool(BzDefine1.WithdrawalPageTool);
            withdrawalPageTool.goTx();
            ret=true;
        }
        return ret;
    }

    public boolean txButtonClickMsgDeal(String id, String msg, Object parameter) {
        boolean ret = false;
        if (msg.equals("MSG_CLICK") && id.equals(WithdrawalPageView.WITHDRAWAL_BTTON_CODE)) {   //立即提现按钮消息
            SystemTool.LogWarn("立即提现按钮点击消息");
            WithdrawalPageTool withdrawalPageTool=(WithdrawalPageTool)Factoray.getInstance().getTool(BzDefine1.WithdrawalPageTool);
            withdrawalPageTool.goTx();
            ret = true;
        }
        return ret;
    }

    public boolean weixinClickMsgDeal(String id, String msg, Object parameter) {
        boolean ret = false;
        if (msg.equals("MSG_CLICK") && id.equals(WithdrawalPageView.WEIXIN_SELECT_CODE)) {   //选择微信提现消息
            SystemTool.LogWarn("立即提现按钮点击消息");
            WithdrawalPageTool withdrawalPageTool=(WithdrawalPageTool)Factoray.getInstance().getTool(BzDefine1.WithdrawalPageTool);
            // Passes the account mode as a literal string; the Alipay option below passes "支付宝"
            // the same way.
            withdrawalPageTool.selectAcountMode("云账户微信");
            ret = true;
        }
        return ret;
    }

    public boolean zfbButtonClickMsgDeal(String id, String msg, Object parameter) {
        boolean ret = false;
        if (msg.equals("MSG_CLICK") && id.equals(WithdrawalPageView.ZFB_SELECT_CODE)) {   //选择支付宝提现消息
            SystemTool.LogWarn("立即提现按钮点击消息");
            WithdrawalPageTool withdrawalPageTool=(WithdrawalPageTool)Factoray.getInstance().getTool(BzDefine1.WithdrawalPageTool);
            withdrawalPageTool.selectAcountMode("支付宝");
            ret = true;
        }
        return ret;
    }

    // 同步提现数据结果处理
    public boolean syncTxListDataSucMsgDeal(String id,String msg,Object parameter){
        boolean ret=false;
        if (msg.equals("SYNC_TX_LIST_SUC_MSG")){
            WithdrawalPageTool withdrawalPageTool=(WithdrawalPageTool)Factoray.getInstance().getTool(BzDefine1.WithdrawalPageTool);
            // The list handler has already closed its loading page before sending this message, so
            // only the list needs refreshing.
            withdrawalPageTool.setTxList();
            ret=true;
        }
        return ret;
    }

    public boolean loadSignFailDeal(String id, String msg, Object parameter) {
        boolean ret = false;
        // This is the confirm message of a tip titled "提现页提现错误提示", which this class does not raise
        // itself; confirming it retries goTx.
        if (msg.equals("提现页提现错误提示_commmon_error_确定消息")) {
            WithdrawalPageTool withdrawalPageTool = (WithdrawalPageTool) Factoray.getInstance().getTool(BzDefine1.WithdrawalPageTool);

            withdrawalPageTool.goTx();
            ret = true;
        }
        return ret;
    }

    public boolean loadFailDeal(String id, String msg, Object parameter) {
        boolean ret = false;
        // The name starts with the title shown by syncTxListDataFailMsgDeal, so confirming that
        // network-error tip resends SYNC_TX_LIST_MSG and repeats the whole list sync.
        if (msg.equals("提现页错误提示_commmon_error_确定消息")) {

            Factoray.getInstance().getMsgObject().sendMessage("SYNC_TX_LIST_MSG", "", "", "");
            ret = true;
        }
        return ret;
    }

    public boolean syncTxListDataFailMsgDeal(String id, String msg, Object parameter) {
        boolean ret = false;
        if (msg.equals("SYNC_TX_LIST_FAIL_MSG")) {
            closeLoadding();
			// This title is also the prefix of the confirm message that loadFailDeal reacts to;
			// changing one without the other breaks the retry.
			showErrTips("提现页错误提示","网络异常，请重试");
            ret = true;
        }
        return ret;
    }

    public boolean syncTxApplySucMsgDeal(String id,String msg,Object parameter){
        boolean ret=false;
        if (msg.equals("SYNC_TX_APPLY_SUC_MSG")){
            // Asks for fresh sign-in data before the success tip is shown and WITHDRAW_SUC_MSG is
            // broadcast.
            Factoray.getInstance().getMsgObject().sendMessage(BzMsgKeyDefine1.UPDATA_SIGNIN_DATA_MSG,"","","");
            String content="提现申请已提交,请耐心等待财务打款";
            showErrTips("提现成功提示",content);
            Factoray.getInstance().getMsgObject().sendMessage("WITHDRAW_SUC_MSG","","","");
            ret=true;
        }
        return ret;
    }

    public boolean syncTxApplyFailMsgDeal(String id,String msg,Object parameter){
        boolean ret=false;
        if (msg.equals("SYNC_TX_APPLY_FAIL_MSG")){
            UserWithdrawalApply userWithdrawalApply=(UserWithdrawalApply) Factoray.getInstance().getModel(BzDefine1.UserWithdrawalApply);
            TipsManage tipsManage=(TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            // SyncWithdrawalApplyBzHandle stores this text before it sends SYNC_TX_APPLY_FAIL_MSG;
            // it is either the server's errMsg or a fixed retry prompt.
            String content=userWithdrawalApply.getErrorWarn();
            tipsManage.setTipsInfo(content);
            tipsManage.setTitle("温馨提示");
            tipsManage.setUserData(content);
            tipsManage.setSureText("确定");
            // The tip is fully configured before showSureTipsPage, and clearPopupInfo is called
            // only after it.
            tipsManage.showSureTipsPage();
            tipsManage.clearPopupInfo();
            ret=true;
        }
        return ret;
    }

}
