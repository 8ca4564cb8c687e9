/*
 * Builds the withdrawal amount page out of UI controls that are looked up by string code in the
 * Factoray control registry and the FactoryUI configuration. getView initialises the page.
 * createWithdrawPage adds one list row per WithdrawalGold and fills in its amount and condition
 * text through setItemData. exchangeWithdrawDataState switches a row between its selected and
 * normal sub-layers. The remaining methods show or hide the Weixin and ZFB payment layers, swap
 * their radio-button images, and fetch, refresh or empty the amount list. No control is cached:
 * every method fetches its control again by code on each call.
 */
package com.frame.boostsdk.business.v1.boost.withdrawal.withdrawal.view;

import android.view.View;

import com.frame.boostsdk.business.v1.boost.withdrawal.withdrawal.modul.WithdrawalGold;
import com.frame.boostsdk.business.view.BusinessViewBase;
import com.frame.boostsdk.frame.base.Factoray;
import com.frame.boostsdk.ui.base.FactoryUI;
import com.frame.boostsdk.ui.iteration.control.UIBaseView;
import com.frame.boostsdk.ui.iteration.control.UIImageView;
import com.frame.boostsdk.ui.iteration.control.UIListView;
import com.frame.boostsdk.ui.iteration.control.UIPageBaseView;
import com.frame.boostsdk.ui.iteration.control.UITextView;
import com.frame.boostsdk.ui.iteration.control.util.ItemData;

public class WithdrawalPageView extends BusinessViewBase {
	
	/**
	 * Every code is a key into the control registry. The list-template codes are prefixes: a row's
	 * sub-view is found under the code plus "_" plus that row's modeObjKey.
	 */
	public static String WITHDRAWAL_PAGE_CODE =  "签到SDK-提现金额层";
	public static String WITHDRAWAL_RECORD_BUTTON_CODE =  "签到SDK-提现金额层-标题层-提现记录";
	public static String WITHDRAWAL_LIST_CODE =  "签到SDK-提现金额列表";
	public static String WITHDRAWAL_LIST_MODE_CODE =  "签到SDK-提现金额列表模板";
	public static String WITHDRAWAL_LIST_MODE_SELECT_CODE =  "签到SDK-提现金额列表模板-选中";
	public static String WITHDRAWAL_LIST_MODE_NORMAL_CODE =  "签到SDK-提现金额列表模板-模态";
	public static String WITHDRAWAL_LIST_MODE_GOLD_CODE =  "签到SDK-提现金额列表模板-金额";
	public static String WITHDRAWAL_LIST_MODE_CONDITION_CODE =  "签到SDK-提现金额列表模板-提现描述";
	
	public static String WITHDRAWAL_BTTON_CODE =  "签到SDK-提现金额层-立即提现按钮";
	public static String WEIXIN_SELECT_CODE =  "签到SDK-提现方式层-微信选择层";
	public static String WEIXIN_SELECT_BUTTON_CODE =  "签到SDK-提现方式层-微信选择层-单选按钮";
	public static String ZFB_SELECT_CODE =  "签到SDK-提现方式层-支付宝选择层";
	public static String ZFB_SELECT_BUTTON_CODE =  "签到SDK-提现方式层-支付宝选择层-单选按钮";
	

	/**
	 * 方法描述：初始化提现金额层并返回其视图
	 */
	public View getView() {
		// The configuration comes from FactoryUI and the live control from Factoray, both under
		// the same page code. The control is initialised from that configuration before its View
		// is returned.
		UIPageBaseView pUIPageBaseConfig = (UIPageBaseView) FactoryUI.getInstance().getUIControlConfig(WITHDRAWAL_PAGE_CODE);
		UIPageBaseView uiPageBaseView = (UIPageBaseView) Factoray.getInstance().getUiObject().getControl(WITHDRAWAL_PAGE_CODE);
		uiPageBaseView.init(pUIPageBaseConfig);
		
		return uiPageBaseView.getView();
	}
	
	public ItemData createWithdrawPage(WithdrawalGold withdrawData){
		// With null data no row is added and null is returned. exchangeWithdrawDataState ignores a
		// null ItemData, so that result can be passed on safely.
		if(withdrawData == null){
			return null;
		}
		UIListView UIList = (UIListView)Factoray.getInstance().getUiObject().getControl(WITHDRAWAL_LIST_CODE);
		// The list is switched to show mode 1 before a row is added, so it is visible once it has
		// content.
		UIList.setShowMode(1);
		// The row is keyed by the data's objKey, built from the list template and carries the
		// WithdrawalGold. The returned ItemData is the handle later used to toggle that row's
		// selection.
		ItemData id = UIList.addItem(withdrawData.getObjKey(), WITHDRAWAL_LIST_MODE_CODE, withdrawData);
		
		// The row is filled right after it is added, so a new row never appears without its amount
		// and condition text.
		setItemData(id);
		return id;
	}
	
	public void setItemData(ItemData id){
		// The row's data must be a WithdrawalGold, otherwise the cast throws.
		UIPageBaseView pUIPageBaseConfig = (UIPageBaseView) id.getUIBaseView();
		WithdrawalGold pData =(WithdrawalGold) id.getData();
		
		// For example, a modeObjKey of "3" puts the amount text under
		// WITHDRAWAL_LIST_MODE_GOLD_CODE + "_3". The gold value is shown with "元" appended.
		UITextView title = (UITextView)pUIPageBaseConfig.findView(WITHDRAWAL_LIST_MODE_GOLD_CODE+"_"+id.getModeObjKey());
		title.setText(pData.getGold()+"元");
		
		UITextView content = (UITextView)pUIPageBaseConfig.findView(WITHDRAWAL_LIST_MODE_CONDITION_CODE+"_"+id.getModeObjKey());
		content.setText(pData.getWithdrawalConditionDescribe());
	}
	
	public void exchangeWithdrawDataState(ItemData id,boolean state){
		if(id == null )
			return;
		UIPageBaseView pUIPageBaseConfig = (UIPageBaseView) id.getUIBaseView();
		WithdrawalGold pData =(WithdrawalGold) id.getData();
		
		// Both sub-layers of the same row are reached through the same modeObjKey suffix. The
		// branch below always shows one of them and hides the other.
		UIBaseView selectView = pUIPageBaseConfig.findView(WITHDRAWAL_LIST_MODE_SELECT_CODE+"_"+id.getModeObjKey());
		UIBaseView normalView = pUIPageBaseConfig.findView(WITHDRAWAL_LIST_MODE_NORMAL_CODE+"_"+id.getModeObjKey());
		// 显示模式：1 显示，3 隐藏
		if(state == true){
			selectView.setShowMode(1);
			normalView.setShowMode(3);
		}
		else{
			selectView.setShowMode(3);
			normalView.setShowMode(1);
		}
	}
	
	public void exchangeWxSelectState(boolean state){
		// The Weixin radio image is set to resource index 1 when state is true and to index 0
		// otherwise. The ZFB button is left unchanged; exchangeZfbSelectState sets it separately.
		UIImageView Button = (UIImageView)Factoray.getInstance().getUiObject().getControl(WEIXIN_SELECT_BUTTON_CODE);
		if(state == true){
			Button.setImagePath(Button.getResource(1));
		}
		else{
			Button.setImagePath(Button.getResource(0));
		}
	}
	
	public void exchangeZfbSelectState(boolean state){
		// Same image swap as the Weixin button, using index 1 for true and 0 for false, but
		// applied to the ZFB radio button.
		UIImageView Button = (UIImageView)Factoray.getInstance().getUiObject().getControl(ZFB_SELECT_BUTTON_CODE);
		if(state == true){
			Button.setImagePath(Button.getResource(1));
		}
		else{
			Button.setImagePath(Button.getResource(0));
		}
	}
	
	public void setWxShowState(boolean state){
		// Shows the whole Weixin option layer with mode 1 or hides it with mode 3.
		UIPageBaseView Wx = (UIPageBaseView)Factoray.getInstance().getUiObject().getControl(WEIXIN_SELECT_CODE);
		if(state == true){
			Wx.setShowMode(1);
		}
		else{
			Wx.setShowMode(3);
		}
	}
	
	public void setZfbShowState(boolean state){
		// Despite the variable name, this looks up the ZFB layer through ZFB_SELECT_CODE.
		UIPageBaseView Wx = (UIPageBaseView)Factoray.getInstance().getUiObject().getControl(ZFB_SELECT_CODE);
		if(state == true){
			Wx.setShowMode(1);
		}
		else{
			Wx.setShowMode(3);
		}
	}
	
	/**
	*<B>方法名称：</B>获取列表<BR>
	*/
	public UIListView getTxList(){
		// Returns the same registered list instance that createWithdrawPage, updateList and
		// clearList act on.
		UIListView listView = (UIListView) Factoray.getInstance().getUiObject().getControl(WITHDRAWAL_LIST_CODE);
		return listView;
	}
	
	public void updateList(){
		UIListView listView = (UIListView) Factoray.getInstance().getUiObject().getControl(WITHDRAWAL_LIST_CODE);
		listView.updateList();
	}
	
	public void clearList(){
		UIListView listView = (UIListView) Factoray.getInstance().getUiObject().getControl(WITHDRAWAL_LIST_CODE);
		// Removes every row, so the next round of createWithdrawPage calls starts from an empty
		// list.
		listView.removeAll();
	}
}
